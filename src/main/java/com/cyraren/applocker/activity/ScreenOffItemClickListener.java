/*
 * Saves the tapped row's position as "screenoff_outtime_position" and asks the AppMonitor
 * singleton to reload its settings. It then refreshes the list so the selection mark moves.
 */
package com.cyraren.applocker.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cyraren.applocker.monitor.AppMonitor;

class ScreenOffItemClickListener implements AdapterView.OnItemClickListener {
	final ScreenOffOutTimeActivity activity;
	
	ScreenOffItemClickListener(ScreenOffOutTimeActivity screenoffouttimeactivity) {
		this.activity = screenoffouttimeactivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		this.activity.prefs.edit().putInt("screenoff_outtime_position", i).commit();
		// The reload comes after the synchronous commit, so AppMonitor sees the new position.
		AppMonitor.getInstance().reloadSettings();
		// Position 3 also calls the activity's saveScreenOffApps before the list is refreshed.
		if(i == 3)
		{
			this.activity.saveScreenOffApps();
		}
		this.activity.adapter.refreshList();
	}
}
