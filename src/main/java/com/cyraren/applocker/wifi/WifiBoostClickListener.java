/*
 * Handles clicks on the boost screen: the back view finishes the activity and the quick-clear
 * button starts the boost animation task. Clicks are ignored unless the fragment is added and has
 * an activity.
 */
package com.cyraren.applocker.wifi;

import android.view.View;

import com.cyraren.applocker.R;
import com.cyraren.applocker.util.ToastHelper;

class WifiBoostClickListener implements View.OnClickListener
{
	final WifiBoostFragment fragment;
	
	WifiBoostClickListener(WifiBoostFragment fragment)
	{
		this.fragment = fragment;
	}
	
	/**
	 * Does nothing while a scan or boost task is running, so repeated taps cannot start a second
	 * task.
	 */
	private void startBoost()
	{
		if (fragment.isTaskRunning(fragment.mUpdateTask)) {
			return;
		}
		if (fragment.isTaskRunning(fragment.mBoostTask)) {
			return;
		}
		
		// Zero selected items only shows a toast. If mAdapter is null the check is skipped and the
		// task still starts.
		if (fragment.mAdapter != null && fragment.mAdapter.getSelectedCount() == 0)
		{
			ToastHelper.showToast(fragment.getContext(), R.string.process_list_empty, 0);
		}
		else
		{
			fragment.mBoostTask = fragment.new AnimationTask();
			fragment.mBoostTask.execute(new Void[0]);
		}
	}

	@Override
	public void onClick(View view)
	{
		if (fragment.isAdded())
		{
			if (fragment.getActivity() == null)
			{
				return;
			}
			if (view.getId() == R.id.back)
			{
				fragment.getActivity().finish();
			}
			else if (view.getId() != R.id.header_settings && view.getId() == R.id.quickclear_btn)
			{
				startBoost();
			}
		}
	}
}
