/*
 * Reacts to the steps of a result animation on a WifiBoostFragment, reaching into the fragment's
 * fields to drive its spiral and scroll presenters and switch views at steps 10, 20, 30 and 40.
 * onStepStart prepares each step and onStepEnd finishes it. At step 40 the list, title and buttons
 * are hidden and the app bar recoloured, and once that step ends the title is shown and the spiral
 * presenter is released.
 */
package com.cyraren.applocker.wifi;

import android.view.View;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.core.ResultPresenter;
import base.android.view.ShadowDigitView;

import lanbetra.toolbox.full.iconicdroid.Toolbox;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

class WifiBoostAnimationListener implements ResultPresenter.StepListener
{
	final WifiBoostFragment fragment;
	
	WifiBoostAnimationListener(WifiBoostFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onStepEnd(int step, Animator animator)
	{
		// Step 20 ends by starting the spiral presenter's next phase and switching the app bar to
		// the blue panel colour set for that stage.
		if (20 == step)
		{
			fragment.mActivitySpiralPresenter.onPhaseStarted(step, animator);
			fragment.mAppbarView.setBackgroundColor(fragment.getContext().getResources().getColor(R.color.top_panel_blue));
		}
		else if (40 == step)
		{
			try
			{
				// The ad refresh is guarded and any Throwable is only printed, so a failing ad
				// cannot stop the title and presenter updates below.
				if (fragment.mResultView != null)
				{
					fragment.mResultView.refreshAd();
				}
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
			fragment.mActivityScrollPresenter.onPhaseShown(step, animator);
			// The title becomes VISIBLE here, but its alpha is still 0 from onStepStart, so it
			// stays transparent until other code raises the alpha.
			fragment.mTitleView.setVisibility(View.VISIBLE);
			
			if (fragment.mActivitySpiralPresenter != null)
			{
				// Released only after step 40 has ended, so no later step here touches the spiral
				// presenter.
				fragment.mActivitySpiralPresenter.release();
			}
		}
	}
	
	@Override
	public void onStepStart(int step, Animator animator)
	{
		if (20 == step)
		{
			// Steps 20 and 30 both ask the spiral presenter to show that phase's result, and step
			// 20 also moves the scroll presenter on.
			fragment.mActivitySpiralPresenter.showPhaseResult(step, animator);
			fragment.mActivityScrollPresenter.onPhaseChanged(step, animator);
		}
		else if (30 == step)
		{
			fragment.mActivitySpiralPresenter.showPhaseResult(step, animator);
		}
		else if (40 == step)
		{
			fragment.mResultView.refreshAd();
			fragment.mListView.setVisibility(View.GONE);
			fragment.mTitleView.setVisibility(View.GONE);
			
			// The menu text and its tag get the same create-shortcut icon name.
			fragment.mMenuView.setText(Toolbox.Icon.AIO_ICON_CREATE_SHORTCUT.getFormattedName());
			fragment.mMenuView.setTag(Toolbox.Icon.AIO_ICON_CREATE_SHORTCUT.getFormattedName());
			fragment.mButtonLayout.setVisibility(View.GONE);
			// Alpha is set to 0 while the title is also GONE, so when onStepEnd makes it VISIBLE
			// it does not show at once.
			ViewHelper.setAlpha(fragment.mTitleView, 0.0F);
			fragment.mAppbarView.setBackgroundColor(fragment.getContext().getResources().getColor(R.color.top_panel));
		}
		else if (10 == step)
		{
			// When isApi26OrAbove() is false, the unit text is hidden and the counter animates
			// over sizeBytes. Otherwise the unit text shows the after-clear string.
			if (!ShadowDigitView.isApi26OrAbove())
			{
				final TextView clearText = (TextView)fragment.mActivitySpiralPresenter.panel.container.findViewById(R.id.cache_clear_unit_text);
				clearText.setVisibility(View.GONE);
				fragment.mActivitySpiralPresenter.animateCounter(clearText, fragment.mActivitySpiralPresenter.sizeBytes);
			}
			else
			{
				final TextView clearText = (TextView)fragment.mActivitySpiralPresenter.panel.container.findViewById(R.id.cache_clear_unit_text);
				clearText.setText(R.string.cache_clear_after);
			}
		}
	}
}
