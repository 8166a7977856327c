/*
 * Reacts to the steps of the Wi-Fi detect result animation on a WifiDetectActivity, logging each
 * start and end. At step 30 it hides the unit text. At step 40 it shows the list, hint, progress
 * and footer views, turns the back icon into a green-coloured shortcut icon, hides the toolbar and
 * fades the title out. When step 40 ends it makes the title visible and recolours the back
 * container.
 */
package com.cyraren.applocker.wifi;

import android.view.View;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.core.ResultPresenter;
import com.cyraren.applocker.util.AppLog;

import lanbetra.toolbox.full.iconicdroid.Toolbox;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

class WifiDetectAnimationListener implements ResultPresenter.StepListener
{
	final WifiDetectActivity activity;
	
	WifiDetectAnimationListener(WifiDetectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onStepEnd(int step, Animator animator)
	{
		// Every step is logged under the same tag, whether or not it is handled below.
		AppLog.info("T3357", "onAnimationEnd " + step);
		if (40 == step)
		{
			activity.listPresenter.hintView.setVisibility(View.VISIBLE);
			activity.listPresenter.progressView.setVisibility(View.VISIBLE);
			activity.listPresenter.scrollView.setVisibility(View.VISIBLE);
			activity.listPresenter.footerView.setVisibility(View.VISIBLE);
			activity.titleText.setVisibility(View.VISIBLE);
			
			activity.backContainer.setBackgroundColor(activity.getAppContext().getResources().getColor(R.color.default_title_back_normal));
			
			// Guarded here and only printed on failure, so an ad error after the title is shown
			// does not escape the animation callback.
			try
			{
				if (activity.resultView != null)
				{
					activity.resultView.refreshAd();
				}
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onStepStart(int step, Animator animator)
	{
		AppLog.info("T3357", "onAnimationStart " + step);
		if (40 == step)
		{
			activity.listPresenter.progressView.setVisibility(View.VISIBLE);
			activity.listPresenter.hintView.setVisibility(View.VISIBLE);
			activity.listPresenter.scrollView.setVisibility(View.VISIBLE);
			activity.listPresenter.footerView.setVisibility(View.VISIBLE);
			
			// The tag holds the icon name, alongside the icon itself.
			activity.backIcon.setIcon(Toolbox.Icon.AIO_ICON_CREATE_SHORTCUT);
			activity.backIcon.setTag(Toolbox.Icon.AIO_ICON_CREATE_SHORTCUT.getFormattedName());
			activity.backIcon.setColorRes(R.color.wifi_list_desc_success);
			// From step 40 on, clicks on the title bar action go to the activity's own click
			// handler.
			activity.findViewById(R.id.ll_titlebar_action).setOnClickListener(activity);
			activity.resultView.refreshAd();
			activity.findViewById(R.id.tool_bar).setVisibility(View.GONE);
			// The title is made transparent here and shown again only when onStepEnd makes it
			// visible.
			ViewHelper.setAlpha(activity.titleText, 0.0F);
		}
		else if (30 == step)
		{
			final TextView clearText = (TextView)activity.scanPresenter.panel.container.findViewById(R.id.cache_clear_unit_text);
			// INVISIBLE rather than GONE keeps the unit text's space, so the panel layout does not
			// shift.
			clearText.setVisibility(View.INVISIBLE);
		}
	}
}
