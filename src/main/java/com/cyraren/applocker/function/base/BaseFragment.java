package com.cyraren.applocker.function.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import util.ui.loader.ImageLoaderFragment;

/**
 * Fragment base that inflates its own content view and runs onFirstVisible once.
 */
public abstract class BaseFragment extends ImageLoaderFragment {
	private int visibleCount = 0;
	private View contentView = null;
	private Context appContext = null;

	public View findView(int resId) {

		// Call only after inflateLayout; until then contentView is null and this throws.
		return this.getContentView().findViewById(resId);
	}

	@Override
	public void W() {
		super.W();
	}

	@Override
	public void Y() {
		super.Y();
	}
	
	@Override
	public void Z() {
		super.Z();
	}
	
	@Override
	public void a(Activity activity) {
		super.a(activity);
	}
	
	@Override
	public void aa() {
		super.aa();
	}
	
	/**
	 * Does not call super, so results that reach here are dropped.
	 */
	@Override
	public void a(int requestCode, int resultCode, Intent intent) {
	}

	public void onFirstVisible() {
	}

	public void inflateLayout(int layoutId) {
		// The null parent means the root's layout_ attributes from XML are not applied.
		this.contentView = this.getInflater().inflate(layoutId, null);
	}
	
	@Override
	public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
	}
	
	@Override
	public void ba() {
		super.ba();
	}
	
	@Override
	public void c(Bundle outState) {
		super.c(outState);
	}

	@Override
	public void ca() {
		super.ca();
	}
	
	@Override
	public void da() {
		super.da();
	}	
	
	@Override
	public void i(boolean isVisibleToUser) {
		super.i(isVisibleToUser);
		this.updateVisibility(isVisibleToUser);
	}

	/**
	 * Only true increments; false never resets the count, so onFirstVisible runs once per
	 * instance.
	 */
	public void updateVisibility(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			visibleCount++;
			if (1 == visibleCount) {
				onFirstVisible();
			}
		}
	}

	@Override
	public Context t() {
		// Cached on first call; every later call returns the same object.
		if (this.appContext == null) {
			this.appContext = m().getApplicationContext();
		}

		return this.appContext;

	}

	public View getContentView() {
		return contentView;
	}

	public LayoutInflater getInflater() {

		return m().getLayoutInflater();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
		return super.a(inflater, container, savedInstanceState);
	}

}
