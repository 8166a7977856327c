/*
 * Fragment base layer over ImageLoaderFragment that adds an inflated content view, a cached
 * application context and a one-time first-visible callback. A subclass calls inflateLayout with a
 * layout id before using findView or getContentView, since the content view starts null.
 * setUserVisibleHint feeds updateVisibility, which counts visible hints and calls onFirstVisible
 * on the first one only. Most lifecycle overrides just pass through to the superclass.
 */
package com.cyraren.applocker.function.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import util.ui.loader.ImageLoaderFragment;

public abstract class BaseFragment extends ImageLoaderFragment {
	/**
	 * Number of times the fragment has been reported visible; only the step to 1 triggers
	 * onFirstVisible.
	 */
	private int visibleCount = 0;
	private View contentView = null;
	private Context appContext = null;

	public View findView(int resId) {

		return this.getContentView().findViewById(resId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	public void onFirstVisible() {
	}

	/**
	 * Inflates with no parent, so the layout root's own layout parameters are not applied, and the
	 * view is stored without being attached anywhere.
	 */
	public void inflateLayout(int layoutId) {
		this.contentView = this.getInflater().inflate(layoutId, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}	
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.updateVisibility(isVisibleToUser);
	}

	/**
	 * Hints of false are ignored and never reset the count. Example: hints true, false, true take
	 * the count to 1 and then 2, so onFirstVisible runs once.
	 */
	public void updateVisibility(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			visibleCount++;
			if (1 == visibleCount) {
				onFirstVisible();
			}
		}
	}

	/**
	 * Takes the application context from the activity on the first call and caches it, so that
	 * first call must happen while getActivity() is non-null; later calls return the cached value.
	 */
	@Override
	public Context getContext() {
		if (this.appContext == null) {
			this.appContext = getActivity().getApplicationContext();
		}

		return this.appContext;

	}

	public View getContentView() {
		return contentView;
	}

	public LayoutInflater getInflater() {

		return getActivity().getLayoutInflater();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

}
