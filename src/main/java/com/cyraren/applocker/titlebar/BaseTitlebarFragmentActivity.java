/*
 * A base fragment activity that connects a layout's title bar to overridable hooks. Each
 * setContentView overload looks up the TitlebarView and gives it a FragmentTitlebarClickListener.
 * onPostCreate attaches the same listener to the back layout, the back icon and the pro action,
 * and writes the activity title into tv_title. onStart applies status bar tint when a subclass
 * enables immersive mode, and onResume pushes the title into the TitlebarView. The activity stays
 * registered with the default EventBus from onCreate until onDestroy.
 */
package com.cyraren.applocker.titlebar;

import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import statusbar.compat.tint.StatusBarTint;

import base.util.ui.titlebar.TitlebarView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.track.BaseTrackFragmentActivity;
import base.android.view.SlidingTabLayout;

import de.greenrobot.event.EventBus;

public abstract class BaseTitlebarFragmentActivity extends BaseTrackFragmentActivity implements TitlebarView.TitlebarListener {
	protected TitlebarView mTitlebarView;
	protected void setTabVisible(boolean visible) {
	}

	protected void updateTitle(CharSequence title) {
		// The CharSequence is converted and passed to the String overload; a null title throws
		// here.
		updateTitle(title.toString());
	}

	protected void updateTitle(String title) {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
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


	protected SlidingTabLayout mSlidingTabLayout;
	private SlidingTabLayout mTabLayout;
	/**
	 * This tag is built from BaseTitlebarActivity's name, so log lines carry that class name
	 * rather than this one.
	 */
	private static final String TAG = BaseTitlebarActivity.class.getSimpleName();
	private View.OnClickListener onTitlebarClickListener = new FragmentTitlebarClickListener(this);

	protected void setImmersive() {
		if (isImmersiveEnabled()) {
			// This runs on every onStart, so the tint is re-applied each time the activity becomes
			// visible again, but only if a subclass overrides isImmersiveEnabled to return true.
			StatusBarTint.apply(this, R.id.status_bar_view, getResources().getColor(R.color.thumbnail_icon_color));
		}
	}

	protected void initTabs() {
	}

	private void initTitlebarView() {
		mTitlebarView = (TitlebarView) findViewById(R.id.titlebar);
		if (null != mTitlebarView) {
			mTitlebarView.setOnClickListener(onTitlebarClickListener);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// The scaled touch slop is the distance, in pixels, that a touch may move before it counts
		// as a scroll; it is kept in mSlop for subclasses.
		mSlop = ViewConfiguration.get(this).getScaledTouchSlop();
	}
	
	protected int mSlop;


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		updateTitle(getTitle());
		final LinearLayout actionActive = (LinearLayout) findViewById(R.id.layout_action_back);
		if(null != actionActive) {
			actionActive.setOnClickListener(onTitlebarClickListener);
		}
		final View titlebarBack = findViewById(R.id.iv_action_back);
		if(null != titlebarBack) {
			titlebarBack.setOnClickListener(onTitlebarClickListener);
		}
		final LinearLayout actionPro = (LinearLayout) findViewById(R.id.layout_action_pro);
		if(null != actionPro) {
			actionPro.setOnClickListener(onTitlebarClickListener);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Looking up the title bar again after each content change keeps mTitlebarView pointing at
		// the current layout's TitlebarView, or null if that layout has none.
		initTitlebarView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initTitlebarView();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initTitlebarView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		setImmersive();
	}

	protected void setTitlebarActionVisible(boolean visible) {
		View titlebar = findViewById(R.id.layout_action_pro);
		if(null != titlebar) {
			titlebar.setVisibility(visible ? View.VISIBLE : View.GONE);
		}

		// Both the action container and its icon are toggled, so either view can be absent without
		// affecting the other.
		View actionIcon = findViewById(R.id.iv_action_pro);
		if(null != actionIcon) {
			actionIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	protected void setTitlebarActionAdVisible(boolean visible) {
	}

	protected void setTitlebarMenuVisible(boolean visible) {
	}


	public void onTitlebarActionClick(View v) {

	}

	public void onTitlebarViewActionClick(View v) {

	}

	/**
	 * The default true lets the click listener go on to finish the activity or call
	 * onTitlebarViewBackClick; a subclass returns false to keep the activity open on a back click.
	 */
	public boolean onTitlebarBackClick(View view) {
		return true;
	}

	public void onTitlebarViewBackClick(View v) {
		finish();
	}

	public void onTitlebarViewMenuClick(View v) {

	}

	public void onTitlebarViewTitleClick(View v) {

	}

	public void onTitlebarViewAdClick(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// The TitlebarView text is refreshed on every resume, whereas updateTitle writes only
		// tv_title, so a setTitle call shows up in the TitlebarView once the activity resumes.
		if(null != mTitlebarView) {
			mTitlebarView.setTitleText(getTitle());
		}
	}
}
