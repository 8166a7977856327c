/*
 * A ListView that measures itself tall enough to show every row and stops accessibility setup
 * errors from propagating. Each accessibility hook calls the framework version inside a catch for
 * Throwable, logs the error under the "TAG" tag and prints its stack trace.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;

public class RecommendListView extends ListView {
	    
	    public RecommendListView(Context context) {
	        super(context);
	    }

	    public RecommendListView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }

	    public RecommendListView(Context context, AttributeSet attrs,int defStyleAttr) {
	        super(context, attrs, defStyleAttr);
	    }
	    
	    @Override
	    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
	        try {
	            super.onInitializeAccessibilityEvent(event);
	        } catch (Throwable e) {
	        	Log.i("TAG", "CR::onInitializeAccessibilityEvent " + e);
	            e.printStackTrace();
	        }
	    }
	    
	    @Override
	    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
	        try {
	            super.onInitializeAccessibilityNodeInfo(info);
	        } catch (Throwable e) {
	        	Log.i("TAG", "CR::onInitializeAccessibilityNodeInfo " + e);
	        	e.printStackTrace();
	        }
	    }
	    
	    @Override
	    public void onInitializeAccessibilityNodeInfoForItem(View view, int position, AccessibilityNodeInfo info) {
	        try {
	            super.onInitializeAccessibilityNodeInfoForItem(view, position, info);
	        } catch (Throwable e) {
	        	Log.i("TAG", "CR::onInitializeAccessibilityNodeInfoForItem " + e);
	        	e.printStackTrace();
	        }
	    }
	    
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        // AT_MOST with Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's
	        // 30 size bits. With it, the ListView measures all its rows and reports their summed
	        // height instead of limiting itself to a visible window. Measurement errors are
	        // printed and swallowed.
	        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
	        	try {
	        		super.onMeasure(widthMeasureSpec, expandSpec);  		
	            }catch(Throwable e) {
	            	e.printStackTrace();
	            }
	      }
	    
	    


}
