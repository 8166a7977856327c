/*
 * Shows the password style names from a string array as a list and marks the row whose index
 * equals the stored password_stytle_position, which defaults to 1. Taps go to
 * PasswordStyleItemClickListener. onCreate loads the names and prefs before setupList because the
 * adapter reads both when it draws rows.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyraren.applocker.R;

public class PasswordStytleActivity extends Activity {
  PasswordStyleAdapter adapter;
  String[] styleNames;
  SharedPreferences prefs;
  LayoutInflater inflater;
  TextView titleView;
  /**
   * Sets the inflater before attaching the adapter, because getView uses it to build every row.
   */
  public void setupList(){
    ListView lv_lockRecords = (ListView) findViewById(R.id.list_view);
    inflater = LayoutInflater.from(PasswordStytleActivity.this);
    adapter = new PasswordStyleAdapter(this);
    lv_lockRecords.setAdapter(adapter);
    lv_lockRecords.setOnItemClickListener(new PasswordStyleItemClickListener(this));
  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.password_stytle_layout);
      // Loaded before setupList because getCount returns this array's length.
      styleNames = getResources().getStringArray(R.array.style_time);
      prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
      setupList();
      titleView=(TextView) findViewById(R.id.password_title);
      titleView.setText(getResources().getString(R.string.radio_style_tv));
    }


  /**
   * The row count comes from styleNames; selectedIndex only records the last position asked for
   * and drives nothing here.
   */
  class PasswordStyleAdapter extends BaseAdapter {
    public int selectedIndex;
    private Context context;

    public PasswordStyleAdapter(Context context) {
      this.context = context;
    }

    public int getCount() {
      return styleNames.length;
    }

    public Object getItem(int position) {
      this.selectedIndex = position;
      return selectedIndex;
    }

    public long getItemId(int position) {
      this.selectedIndex = position;
      return this.selectedIndex;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      this.selectedIndex = position;
      // Each row is inflated fresh and convertView is never reused, so prefs are reread for every
      // row and a check mark is never carried over from another row.
      View view = inflater
              .inflate(R.layout.add_record_items, null);
      int password_stytle_position = prefs.getInt("password_stytle_position", 1);
      TextView tv_name = (TextView) view.findViewById(R.id.tv_pro_name);
      tv_name.setText(styleNames[position]);
      ImageView img_check = (ImageView) view.findViewById(R.id.img_check);
      // Only the stored style's row gets the check image; the other rows keep the layout's
      // default.
      if (position == password_stytle_position){
        img_check.setImageResource(R.drawable.emailfinish);
      }
      return view;
    }
  }
}
