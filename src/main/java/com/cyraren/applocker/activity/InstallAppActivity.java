/*
 * Dialog-style screen about the app named by the PKG_NAME extra. It shows that app's icon and a
 * title formed from message_install with the app's label. Taps on the background, the cancel area,
 * the message and both buttons all go to one InstallAppClickListener bound to this activity.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.util.AppLog;
import com.cyraren.applocker.util.MultLangTextView;
import com.cyraren.applocker.util.PrefsUtil;

public class InstallAppActivity extends Activity {

	String packageName;

	private RelativeLayout rootLayout;
	private LinearLayout cancelLayout;
	private MultLangTextView titleText;
	private MultLangTextView messageText;
	private ImageView appIcon;
	private int boostAdShow;
	private TextView installButton;
	private TextView cancelButton;
	/**
	 * Created with this activity before onCreate runs, and shared by every clickable view.
	 */
	private View.OnClickListener clickListener = new InstallAppClickListener(this);


	@Override
	public void onBackPressed() {
		// Back goes through finishSafely, so any Throwable from finish is swallowed.
		this.finishSafely();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppLog.info ("InstallAppActivity", "INSTALL::onCreate ");
		boostAdShow = PrefsUtil.getInt2(getApplicationContext(),
				"unlock_boost_ad_show", 0);
		// requestWindowFeature has to run before setContentView. Removing the title bar after
		// content is added would throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_progresstips_install);

		rootLayout = (RelativeLayout) findViewById(R.id.rlTip);
		rootLayout.setOnClickListener(clickListener);
		cancelLayout = (LinearLayout) findViewById(R.id.llCancel);
		cancelLayout.setOnClickListener(clickListener);
		titleText = (MultLangTextView) findViewById(R.id.tvTitle);
		messageText = (MultLangTextView) findViewById(R.id.tvMsg);
		messageText.setOnClickListener(clickListener);
		installButton = (TextView) findViewById(R.id.btnInstall);
		installButton.setOnClickListener(clickListener);
		cancelButton = (TextView) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(clickListener);

		Intent intent = getIntent();
		if (intent != null) {
			packageName = intent.getStringExtra("PKG_NAME");
			// A null or empty package name skips the lookup, leaving the layout's default icon and
			// title.
			if (packageName != null && !packageName.equals("")) {
				// 获取包管理器
				PackageManager mPackageManager = this.getApplicationContext()
						.getPackageManager();
				// 获取信息
				try {
					// Any failure here, such as a package that is not installed, is swallowed and
					// leaves the default icon and title.
					ApplicationInfo mAppInfo = 
							mPackageManager
							.getApplicationInfo(packageName,
									PackageManager.GET_META_DATA);

					// 获取应用程序图标
					Drawable icon = mAppInfo.loadIcon(mPackageManager);
					appIcon = (ImageView) findViewById(R.id.appIcon);
					appIcon.setImageDrawable(icon);
					CharSequence name = mAppInfo.loadLabel(mPackageManager);
					// The app label fills the format argument of message_install.
					titleText.setText(getString(R.string.message_install,name));
				} catch (Throwable e) {
				}

			}
		}

	}

	public void onInstallComplete() {
	}

	/** safe finish */
	final void finishSafely() {
		try {
			finish();
		} catch (Throwable t) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
}
