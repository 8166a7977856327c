/*
 * Horizontally scrolling row of tabs, one for each page of a ViewPager's adapter, held in a
 * SlidingTabStrip child. setViewPager rebuilds the tabs and installs an inner relay as the pager's
 * page-change listener. The relay moves the strip's indicator, scrolls the row to keep the active
 * tab near the left edge and marks the selected tab, then forwards the callbacks to the listener
 * given to setOnPageChangeListener. Clicking a tab selects the matching page. The custom tab
 * layout, even distribution and content descriptions are read only while tabs are built, so set
 * them before setViewPager.
 */
package com.cyraren.applocker.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.greenrobot.event.EventBus;

public class SlidingTabLayout extends HorizontalScrollView {
    private int tabViewLayoutId;
    private int tabViewTextId;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Sole child of the scroll view; it holds one view per tab in page order, so a child index
     * equals a page index.
     */
    private final SlidingTabStrip tabStrip;
    private SparseArray<String> contentDescriptions = new SparseArray<>();
    /**
     * Leftward margin of 24 dp in pixels that leaves part of the previous tab visible after a
     * scroll; 48 px at density 2.
     */
    private int scrollOffset;


    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setHorizontalScrollBarEnabled(false);
        // Filling the viewport lets a strip narrower than the screen stretch to its full width,
        // which even distribution relies on.
        setFillViewport(true);

        scrollOffset = (int) (getResources().getDisplayMetrics().density * 24);

        tabStrip = new SlidingTabStrip(context);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(tabStrip, -1, -2);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.a().b(this);
        if (this.viewPager != null) {
            // Brings the current page's tab into view each time the row is attached.
            scrollToTab(this.viewPager.getCurrentItem(), 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.a().c(this);
    }

    public void setContentDescription(int i, String desc) {
        // Keyed by tab index and applied only in populateTabStrip, so a description set after
        // setViewPager affects no existing tab.
        contentDescriptions.put(i, desc);
    }

    /**
     * Set a custom {@link SlidingTabLayout.TabColorizer} to be used when drawing the tab strip indicators.

     * If you only require simple custmisation then you can use
     * {@link #setSelectedIndicatorColors(int...)} to achieve
     * similar effects.
     */
    public void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }


    /**
     * A non-zero layoutResId is inflated for every tab. textViewId must name a TextView inside
     * that layout, or the inflated root must itself be a TextView, because the title is set on it
     * unconditionally.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextId = textViewId;
    }

    /**
     * Set whether the {@link SlidingTabStrip} should stretch to fill the display..
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }


    /**
     * Set an OnPageChangeListener for receiving callback when the page changes
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }


    /**
     * Sets the colors to be used for indicating the selected tab when drawing the tab strip indicators. These colors will be distributed over the
     * width of the view.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped even when the new pager is null, which leaves the row empty.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Replaces whatever page-change listener the pager had; other listeners must be added
            // through setOnPageChangeListener.
            viewPager.setOnPageChangeListener(new SlidingTabLayout.PageChangeRelay());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        // The pager must already have an adapter, because its page count and titles are read here.
        final PagerAdapter adapter = this.viewPager.getAdapter();
        // One click listener serves every tab and finds the page from the clicked view's position
        // in the strip.
        final TabClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (this.tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(this.tabViewLayoutId, this.tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(this.tabViewTextId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            if (this.distributeEvenly) {
                // Zero width with weight 1 makes the tabs share the strip's width equally instead
                // of sizing to their text.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1.0F;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            tabTitleView.setSingleLine();
            tabView.setOnClickListener(tabClickListener);
            final String desc = contentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);

            // Only the initial selection is set here; later changes come from
            // PageChangeRelay.onPageSelected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TypedValue outValue = new TypedValue();
        // The theme's selectableItemBackground gives the tab the platform's touch feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);
        // 16 dp of padding on every side, for example 32 px at density 2.
        final int dpUnit = (int) (getResources().getDisplayMetrics().density * 16);
        textView.setPadding(dpUnit, dpUnit, dpUnit, dpUnit);
        return textView;
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = this.tabStrip.getChildCount();
        if (tabStripChildCount != 0 && tabIndex >= 0 && tabIndex < tabStripChildCount) {
            View selectedChild = tabStrip.getChildAt(tabIndex);
            if (selectedChild != null) {
                int targetScrollX = selectedChild.getLeft() + positionOffset;
                // The first tab at rest scrolls flush to zero, and every other position backs off
                // by scrollOffset. Example: tab 2 with its left edge at 300 and an offset of 48
                // scrolls to 252.
                if (tabIndex > 0 || positionOffset > 0) {
                    targetScrollX -= this.scrollOffset;
                }
                scrollTo(targetScrollX, 0);
            }
        }
    }

    public interface TabColorizer {

        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);

    }

    private class PageChangeRelay implements ViewPager.OnPageChangeListener {
        /**
         * Last scroll state reported by the pager, used to tell a settled selection from one
         * reached by swiping.
         */
        private int scrollState;

        PageChangeRelay() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.scrollState = state;
            if (SlidingTabLayout.this.pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int childCount = SlidingTabLayout.this.tabStrip.getChildCount();
            if (childCount != 0 && position >= 0 && position < childCount) {
                SlidingTabLayout.this.tabStrip.setScrollPosition(position, positionOffset);
                View selectChild = SlidingTabLayout.this.tabStrip.getChildAt(position);
                // Part-way scroll in pixels: a 120 px tab at offset 0.25 gives 30, so the row
                // scrolls in step with the swipe.
                int scrollPx = 0;
                if (selectChild != null) {
                    int w = selectChild.getWidth();
                    scrollPx = (int) (w * positionOffset);
                }
                SlidingTabLayout.this.scrollToTab(position, scrollPx);
                if (SlidingTabLayout.this.pageChangeListener != null) {
                    SlidingTabLayout.this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only in the idle state are the indicator and scroll position snapped to the page
            // here; during a drag or settle, onPageScrolled keeps moving them.
            if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
                SlidingTabLayout.this.tabStrip.setScrollPosition(position, 0.0F);
                SlidingTabLayout.this.scrollToTab(position, 0);
            }

            // Marks the selected page's tab as selected and clears every other tab.
            for (int stripI = 0; stripI < SlidingTabLayout.this.tabStrip.getChildCount(); stripI++) {
                SlidingTabLayout.this.tabStrip.getChildAt(stripI).setSelected((position == stripI));
            }
            if (SlidingTabLayout.this.pageChangeListener != null) {
                SlidingTabLayout.this.pageChangeListener.onPageSelected(position);
            }
        }
    }

    private class TabClickListener implements View.OnClickListener {
        TabClickListener() {
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < SlidingTabLayout.this.tabStrip.getChildCount(); i++) {
                // Matches the clicked view by reference; a click on a view that is not in the
                // strip does nothing.
                if (v == SlidingTabLayout.this.tabStrip.getChildAt(i)) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

}
