/*
 * Screen that lists ClientScanResult devices passed in the intent extra "list". onCreate reads
 * that list, binds it to a DeviceListAdapter, and sets a heading that depends on the device count.
 * Row 0 always shows its own label, and each later row shows a reachable or unreachable icon and
 * label. onEventMainThread redraws the rows for each PublicWifiStub, which WifiRefreshThread posts
 * after marking reachability.
 */
package lanbetra.toolbox.full.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.analytics.EventLogger;
import base.multlang.MultLangTextView;
import base.util.DensityUtil;
import base.util.ui.titlebar.BaseTitlebarActivity;
import com.manager.loader.IconLoader;
import de.greenrobot.event.EventBus;
import util.StartupUtils;

import java.util.ArrayList;
import lanbetra.toolbox.full.R;

public class WifiDevicesActivity extends BaseTitlebarActivity implements View.OnClickListener {
    private DeviceListAdapter adapter;
    /**
     * This field is replaced by the intent's list in readDevicesFromIntent, and the adapter is
     * given that same list object, not a copy.
     */
    private ArrayList<ClientScanResult> devices = new ArrayList<>();
    private ListView listView;

    private class DeviceListAdapter extends BaseAdapter {
        private ArrayList<ClientScanResult> devices;

        public DeviceListAdapter(ArrayList<ClientScanResult> clientScanResultList) {
            this.devices = clientScanResultList;
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public ClientScanResult getItem(int i) {
            return devices.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so an item's id changes if items before it are
            // removed.
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DeviceItemHolder deviceItemHolder;
            // Standard view recycling: a row is inflated only when no old view is given, and its
            // child views are cached in a DeviceItemHolder tag so later rebinds skip findViewById.
            if (view == null) {
                view = getInflater().inflate(2131427794, null);
                deviceItemHolder = new DeviceItemHolder();
                deviceItemHolder.icon = (ImageView) view.findViewById(R.id.quick_btn_set);
                deviceItemHolder.title = (TextView) view.findViewById(2131231411);
                deviceItemHolder.subtitle = (TextView) view.findViewById(R.id.tvMsg);
                view.setTag(deviceItemHolder);
            } else {
                deviceItemHolder = (DeviceItemHolder) view.getTag();
            }
            ClientScanResult item = getItem(i);
            // Holds the item's monitor while reading it, so these reads cannot interleave with
            // other code that changes the item under the same lock.
            synchronized (item) {
                // Position 0 always gets the fixed first label regardless of reachability; from
                // position 1 onward, isReachable chooses between the two icon and label pairs.
                if (i == 0) {
                    deviceItemHolder.icon.setImageResource(2131165538);
                    deviceItemHolder.title.setText(getString(2131624495));
                } else if (item.isReachable()) {
                    deviceItemHolder.icon.setImageResource(2131165538);
                    deviceItemHolder.title.setText(getString(R.string.petabyteShort));
                } else {
                    deviceItemHolder.icon.setImageResource(2131165544);
                    deviceItemHolder.title.setText(getString(2131624948));
                }
                deviceItemHolder.subtitle.setText(item.getAddress());
            }
            deviceItemHolder.title.setTextColor(IconLoader.getInstance().getColor(R.color.item_title_color));
            deviceItemHolder.subtitle.setTextColor(getResources().getColor(R.color.grey_999999));
            DensityUtil.setBackground(view.findViewById(R.id.item1), IconLoader.getInstance().getDrawable(2131165504));
            return view;
        }
    }

    private class DeviceItemHolder {
        public ImageView icon;
        public TextView subtitle;
        public TextView title;
    }

    private void readDevicesFromIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            this.devices = intent.getParcelableArrayListExtra("list");
        }
    }

    private void setupViews() {
        this.listView = (ListView) findViewById(R.id.draglayout_scroll);
        this.adapter = new DeviceListAdapter(this.devices);
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        MultLangTextView multLangTextView = (MultLangTextView) findViewById(R.id.rl_wifi_view);
        // Exactly one device gets a fixed heading and hides the count view. Any other count,
        // including 0, is formatted into wifi_connecting_devices, so 3 devices fill the string's
        // placeholder with 3.
        if (this.devices.size() == 1) {
            multLangTextView.setText(getString(2131625004));
            findViewById(R.id.tv_wifi_device_count).setVisibility(View.GONE);
            return;
        }
        multLangTextView.setText(getString(R.string.wifi_connecting_devices, new Object[]{Integer.valueOf(this.devices.size())}));
        findViewById(R.id.tv_wifi_device_count).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131427781);
        StartupUtils.init(this);
        setTitle(R.string.lockengine_settings);
        readDevicesFromIntent();
        setupViews();
        EventLogger.logEvent(getContext(), "v8_connectpage_show");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only redraws the rows and does not replace the list, so it shows changes made to the
     * existing ClientScanResult objects.
     */
    public void onEventMainThread(PublicWifiStub publicWifiStub) {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getTrackModule() {
        return "";
    }
}
