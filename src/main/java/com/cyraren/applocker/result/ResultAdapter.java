/*
 * Feeds a ListView with ResultItem rows in three layouts: an ad container, a row with icon, texts
 * and an action button, and a plain icon-and-text row. Ads arrive through loadAd, which takes the
 * next native ad or falls back to a recommend card, and onAdLoaded keeps at most one ad row at
 * position 0. Action buttons share one ItemClickListener, which reads the row position from the
 * button tag and runs the item's action. Every change to the list calls notifyDataSetChanged so
 * the view rebuilds.
 */
package com.cyraren.applocker.result;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.util.AppLog;

import lanbetra.luckad.ad.admob.AdmobExitAd;

import java.util.ArrayList;
import java.util.List;

import util.RecommendCards;

public class ResultAdapter extends BaseAdapter {
    private static final String TAG = "f";
    private Context context;
    private View.OnClickListener clickListener;
    private List<ResultItem> items;
    private LayoutInflater inflater;

    /**
     * Removes by position, shifting later rows up one.
     */
    private void removeItemAt(int i) {
        this.items.remove(i);
        notifyDataSetChanged();
    }

    public ResultAdapter(Context context) {
        // One listener serves every action button; it finds the row from the button tag set in
        // getView.
        this.clickListener = new ItemClickListener(this);
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Folds the item's type into the three layouts: 0 stays 0 (ad), 2 stays 2 (simple), and
        // anything else becomes 1 (action row), so viewType 5 draws as an action row.
        i = getItem(i).getViewType();
        if (i != 0) {
            return i != 2 ? 1 : 2;
        } else {
            return 0;
        }
    }

