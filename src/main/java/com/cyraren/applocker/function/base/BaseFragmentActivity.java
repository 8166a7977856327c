/*
 * Activity base that, after the superclass onCreate, calls LockHelper.applyLockScreen unless a
 * subclass overrides shouldApplyLock to return false. It also gives short accessors for the layout
 * inflater and the application context.
 */
package com.cyraren.applocker.function.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewpager.widget.ViewPager;

import base.util.ui.loader.LoaderFragmentActivity;

public abstract class BaseFragmentActivity extends LoaderFragmentActivity implements ActivityCallbacks {
    
	protected ViewPager pager;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if( shouldApplyLock() ) {
		    LockHelper.applyLockScreen(this);			
		}
	}
	
	public LayoutInflater getInflater() {
		return getLayoutInflater();
	}
	
	public Context getAppContext() {
		return getApplicationContext();
	}
	
	/**
	 * Defaults to true, so each subclass gets the lock call unless it overrides this.
	 */
	public boolean shouldApplyLock() {
	    return true;
    }
}
