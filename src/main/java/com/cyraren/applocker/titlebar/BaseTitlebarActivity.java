/*
 * A base activity that wires up a layout's title bar. In onPostCreate it copies the activity title
 * into tv_title and attaches one shared ActivityTitlebarClickListener to the back layout, the back
 * icon and the pro action layout, each only if the layout contains it. Subclasses override
 * onTitlebarActionClick to handle the action button and can call the visibility and icon helpers,
 * each of which does nothing when its view id is missing. The activity is registered with the
 * default EventBus from onCreate until onDestroy.
 */
package com.cyraren.applocker.titlebar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iconics.view.IconicsImageView;
import com.cyraren.applocker.R;
import com.cyraren.applocker.track.BaseTrackActivity;

import de.greenrobot.event.EventBus;

public abstract class BaseTitlebarActivity extends BaseTrackActivity {
	private TextView titleView;
	private View.OnClickListener clickListener = new ActivityTitlebarClickListener(this);

	protected void updateTitle(CharSequence title) {
		// title must not be null, because toString is called on it; onPostCreate passes getTitle()
		// here.
		setTitleText(title.toString());
	}

	protected void setTitleText(String title) {
		// The view is looked up again on every call and overwrites the cached field, so the field
		// reflects the current content view.
		titleView = (TextView) findViewById(R.id.tv_title);
		if(null != titleView) {
			titleView.setText(title);
		}
	}
	protected boolean isImmersiveEnabled() {
		return false;
	}
	protected void setTitlebarBackVisible(boolean visible) {
		final View titlebarBack = findViewById(R.id.iv_action_back);
		if(null != titlebarBack) {
			titlebarBack.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	public LayoutInflater getInflater(){
		return getLayoutInflater();
	}
	protected void closeActivity() {
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// EventBus 2 rejects a subscriber that has no onEvent methods, so each concrete subclass
		// must declare at least one.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		updateTitle(getTitle());
		final LinearLayout actionButton = (LinearLayout) findViewById(R.id.layout_action_back);
		if(null != actionButton) {
			actionButton.setOnClickListener(clickListener);
		}
		final View titlebarBack = findViewById(R.id.iv_action_back);
		if(null != titlebarBack) {
			titlebarBack.setOnClickListener(clickListener);
		}

		final LinearLayout actionPro = (LinearLayout) findViewById(R.id.layout_action_pro);
		if(null != actionPro) {
			actionPro.setOnClickListener(clickListener);
		}
	}

	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The result is not used here.
		isImmersiveEnabled();
	}

	protected void setTitlebarVisible(boolean visible) {
		View titlebarLayout = findViewById(R.id.layout_titlebar);
		if(null != titlebarLayout) {
			titlebarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
		View actionLayout = findViewById(R.id.layout_action_pro);
		// The pro action layout follows the title bar's visibility, so showing the bar here also
		// brings back an action hidden earlier with setActionVisible(false).
		if(null != actionLayout) {
			actionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	
	protected void setActionVisible(boolean visible) {
		View actionLayout = findViewById(R.id.layout_action_pro);
		if(null != actionLayout) {
			actionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setTitleIcon(String iconicsName) {
		IconicsImageView iconView = (IconicsImageView)findViewById(R.id.icon_title_active);
		if(null != iconView) {
			iconView.setIcon(iconicsName);

		}
		// The action layout is made visible even when icon_title_active is missing and no icon was
		// set.
		setActionVisible(true);
	}

	public void onTitlebarActionClick(View v) {

	}

}
