/*
 * Runs list and progress updates for WifiBoostFragment on the handler's thread, choosing the
 * action from msg.what and working on the fragment's adapter, views and scan task.
 */
package com.cyraren.applocker.wifi;

import android.os.Handler;
import android.os.Message;

import com.cyraren.applocker.core.AppProcessInfo;

/**
 * Message codes: 0 starts the update task, 1 adds an item, 2 removes the item at arg1, 3 clears, 4
 * refreshes the texts, 5 sets progress.
 */
class WifiBoostHandler extends Handler
{
	final WifiBoostFragment fragment;
	
	WifiBoostHandler(WifiBoostFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			// Codes not listed are ignored. Every Throwable is caught and printed, so one failing
			// message does not escape handleMessage.
			switch (msg.what)
			{
				case 0:
					// A second code-0 message while a scan runs is ignored, so scans never
					// overlap.
					if (!fragment.isUpdateTaskRunning())
					{
						fragment.mUpdateTask = fragment.new ScanTask();
						fragment.mUpdateTask.execute(new Void[0]);
					}
					break;
				case 1:
					final AppProcessInfo item = (AppProcessInfo)msg.obj;
					fragment.mAdapter.addItem(item);
					fragment.updateShadowText(false);
					break;
				case 2:
					fragment.mAdapter.removeItem(msg.arg1);
					break;
				case 3:
					fragment.mAdapter.clearItems();
					break;
				case 4:
					fragment.mAdapter.notifyDataSetChanged();
					fragment.updateStatusbarText();
					fragment.updateShadowText(false);
					fragment.updateToolbarText();
					break;
				case 5:
					if (msg.obj != null)
					{
						fragment.mProgressText.setText(msg.obj.toString());
					}
					// Progress is applied only when arg1 does not exceed arg2. For example arg1=3
					// and arg2=10 updates the bar, while arg1=12 and arg2=10 changes only the
					// text.
					if (msg.arg1 <= msg.arg2) {
						fragment.mProgressView.setProgress(msg.arg1);
						fragment.mProgressView.setMax(msg.arg2);
					}
					break;
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
}
