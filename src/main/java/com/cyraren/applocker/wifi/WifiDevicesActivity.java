/*
 * Lists the devices found by a Wi-Fi scan. onCreate reads the ClientScanResult list from the
 * intent extra "list", binds it through an inner BaseAdapter and writes a device count into the
 * header. A DevicesUpdatedEvent delivered by EventBus redraws the rows. A home-key watcher runs
 * between onResume and onPause and finishes the screen when home is pressed.
 */
package com.cyraren.applocker.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyraren.applocker.HomeKeyWatcher;
import com.cyraren.applocker.R;
import com.cyraren.applocker.function.unblockwindow.ImageUtils;
import com.cyraren.applocker.titlebar.BaseTitlebarActivity;
import com.cyraren.applocker.util.MultLangTextView;
import com.cyraren.applocker.util.SystemUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class WifiDevicesActivity extends BaseTitlebarActivity implements View.OnClickListener,
		HomeKeyWatcher.HomeKeyListener {
	/**
	 * Whenever an intent exists, readDevicesFromIntent replaces this empty default, and the
	 * adapter then holds that same list object.
	 */
	private ArrayList<ClientScanResult> devices = new ArrayList<>();
	private ListView deviceList;
	private DeviceListAdapter adapter;

	private HomeKeyWatcher wifiMonitor;

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wifi_devices);
		SystemUtils.closeSystemDialogs(this);
		setTitle(R.string.analysis_info_device_title);

		readDevicesFromIntent();

		setupList();
	}

	private void readDevicesFromIntent() {
		Intent intent = getIntent();

		if (intent != null) {
			// An absent extra yields null here, which replaces the empty default.
			devices = intent.getParcelableArrayListExtra("list");
		}
	}

	private void setupList() {
		deviceList = (ListView) findViewById(R.id.list);
		adapter = new DeviceListAdapter(devices);
		deviceList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// Set device count in header
		MultLangTextView deviceCount = (MultLangTextView) findViewById(R.id.device_count);

		// Exactly one device gets the singular message and no divider; zero or several show the
		// count, e.g. 3 devices fill analysis_info_count_detected with 3 and show the divider.
		if (devices.size() == 1) {
			deviceCount.setText(getString(R.string.analysis_info_detect_single));
			findViewById(R.id.header_divider).setVisibility(View.GONE);
		} else {
			deviceCount.setText(getString(R.string.analysis_info_count_detected, devices.size()));
			findViewById(R.id.header_divider).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread through EventBus; it only redraws, since the list object is never
	 * replaced after setup.
	 */
	public void onEventMainThread(DevicesUpdatedEvent msg) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private class ViewHolder {
		public ImageView icon;
		public TextView title;
		public TextView subtitle;
	}

	private class DeviceListAdapter extends BaseAdapter {
		private ArrayList<ClientScanResult> devices;

		public DeviceListAdapter(ArrayList<ClientScanResult> devices) {
			this.devices = devices;
		}

		@Override
		public int getCount() {
			return devices.size();
		}

		@Override
		public ClientScanResult getItem(int position) {
			return devices.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids follow a row's place in the list, not a
			// particular device.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Inflates and tags a new row only when no recycled row is given; otherwise the holder
			// is read back from the tag.
			if (convertView == null) {
				convertView = getInflater().inflate(R.layout.item_wifi_device, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.title = (TextView) convertView.findViewById(R.id.device_name);
				holder.subtitle = (TextView) convertView.findViewById(R.id.detail);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ClientScanResult result = getItem(position);
			// Reads the result's fields while holding its lock, so a writer that also synchronizes
			// on the same object cannot change them midway.
			synchronized (result) {
				// Row 0 is always labelled the main device; other rows show the gateway icon and
				// label when reachable, else the generic device ones. For example, [a, b
				// reachable, c] shows main device, gateway, device.
				if (position == 0) {
					holder.icon.setImageResource(R.drawable.ic_wifi_gateway);
					holder.title.setText(getString(R.string.analysis_info_main_device));
				} else {
					if (result.isReachable()) {
						holder.icon.setImageResource(R.drawable.ic_wifi_gateway);
						holder.title.setText(getString(R.string.analysis_info_gateway));
					} else {
						holder.icon.setImageResource(R.drawable.ic_wifi_device);
						holder.title.setText(getString(R.string.analysis_info_device_name));
					}
				}

				holder.subtitle.setText(result.getIpAddress());
			}

			// The colours and the selectAll background are set on every bind, so recycled rows
			// always end up looking the same.
			holder.title.setTextColor(getAppContext().getResources().getColor(R.color.text_action_item));
			holder.subtitle.setTextColor(getResources().getColor(R.color.text_shadow));

            ImageUtils.setBackground(convertView.findViewById(R.id.selectAll), getAppContext().getResources().getDrawable(R.drawable.ic_delay_arrow));
			return convertView;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// A new watcher is created on each resume and stopped in onPause; errors are printed,
			// not thrown.
			wifiMonitor = new HomeKeyWatcher(getApplicationContext());
			wifiMonitor.setListener(this);
			wifiMonitor.startWatch();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			wifiMonitor.setListener(null);
			wifiMonitor.stopWatch();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHomePressed() {
		try {
			finish();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHomeLongPressed() {
	}
}
