/*
 * Shows and hides two full-screen lock views, a digit-code view and a pattern view, as overlay
 * windows. All state is static: one cached WindowManager, one LayoutParams shared by both views,
 * and at most one instance of each view. A create method builds its view, and the shared params if
 * none exist yet, then attaches it; calling it again while the field is still set re-adds the kept
 * instance. Each remove method can cancel the view's queued task on that view class's static
 * handler, then detaches the view and clears the field so the next create builds a fresh one.
 */
package com.cyraren.applocker.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Provides access to the underlying window manager and manages several lock
 * views.
 */
public class LockWindowManager
{
    /** View for app unlocking with digital code. */
    private static FloatWindowDigitalView digitalWindow;
    /** View for app unlocking with a pattern. */
    private static FloatWindowPatternView patternWindow;
    /**
     * Built by whichever create method runs first and then shared by both views, so a value set by
     * one call stays in place for the other until overwritten.
     */
    private static WindowManager.LayoutParams layoutParams;
    /**
     * Filled from the first context passed to getWindowManager and reused afterwards.
     */
    private static WindowManager windowManager;
    
    /**
     * Creates the digital lock view if needed and attaches it
     * to the overlay window.
     * 
     * @param context Context
     * @param intent Launch parameter
     */
    public static void createDigitalWindow(Context context, Intent intent) {
    	try {
    		WindowManager wm = getWindowManager(context);
    		
    		Log.i("LockWindowManager", "Enter createDigitalWindow!");
	    	// Every remove path sets this field to null, so a non-null value means the view was
	    	// created and not yet removed here; the kept instance is attached again with the
	    	// current shared params, and the early return skips showAd, which therefore runs only
	    	// for a newly built view.
	    	if (digitalWindow != null) {
	    		Log.i("AppLocker", "floatDigitalWindow::resume!!!!!");
	    		wm.addView(digitalWindow, layoutParams);
	    		return;
	    	} else {
		        Log.i("AppLocker", "floatDigitalWindow::create!!!!!");
		        digitalWindow = new FloatWindowDigitalView(context, intent);
		        // Params are created once; if the pattern window ran first, its params are reused
		        // here and only the orientation below is overwritten.
		        if (layoutParams == null) {
		            layoutParams = new WindowManager.LayoutParams();
		            // TYPE_APPLICATION_OVERLAY is the overlay window type from Android O onward;
		            // older releases get TYPE_SYSTEM_ERROR instead.
		            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		            }
		            else {
		                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		            }
		            layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		            layoutParams.x = 0;
		            layoutParams.y = 0;
		            // -1 is MATCH_PARENT, so with x = y = 0 and top-left gravity the overlay
		            // covers the whole screen.
		            layoutParams.width = -1;
		            layoutParams.height = -1;
		            layoutParams.format = 1;
		        }
		        
		    	// The digital view follows the orientation in effect when it is created, e.g. a
		    	// landscape configuration locks the overlay to landscape.
		    	if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		        } else {
		        	layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		        }
		    	wm.addView(digitalWindow, layoutParams);
	    	}
    	}catch(Exception e) {
    		// Any failure in lookup, construction or addView ends the method here, so showAd is
    		// not attempted.
    		e.printStackTrace();
    		return;
    	}

    	// showAd has its own try so a Throwable from it does not reach the caller after the window
    	// is already attached.
    	try {
    		digitalWindow.showAd();
    	} catch (Throwable t) {
    		t.printStackTrace();
    	}
    }
    
    /**
     * Creates the pattern lock view if needed and attaches it
     * to the overlay window.
     * 
     * @param context Context
     * @param intent Launch parameter
     */
    public static void createPatternWindow(Context context, Intent intent) {
    	try{
    		WindowManager wm = getWindowManager(context);
        	// showOverlay below is called only when the view is newly built; an existing instance
        	// is just added again.
        	if (patternWindow == null) {
        		patternWindow = new FloatWindowPatternView(context, intent);
    	        if (layoutParams == null) {
    	            layoutParams = new WindowManager.LayoutParams();
    	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    	                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    	            }
    	            else {
    	                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
    	            }
    	            layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    	            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
    	            layoutParams.x = 0;
    	            layoutParams.y = 0;
    	            layoutParams.width = -1;
    	            layoutParams.height = -1;
    	            layoutParams.format = 1;
    	        }
    	        
	        	try {
	        		// The pattern view is always forced to portrait, and because the params are
	        		// shared, a digital window later re-added without recreation also gets this
	        		// value.
	        		layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	        	} catch(Throwable e) {
	        		e.printStackTrace();
	        	}
	            wm.addView(patternWindow, layoutParams);
	            
	            try {
	            	patternWindow.showOverlay();
	            } catch (Throwable t) {
	            	t.printStackTrace();
	            }

        	} else {
        		wm.addView(patternWindow, layoutParams);
        	}
		} catch (Throwable tt) {
			// Catches Throwable rather than Exception, unlike createDigitalWindow, so errors from
			// view construction are also logged and swallowed.
			tt.printStackTrace();
		}
    }
    
    /**
     * Fetches WINDOW_SERVICE once and returns the cached instance on every later call, whatever
     * context is passed.
     */
    private static WindowManager getWindowManager(Context context) {
    	if (windowManager == null) {
    		windowManager = (WindowManager)context.getSystemService(
    				Context.WINDOW_SERVICE);
    	}
    	
    	return windowManager;
    }
    
    /**
     * Removes the pattern view from the app overlay.
     * 
     * @param context Context
     */
    public static void removePatternWindow(Context context) {
    	try {
	    	if (patternWindow != null) {
	    		WindowManager wm = getWindowManager(context);
	        	try {
		        	// The handler is a static field of the view class and may be unset; removing
		        	// the view's queued task keeps it from running after the view is detached.
		        	if (FloatWindowPatternView.handler != null) {
			        	FloatWindowPatternView.handler.removeCallbacks(
			        			patternWindow.removeWindowTask);
		        	}
	        	} catch (Throwable t) {
	        		t.printStackTrace();
	        	}
	        	
	        	wm.removeView(patternWindow);
	    		patternWindow = null;
	    	}
    	} catch (Throwable tt) {
    		tt.printStackTrace();
    		// Clearing the field on failure as well means the next create call builds a new view
    		// instead of re-adding this one.
    		patternWindow = null;
    	}
    }
    
    
    /**
     * Removes digit view from the app overlay.
     * 
     * @param context Context
     */
    public static void removeDigitalWindow(Context context) {
    	try {
	    	if (digitalWindow != null) {
	    		Log.e("LockWindowManager", "removeDigitalWindow");
	    		WindowManager wm = getWindowManager(context);
	    		
	    		try {
	    			if (FloatWindowDigitalView.handler != null) {
	    				FloatWindowDigitalView.handler.removeCallbacks(
	    						digitalWindow.removeTask);
	    			}
	    		} catch (Throwable t) {
	    			t.printStackTrace();
	    		}
	    		wm.removeView(digitalWindow);
	    		
	    		digitalWindow = null;
	    	}
    	} catch (Throwable t) {
    		t.printStackTrace();
    		// As on the pattern path, a failed removal still clears the field so the next create
    		// starts fresh.
    		digitalWindow = null;
    	}
    }

    /**
     * Removes the pattern view from the app overlay.
     * 
     * @param context Context
     * @param cancelPending Should remove callbacks
     */
    public static void removePatternWindow(Context context, boolean cancelPending) {
    	try {
	    	if (patternWindow != null) {
	    		WindowManager wm = getWindowManager(context);
	    		// When cancelPending is false, removeWindowTask stays posted on the static handler
	    		// and may still run after the view is detached.
	    		if (cancelPending) {
		    		try {
			        	if (FloatWindowPatternView.handler != null)
			        		FloatWindowPatternView.handler.removeCallbacks(
			        				patternWindow.removeWindowTask);
		        	} catch (Throwable t) {
		        		t.printStackTrace();
		        	}
	    		}
	        	wm.removeView(patternWindow);
	    		patternWindow = null;
	    	}
    	} catch (Throwable tt) {
    		tt.printStackTrace();
    		patternWindow = null;
    	}
    }
    
    
    /**
     * Removes digit view from the app overlay.
     * 
     * @param context Context
     * @param cancelPending Should remove callbacks
     */
    public static void removeDigitalWindow(Context context, boolean cancelPending) {
    	try {
	    	if (digitalWindow != null) {
	    		Log.e("LockWindowManager", "removeDigitalWindow");
	    		WindowManager wm = getWindowManager(context);
	    		
	    		// Skipping cancellation leaves removeTask posted on
	    		// FloatWindowDigitalView.handler.
	    		if (cancelPending) {
		    		try {
		    			if (FloatWindowDigitalView.handler != null) {
		    				FloatWindowDigitalView.handler.removeCallbacks(
		    						digitalWindow.removeTask);
		    			}
		    		} catch (Throwable t) {
		    			t.printStackTrace();
		    		}
	    		}
	    		wm.removeView(digitalWindow);
	    		
	    		digitalWindow = null;
	    	}
    	} catch (Throwable t) {
    		t.printStackTrace();
    		digitalWindow = null;
    	}
    }
}
