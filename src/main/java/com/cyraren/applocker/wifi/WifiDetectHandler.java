/*
 * Updates the detect screen's check list on the handler's thread as the scan reports results. Code
 * 1 carries the first item's outcome, code 2 marks an item done, code 3 shows an item's spinner,
 * and code 4 sends the stored phase to the scan panel. Any Throwable is caught and printed.
 */
package com.cyraren.applocker.wifi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iconics.view.IconicsTextView;
import com.cyraren.applocker.R;
import com.cyraren.applocker.util.MultLangTextView;

class WifiDetectHandler extends Handler
{
	final WifiDetectActivity activity;
	
	WifiDetectHandler(WifiDetectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg)
    {
		try
		{
			switch (msg.what)
			{
			case 1:
				// arg1 of 0 means the first check failed.
				if (msg.arg1 == 0)
				{
					activity.radaView.stopScan();
					// 有一个失败，都终止
					View v = ((View) activity.itemViews.get(0));
					v.findViewById(R.id.item_progress).setVisibility(View.INVISIBLE);
					IconicsTextView doneIcon = (IconicsTextView) v.findViewById(R.id.item_done);
					doneIcon.setText("{AIO_ICON_ERROR}");
					doneIcon.setVisibility(View.VISIBLE);
					
					for(int i = 1; i < activity.itemViews.size(); i++)
					{
						((View)activity.itemViews.get(i)).setVisibility(View.GONE);
					}
					
					// phase 2 is what code 4 will send to the panel 2000 ms later, once the
					// failure has been on screen for that long.
					activity.phase = 2;
					// Only this failure path sends code 4 here.
					sendEmptyMessageDelayed(4, 2000);
				}
				else
				{
					View v = ((View) activity.itemViews.get(0));
					v.findViewById(R.id.item_progress).setVisibility(View.INVISIBLE);
					v.findViewById(R.id.item_done).setVisibility(View.VISIBLE);
					MultLangTextView item_desc = (MultLangTextView) v.findViewById(R.id.item_desc);
					item_desc.setTextColor(activity.getAppContext().getResources().getColor(R.color.wifi_list_desc_success));
				}
				break;
			case 2:
				// arg1 is the index into itemViews of the item that finished.
				View v = ((View) activity.itemViews.get(msg.arg1));
				v.findViewById(R.id.item_progress).setVisibility(View.INVISIBLE);
				v.findViewById(R.id.item_done).setVisibility(View.VISIBLE);
				MultLangTextView item_desc = (MultLangTextView) v.findViewById(R.id.item_desc);
				item_desc.setTextColor(activity.getAppContext().getResources().getColor(R.color.wifi_list_desc_success));
				break;
			case 3:
				int position = msg.arg1;
				v = ((View) activity.itemViews.get(position));
				v.findViewById(R.id.item_progress).setVisibility(View.VISIBLE);
				break;
			
			case 4:
				// The same phase value becomes both the panel status and the presenter's
				// sizeBytes, for example 2 after a failed first check.
				activity.scanPresenter.panel.updateStatus((long)activity.phase);
				activity.scanPresenter.sizeBytes = activity.phase;
				activity.hideLoadingView();
				break;
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
    }
}
