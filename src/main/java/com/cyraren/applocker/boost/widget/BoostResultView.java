/*
 * Shows a result screen whose ad area holds either a native ad or, when no ad is ready, a
 * recommendation card. loadAdView takes an ad from the exit-ad pool first and then from the
 * single-ad pool, inflates it with the pool it came from, and hands the layout to attachView,
 * which places it as the only child of the ad container. After inflation the view sets its minimum
 * height to the activity's content height. Clicks from both listeners go through onViewClicked,
 * which compares the clicked view with the holder's views.
 */
package com.cyraren.applocker.boost.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.cyraren.applocker.R;
import com.cyraren.applocker.core.callback.AnimCallback;
import com.cyraren.applocker.core.callback.ScreenUtil;
import com.cyraren.applocker.util.AppLog;
import com.cyraren.applocker.util.MultLangTextView;

import lanbetra.luckad.ad.admob.AdmobExitAd;
import lanbetra.luckad.ad.admob.AdmobSingleAd;
import util.RecommendCards;

public class BoostResultView  extends RelativeLayout
  implements AnimCallback
{
  private static final String TAG = "BoostResultView";
  private RelativeLayout contentLayout;
  private Activity activity;
  private ResultViewHolder holder;
  private RelativeLayout adContainer;
  private String type;
  private View.OnClickListener firstClickListener;
  private View.OnClickListener secondClickListener;
  
  public BoostResultView(Context context)
  {
    super(context);
    this.type = "boost";
    this.firstClickListener = new ResultViewClickListener(this);
    this.secondClickListener = new ResultButtonClickListener(this);
    // The context is cast to Activity, so the view must be created with an Activity context or the
    // cast throws.
    setActivity((Activity)context);
  }
  
  public BoostResultView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.type = "boost";
    this.firstClickListener = new ResultViewClickListener(this);
    this.secondClickListener = new ResultButtonClickListener(this);
    initAttributes(context, attrs);
    setActivity((Activity)context);
  }
  
  private void initAttributes(Context context, AttributeSet attrs)
  {
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ResultView);
    // Reads the first attribute of the ResultView styleable, default 0, and only logs it.
    int resultType = array.getInt(0, 0);
    AppLog.info(TAG, "RV::initAttrs " + resultType);
    array.recycle();
  }
  
  private void setActivity(Activity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Returns the literal rather than the type field, so setType does not change what this returns.
   */
  public String getType()
  {
    return "boost";
  }
  
  public void initViews()
  {
    AppLog.info(TAG, "RV::initViews " + getType());
    // Needs the inflated children, so it must run after inflation.
    this.contentLayout = ((RelativeLayout)findViewById(R.id.activity_end_content_container));
  }
  
  public void loadAdView()
  {
    try
    {
      Context context = getContext().getApplicationContext();
      // Uses the application context so the ad pools and inflated layouts do not hold on to the
      // activity.
      UnifiedNativeAd nativeAd = AdmobExitAd.getInstance(context).nextAd();
      boolean bool = false;
      // No exit ad available: fall back to the single ad
      if (nativeAd == null)
      {
        nativeAd = AdmobSingleAd.getInstance(context).nextAd();
        // The listener and callback of the single-ad pool are cleared before its ad is used here,
        // and the flag records which pool the ad came from.
        AdmobSingleAd.getInstance(context).setListener(null);
        AdmobSingleAd.getInstance(context).setCallback(null);
        bool = true;
      }
      if (nativeAd != null)
      {
        LinearLayout adLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.action_ad_exit_new_bg, null);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) adLayout.findViewById(R.id.ad_unified);
        // The ad is inflated by the same pool it came from.
        if (bool)
        {
          AdmobSingleAd.getInstance(context).inflateAdvancedAd(nativeAd, adView);
        }
        else
        {
          AdmobExitAd.getInstance(context).inflateAdvancedAd(nativeAd, adView);
        }
        attachView(adLayout, true);
      }
      else
      {
        // Neither pool had an ad, so the recommendation card fills the space instead.
        loadDefaultView();
      }
    }
    catch (Throwable e)
    {
      // Any error is only printed, which can leave the ad area empty.
      e.printStackTrace();
    }
  }
  
  public void loadDefaultView()
  {
    try
    {
      Context context = getContext().getApplicationContext();
      LinearLayout cardLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fg_diy_self_recommend_5, null);
      RecommendCards.bindCardFive(context, cardLayout);
      attachView(cardLayout, true);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }
  
  public void onPause() {}
  
  public void onResume() {}
  
  public void refreshAd()
  {
    loadAdView();
  }
  
  /**
   * Only re-finds the content container; any error is dropped.
   */
  public void setSkin()
  {
    try
    {
      initViews();
    }
    catch (Throwable e)
    {
    }
  }
  
  public void setType(String type)
  {
    this.type = type;
  }
  
  public void updateMinimumHeight()
  {
    // Uses the activity's content height, so the result view is at least one screen of content
    // tall.
    setMinimumHeight(ScreenUtil.getContentHeight(this.activity));
  }
  
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Runs once the layout's children exist, with the activity already set by the constructor.
    updateMinimumHeight();
  }
  
  /**
   * Only the holder's root, text view or container lead to onCloseClicked; any other view is
   * ignored.
   */
  void onViewClicked(View view)
  {
      ResultViewHolder holder = this.holder;
      if ((view == holder.root) || (view == holder.textView) || (view == holder.container)) {
          onCloseClicked();
      }
  }
  
  private void onCloseClicked() {
  }
  
  /**
   * Does nothing when the ad container is missing from the layout or the view is null.
   */
  public void attachView(View view, boolean visible){
        adContainer = (RelativeLayout)this.findViewById(R.id.activity_end_ad_container);
        if (adContainer != null)
        {
            if (view != null)
            {
                // A View can have only one parent, and addView throws if it still has one, so it
                // is detached first.
                ViewGroup parent = (ViewGroup)view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                
                // With visible set to false the container is GONE and takes no space, although the
                // view is still added.
                if (visible) {
                    adContainer.setVisibility(VISIBLE);
                } else {
                    adContainer.setVisibility(GONE);
                }
                // Clearing first keeps the given view as the container's only child.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        }
    }
  
  class ResultViewHolder
  {
    ViewGroup root;
    RelativeLayout container;
    MultLangTextView textView;
  }
}
