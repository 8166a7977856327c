package base.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.skin.event.DataChangedEvent;

import com.manager.loader.IconLoader;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.baseresources.R;

/**
 * Horizontal tab strip bound to a ViewPager: one tab per page. It follows page scrolling and
 * rebuilds its tabs on skin changes.
 */
public class HomeSlidingTabLayout extends HorizontalScrollView {
   private SparseArray<String> contentDescriptions = new SparseArray<>();
   private boolean distributeEvenly;
   private ViewPager viewPager;
   private ViewPager.OnPageChangeListener pageChangeListener;
   private final SlidingTabStrip tabStrip;
   private int scrollOffset;
   private int tabLayoutRes;
   private int tabTextRes;

   public HomeSlidingTabLayout(Context context) {
      this(context, (AttributeSet)null);
   }

   public HomeSlidingTabLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public HomeSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.setHorizontalScrollBarEnabled(false);
      // Stretches the strip to the view's width so that weighted, evenly distributed tabs fill it.
      this.setFillViewport(true);
      // A 24 dp margin left of the selected tab when scrolling; density 2.0 gives 48 px.
      int offset = (int)(24.0F * this.getResources().getDisplayMetrics().density);
      this.scrollOffset = offset;
      SlidingTabStrip strip = new SlidingTabStrip(context);
      this.tabStrip = strip;
      this.tabStrip.setIndicatorColor(IconLoader.getInstance().getColor(R.color.home_tab_bg_line), IconLoader.getInstance().getColor(R.color.home_slide_indicator_color));
      SlidingTabStrip tabStrip = this.tabStrip;
      // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
      this.addView(tabStrip, -1, -2);
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      EventBus.getDefault().register(this);
      // Brings the strip back to the pager's current page with no offset.
      if(this.viewPager != null) {
         int currentItem = this.viewPager.getCurrentItem();
         this.scrollToTab(currentItem, 0);
      }

   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      EventBus.getDefault().unregister(this);
   }

   public void onEventMainThread(DataChangedEvent event) {
      if(this.tabStrip != null) {
         // Rebuilds every tab so it picks up the new skin's drawables and colors. populateTabStrip
         // reads the pager's adapter, so it runs only when a pager is set.
         this.tabStrip.removeAllViews();
         this.tabStrip.setIndicatorColor(IconLoader.getInstance().getColor(R.color.home_tab_bg_line), IconLoader.getInstance().getColor(R.color.home_slide_indicator_color));
         if(this.viewPager != null) {
            this.populateTabStrip();
         }
      }

   }

   public void setContentDescription(int position, String description) {
      // Applied only when tabs are built; later changes need a rebuild.
      this.contentDescriptions.put(position, description);
   }

   public void setCustomTabColorizer(SlidingTabLayout.TabColorizer colorizer) {
      SlidingTabStrip strip = this.tabStrip;
      strip.setCustomTabColorizer(colorizer);
   }

   public void setCustomTabView(int layoutResId, int textViewId) {
      // Read only while tabs are built, so set it before setViewPager.
      this.tabLayoutRes = layoutResId;
      this.tabTextRes = textViewId;
   }

   public void setDistributeEvenly(boolean distributeEvenly) {
      // Applies only to tabs built after this call.
      this.distributeEvenly = distributeEvenly;
   }

   public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
      // The pager keeps the internal listener, and this one receives the calls it forwards.
      this.pageChangeListener = listener;
   }

   public void setSelectedIndicatorColors(int ... colors) {
      SlidingTabStrip strip = this.tabStrip;
      strip.setSelectedIndicatorColors(colors);
   }

   public void setViewPager(ViewPager pager) {
      // Old tabs are cleared first; a null pager leaves the strip empty.
      this.tabStrip.removeAllViews();
      this.viewPager = pager;
      if(pager != null) {
         ViewPager viewPager = this.viewPager;
         HomeSlidingTabLayout.InternalPageChangeListener listener = new HomeSlidingTabLayout.InternalPageChangeListener();
         // Replaces any listener already on the pager. Outside code listens through this class's
         // setOnPageChangeListener instead.
         viewPager.setOnPageChangeListener(listener);
         this.populateTabStrip();
      }

   }

   protected TextView createDefaultTabView(Context context) {
      TextView textView = new TextView(context);
      // 17 is CENTER, and unit 2 is sp, so the text is 12 sp.
      textView.setGravity(17);
      textView.setTextSize(2, 12.0F);
      textView.setTypeface(Typeface.DEFAULT_BOLD);
      // -2 is WRAP_CONTENT; these LinearLayout params also take the weight set in
      // populateTabStrip.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
      textView.setLayoutParams(layoutParams);
      TypedValue outValue = new TypedValue();
      Context themeContext = this.getContext();
      Resources.Theme theme = themeContext.getTheme();
      boolean resolveRefs = true;
      theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, resolveRefs);
      int backgroundRes = outValue.resourceId;
      textView.setBackgroundResource(backgroundRes);
      textView.setAllCaps(resolveRefs);
      // 16 dp padding on every side; density 3.0 gives 48 px.
      float paddingPx = this.getResources().getDisplayMetrics().density * 16.0F;
      int padding = (int)paddingPx;
      textView.setPadding(padding, padding, padding, padding);
      return textView;
   }

   private void populateTabStrip() {
      PagerAdapter adapter = this.viewPager.getAdapter();
      // One click listener serves all tabs and finds the index from the clicked view.
      HomeSlidingTabLayout.TabClickListener clickListener = new HomeSlidingTabLayout.TabClickListener();

      for(int i = 0; i < adapter.getCount(); ++i) {
         View tabView = null;
         TextView tabTitle = null;
         if(this.tabLayoutRes != 0) {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            LinearLayout parent = this.tabStrip;
            // The parent supplies LinearLayout layout params, and attachToRoot false defers adding
            // the tab until addView below.
            tabView = inflater.inflate(this.tabLayoutRes, parent, false);
            Drawable background = IconLoader.getInstance().getDrawable(R.drawable.home_tab_selector);
            tabView.setBackgroundDrawable(background);
            int textId = this.tabTextRes;
            tabTitle = (TextView)tabView.findViewById(textId);
            ColorStateList textColors = IconLoader.getInstance().getColorStateList(R.color.home_tab_text_selector);
            tabTitle.setTextColor(textColors);
         }

         if(tabView == null) {
            tabView = this.createDefaultTabView(this.getContext());
         }

         // A tab must yield a TextView, via tabTextRes or by being one, before setText below.
         if(tabTitle == null && TextView.class.isInstance(tabView)) {
            tabTitle = (TextView)tabView;
         }

         if(this.distributeEvenly) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tabView.getLayoutParams();
            // Width 0 with weight 1 splits the strip width equally between tabs.
            layoutParams.width = 0;
            layoutParams.weight = 1.0F;
         }

         CharSequence title = adapter.getPageTitle(i);
         tabTitle.setText(title);
         tabTitle.setSingleLine();
         tabView.setOnClickListener(clickListener);
         SparseArray<String> descriptions = this.contentDescriptions;
         String description = descriptions.get(i, null);
         if(description != null) {
            tabView.setContentDescription(description);
         }

         LinearLayout strip = this.tabStrip;
         strip.addView(tabView);
         ViewPager pager = this.viewPager;
         int currentItem = pager.getCurrentItem();
         // Only the initial selection is set here; onPageSelected keeps it current.
         if(i == currentItem) {
            tabView.setSelected(true);
         }
      }

   }

   private void scrollToTab(int tabIndex, int positionOffset) {
      int tabCount = this.tabStrip.getChildCount();
      // Out-of-range indexes and an empty strip are ignored.
      if(tabCount != 0 && tabIndex >= 0 && tabIndex < tabCount) {
         View selectedChild = this.tabStrip.getChildAt(tabIndex);
         if(selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // Every tab except the first at rest stops scrollOffset short of the left edge: left
            // 300 with offset 48 scrolls to 252.
            if(tabIndex > 0 || positionOffset > 0) {
               targetScrollX -= this.scrollOffset;
            }

            int scrollY = 0;
            this.scrollTo(targetScrollX, scrollY);
         }
      }

   }

   private class TabClickListener implements View.OnClickListener {
      @Override
      public void onClick(View view) {
         int i = 0;

         while(i < HomeSlidingTabLayout.this.tabStrip.getChildCount()) {
            // Identity match; a view not in the strip changes nothing.
            if(view == HomeSlidingTabLayout.this.tabStrip.getChildAt(i)) {
               HomeSlidingTabLayout.this.viewPager.setCurrentItem(i);
               break;
            }

            ++i;
         }

      }
   }

   private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
      private int lastScrollState;

      @Override
      public void onPageScrollStateChanged(int state) {
         // 0 is SCROLL_STATE_IDLE; onPageSelected reads the last state.
         this.lastScrollState = state;
         if(HomeSlidingTabLayout.this.pageChangeListener != null) {
            HomeSlidingTabLayout.this.pageChangeListener.onPageScrollStateChanged(state);
         }

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         int tabCount = HomeSlidingTabLayout.this.tabStrip.getChildCount();
         if(tabCount != 0 && position >= 0 && position < tabCount) {
            SlidingTabStrip strip = HomeSlidingTabLayout.this.tabStrip;
            strip.onPageScrolled(position, positionOffset);
            View selectedTitle = HomeSlidingTabLayout.this.tabStrip.getChildAt(position);
            int extraOffset = 0;
            if(selectedTitle != null) {
               int width = selectedTitle.getWidth();
               // Follows the drag: a 120 px tab at offset 0.5 adds 60 px.
               extraOffset = (int)((float)width * positionOffset);
            }

            HomeSlidingTabLayout.this.scrollToTab(position, extraOffset);
            // Forwarded only for positions that have a tab.
            if(HomeSlidingTabLayout.this.pageChangeListener != null) {
               HomeSlidingTabLayout.this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
         }

      }

      @Override
      public void onPageSelected(int position) {
         // only jump the indicator when the page was not reached by dragging
         if(this.lastScrollState == 0) {
            SlidingTabStrip strip = HomeSlidingTabLayout.this.tabStrip;
            strip.onPageScrolled(position, 0.0F);
            HomeSlidingTabLayout.this.scrollToTab(position, 0);
         }

         // Marks exactly one tab selected.
         for(int i = 0; i < HomeSlidingTabLayout.this.tabStrip.getChildCount(); ++i) {
            View child = HomeSlidingTabLayout.this.tabStrip.getChildAt(i);
            boolean selected;
            if(position == i) {
               selected = true;
            } else {
               selected = false;
            }

            child.setSelected(selected);
         }

         if(HomeSlidingTabLayout.this.pageChangeListener != null) {
            HomeSlidingTabLayout.this.pageChangeListener.onPageSelected(position);
         }

      }
   }
}