    @Override
    public ResultItem getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as id, so ids shift when rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int itemViewType = getItemViewType(i);
        ResultItem item = getItem(i);
        switch (itemViewType) {
            case 0:
                AdContainerHolder adContainerHolder;
                // The list hands back only views of the same type, so a recycled view already
                // carries this type's holder as its tag, which keeps the casts valid.
                if (view == null) {
                    view = this.inflater.inflate(R.layout.info_item_ad, viewGroup, false);
                    try {
                        // On first inflation the whole list background is also set to gray.
                        viewGroup.setBackgroundColor(getContext().getResources().getColor(R.color.background_gray));
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    adContainerHolder = new AdContainerHolder();
                    adContainerHolder.container = (RelativeLayout) view.findViewById(R.id.ad_container);
                    Log.e("convertView = ", "NULL TYPE_1");
                    view.setTag(adContainerHolder);
                } else {
                    adContainerHolder = (AdContainerHolder) view.getTag();
                }
                if (adContainerHolder.container == null) {
                    break;
                }
                try {
                    // A View can have only one parent, so the ad view is detached from the row it
                    // was last shown in before being added here.
                    ViewGroup viewGroup2 = (ViewGroup) item.getView().getParent();
                    if (viewGroup2 != null) {
                        viewGroup2.removeView(item.getView());
                    }
                    adContainerHolder.container.removeAllViews();
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    adContainerHolder.container.addView(item.getView(), -1, -2);
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                break;
            case 1:
                ActionHolder actionHolder;
                if (view == null) {
                    view = this.inflater.inflate(R.layout.info_item, viewGroup, false);
                    actionHolder = new ActionHolder();
                    actionHolder.icon = (ImageView) view.findViewById(R.id.icon);
                    actionHolder.title = (TextView) view.findViewById(R.id.title);
                    actionHolder.description = (TextView) view.findViewById(R.id.description);
                    actionHolder.actionButton = (TextView) view.findViewById(R.id.action);
                    Log.e("convertView = ", "NULL TYPE_2");
                    view.setTag(actionHolder);
                } else {
                    actionHolder = (ActionHolder) view.getTag();
                }
                // Stores the position on the button so the shared click listener knows which
                // item's action to run.
                actionHolder.actionButton.setTag(Integer.valueOf(i));
                actionHolder.actionButton.setOnClickListener(this.clickListener);
                actionHolder.icon.setImageDrawable(item.getIcon());
                try {
                    ImageView imageView4 = actionHolder.icon;
                    int backgroundRes = item.getBackgroundRes();
                    // A background resource of 0 means none was set; the junk cleaner colour is
                    // used instead.
                    if(backgroundRes == 0) {
                        backgroundRes = R.color.junk_cleaner_bg;
                    }
                    imageView4.setBackgroundResource(backgroundRes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                actionHolder.title.setText(item.getTitle());
                actionHolder.description.setText(item.getDescription());
                actionHolder.actionButton.setText(item.getActionText());
                // An item reporting isEnabled gets a grey, non-clickable button; otherwise the
                // button is blue and clickable.
                if (item.isEnabled()) {
                    actionHolder.actionButton.setTextColor(getContext().getResources().getColor(R.color.global_white0));
                    actionHolder.actionButton.setBackgroundResource(R.drawable.selector_grey);
                    actionHolder.actionButton.setEnabled(false);
                } else {
                    actionHolder.actionButton.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    actionHolder.actionButton.setBackgroundResource(R.drawable.selector_blue);
                    actionHolder.actionButton.setEnabled(true);
                }
                break;
            case 2:
                SimpleHolder simpleHolder;
                if (view == null) {
                    view = this.inflater.inflate(R.layout.info_item_simple, viewGroup, false);
                    simpleHolder = new SimpleHolder();
                    simpleHolder.icon = (ImageView) view.findViewById(R.id.icon);
                    simpleHolder.title = (TextView) view.findViewById(R.id.title);
                    simpleHolder.description = (TextView) view.findViewById(R.id.description);
                    Log.e("convertView = ", "NULL TYPE_3");
                    view.setTag(simpleHolder);
                } else {
                    simpleHolder = (SimpleHolder) view.getTag();
                }
                simpleHolder.icon.setImageDrawable(item.getIcon());
                simpleHolder.title.setText(item.getTitle());
                simpleHolder.description.setText(item.getDescription());
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns, or the list would recycle views
        // across layouts.
        return 3;
    }

    private void insertItem(int i, ResultItem resultItem) {
        this.items.add(i, resultItem);
        notifyDataSetChanged();
    }

    /**
     * Shows a locally bound recommend card in the ad slot when no native ad is available; errors
     * are printed.
     */
    public void addPlaceholderAd() {
            try {
                Context context = getContext().getApplicationContext();
                LinearLayout customAdContentContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ad_layout_5, null);
                RecommendCards.bindCardFive(context, customAdContentContainer);
                onAdLoaded(customAdContentContainer, true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
    }

    /**
     * Keeps the caller's list itself, so later inserts and removals here change that list too.
     */
    public void setItems(List<ResultItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * i selects the event name that AdLeaveListener reports when the user leaves the app from this
     * ad.
     */
    public void loadAd(int i) {
        try {
            Context context = getContext().getApplicationContext();
            AdLeaveListener adLeaveListener = new AdLeaveListener(this, i);
            // nextAd may return null; then the placeholder card takes the slot instead.
            UnifiedNativeAd ad = AdmobExitAd.getInstance(context).nextAd();
            if (ad != null) {
                AppLog.info(TAG, "AdmobAdvancedResultAd.get(activity).getAdFromList()");
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ad_layout_2, null);

                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) linearLayout.findViewById(R.id.ad_layout);
                AdmobExitAd.getInstance(context).populateAdView(ad, unifiedNativeAdView);
                onAdLoaded(linearLayout, true);
                // The listener is set only after the ad row is inserted, and only for a real
                // native ad.
                AdmobExitAd.getInstance(context).setListener(adLeaveListener);
            } else {
                addPlaceholderAd();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onAdLoaded(View view, boolean z) {
        // An ad row already at the top is replaced by the new one.
        try {
            // On an empty list getItem(0) throws; the exception is caught, so the new ad is still
            // inserted.
            if (getItem(0).getViewType() == 0) {
                Log.i(getClass().getSimpleName(), "Admob::onAdsLoaded remove");
                removeItemAt(0);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            ResultItem resultItem = new ResultItem();
            resultItem.setViewType(0);
            resultItem.setView(view);
            // With z false the old ad row is still removed, but nothing replaces it.
            if (z) {
                Log.i(TAG, "Admob::show admob ad!!!");
                insertItem(0, resultItem);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void trackEvent(String str) {
    }

    /**
     * Holder types cache child views on the row's tag, so findViewById runs once per inflated row.
     */
    private static class ActionHolder {
        TextView actionButton;
        ImageView icon;
        TextView title;
        TextView description;

        private ActionHolder() {
        }
    }

    private static class AdContainerHolder {
        RelativeLayout container;

        private AdContainerHolder() {
        }
    }

    private static class SimpleHolder {
        ImageView icon;
        TextView title;
        TextView description;

        private SimpleHolder() {
        }
    }
}
