/*
 * Shows the screen-off timeout choices from a string array and marks the row matching
 * screenoff_outtime_position, which defaults to 0. Taps go to ScreenOffItemClickListener and
 * cancel goes to ScreenOffCancelListener. saveScreenOffApps sets a screen_off_on flag in the app's
 * prefs for each locked package. It takes the package list from the app database through AppCache;
 * when that list is empty, it uses the comma-separated user and system lists in LockedAppPrefs
 * plus the package installer.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.prefs.LockedAppPrefs;

import java.util.ArrayList;

public class ScreenOffOutTimeActivity extends Activity {
  LayoutInflater inflater;
  ScreenOffOutTimeAdapter adapter;
  SharedPreferences prefs;
  String[] optionNames;
  TextView titleView;
  private TextView backView;

  /**
   * Writes one pref per package, keyed by screen_off_on followed by the package name (for example
   * screen_off_oncom.example.mail), and commits each write separately.
   */
  final void saveScreenOffApps() {
    // A null or empty result falls through to the lists kept in LockedAppPrefs.
    ArrayList<String> lockedPackageNames = (ArrayList) AppCache.getInstance(getApplicationContext()).appDao.getLockedPackages();
    if (lockedPackageNames != null && lockedPackageNames.size() > 0) {
      for (String packageName : lockedPackageNames) {
        prefs.edit().putBoolean("screen_off_on" + packageName, true).commit();
      }
    } else {
      LockedAppPrefs lockedAppPrefs = LockedAppPrefs.getInstance(getApplicationContext());
      String lockedUserApps = lockedAppPrefs.getString("locked_user_app_list", "");
      // Empty or missing lists are skipped; otherwise each comma-separated piece gets its own
      // flag.
      if (!TextUtils.isEmpty(lockedUserApps)) {
        String[] lockedUserPcakageNames = lockedUserApps.split(",");
        for (String str : lockedUserPcakageNames) {
          prefs.edit().putBoolean("screen_off_on" + str, true).commit();
        }
      }
      String lockedSystemApps = lockedAppPrefs.getString("locked_system_app_list", "");
      if (!TextUtils.isEmpty(lockedSystemApps)) {
        String[] lockedSystemPcakageNames = lockedSystemApps.split(",");
        for (String str1 : lockedSystemPcakageNames) {
          prefs.edit().putBoolean("screen_off_on" + str1, true).commit();
        }
      }
      // Runs only on the fallback path. API 21 and up flags the installer package; older versions
      // use its UninstallerActivity class name as the key suffix.
      if (Build.VERSION.SDK_INT >= 21) {
        prefs.edit().putBoolean("screen_off_on" + "com.android.packageinstaller", true).commit();
      } else {
        prefs.edit().putBoolean("screen_off_on" + "com.android.packageinstaller.UninstallerActivity", true).commit();
      }
    }
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.list_style_layout);
    optionNames = getResources().getStringArray(R.array.screen_off_time);
    prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

    // optionNames and prefs must be set first, because the adapter reads both when drawing rows.
    setupList();
    titleView = (TextView) findViewById(R.id.tv_tital);
    titleView.setText(getResources().getString(R.string.screen_off_tv));
    backView = (TextView) findViewById(R.id.btn_cancel);
    backView.setOnClickListener(new ScreenOffCancelListener(this));
  }

  public void setupList() {
    ListView lv_lockRecords = (ListView) findViewById(R.id.lv_lockRecords);
    inflater = LayoutInflater.from(this);
    adapter = new ScreenOffOutTimeAdapter(this);

    lv_lockRecords.setAdapter(adapter);
    lv_lockRecords.setOnItemClickListener(new ScreenOffItemClickListener(this));
  }

  /**
   * Rows are inflated fresh without reusing convertView, and selectedIndex only records the last
   * position asked for.
   */
  class ScreenOffOutTimeAdapter extends BaseAdapter {
    public int selectedIndex;
    private Context context;

    public ScreenOffOutTimeAdapter(Context context) {
      this.context = context;
    }


    /**
     * Redraws the rows so the check mark follows a newly stored choice.
     */
    public void refreshList() {
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return optionNames.length;
    }

    @Override
    public Object getItem(int position) {
      this.selectedIndex = position;
      return this.selectedIndex;
    }

    @Override
    public long getItemId(int position) {
      this.selectedIndex = position;
      return this.selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      this.selectedIndex = position;
      View view = inflater
              .inflate(R.layout.add_record_items, null);
      // Reread for every row, so the check mark always matches the stored choice; the default 0
      // marks the first option.
      int screen_off_time_positon = prefs.getInt("screenoff_outtime_position", 0);
      TextView tv_name = (TextView) view.findViewById(R.id.tv_pro_name);
      tv_name.setText(optionNames[position]);
      ImageView img_check = (ImageView) view.findViewById(R.id.img_check);
      if (position == screen_off_time_positon) {
        img_check.setImageResource(R.drawable.emailfinish);
      }
      return view;
    }
  }
}
