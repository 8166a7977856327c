package base.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics.EventLogger;
import base.skin.event.DataChangedEvent;
import de.greenrobot.event.EventBus;
import com.manager.loader.IconLoader;
import lanbetra.toolbox.full.baseresources.R;

/**
 * Horizontal strip with one tab per ViewPager page. It keeps the selected tab scrolled into view
 * and rebuilds its tabs on DataChangedEvent.
 */
@SuppressWarnings("deprecation")
public class SlidingTabLayout extends HorizontalScrollView {

	// OVERRIDES
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration is paired with the unregister in onDetachedFromWindow. Scrolling here shows
		// the current tab once the view is attached.
		EventBus.getDefault().register(this);
		if (viewPager != null) {
			scrollToTab(viewPager.getCurrentItem(), 0);
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	/** When data changed.
	 * @param event DataChangedEvent
	 */
	public void onEventMainThread(DataChangedEvent event) {
		if (tabStrip != null) {
			tabStrip.removeAllViews();
			setSelectedIndicatorColors(IconLoader.getInstance().getColor(R.color.slide_indicator_color));
			if (viewPager != null) {
				populateTabs();
			}
		}
	}

	/**
	 * Allows complete control over the colors drawn in the tab layout. Set with
	 * {@link #setCustomTabColorizer(TabColorizer)}.
	 */
	public interface TabColorizer {

		/**
		 * @return return the color of the indicator used when {@code position}
		 *         is selected.
		 */
		int getIndicatorColor(int position);

	}

	private static final int TITLE_OFFSET_DIPS = 24;
	private static final int TAB_VIEW_PADDING_DIPS = 16;
	private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

	private int tabLayoutResId;
	private int tabTitleResId;
	private int scrollOffset;
	private final SlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private boolean distributeEvenly;
	private ViewPager.OnPageChangeListener pageChangeListener;

	private SparseArray<String> contentDescriptions = new SparseArray<String>();

	public SlidingTabLayout(Context context) {
		this(context, null);

	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Disable the Scroll Bar
		setHorizontalScrollBarEnabled(false);
		// Make sure that the Tab Strips fills this View
		setFillViewport(true);

		// 24 dp in pixels, e.g. 72 px at density 3.0.
		scrollOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

		tabStrip = new SlidingTabStrip(context);
		// The strip is the scroll view's only child, and all tabs live inside it.
		addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	}

	/**
	 * Set the {@link ViewPager.OnPageChangeListener}. When using
	 * {@link SlidingTabLayout} you are required to set any
	 * {@link ViewPager.OnPageChangeListener} through this method. This is so
	 * that the layout can update it's scroll position correctly.
	 *
	 * @see ViewPager#setOnPageChangeListener(ViewPager.OnPageChangeListener)
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	/**
	 * Set the custom {@link TabColorizer} to be used.
	 *
	 * If you only require simple custmisation then you can use
	 * {@link #setSelectedIndicatorColors(int...)} to achieve similar effects.
	 */
	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		tabStrip.setCustomTabColorizer(tabColorizer);
	}

	/**
	 *
	 * Set the custom layout to be inflated for the tab views.
	 *
	 * @param layoutResId Layout id to be inflated
	 * @param textViewId id of the {@link TextView} in the inflated view
	 */
	public void setCustomTabView(int layoutResId, int textViewId) {
		tabLayoutResId = layoutResId;
		tabTitleResId = textViewId;
	}

	/**
	 * Sets the associated view pager. Note that the assumption here is that the
	 * pager content (number of tabs and tab titles) does not change after this
	 * call has been made.
	 */
	public void setViewPager(ViewPager viewPager) {
		// Clears old tabs first, so calling this again does not add duplicates.
		tabStrip.removeAllViews();

		this.viewPager = viewPager;

		if (viewPager != null) {
			// Replaces any listener already on the pager. Other code must hook in through
			// setOnPageChangeListener.
			viewPager.setOnPageChangeListener(new TabPageChangeListener());
			populateTabs();
		}

	}

	/**
	 * Create a default view to be used for tabs. This is called if a custom tab
	 * view is not set via {@link #setCustomTabView(int, int)}.
	 */
	protected TextView createTabView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		TypedValue outValue = new TypedValue();
		// Resolves the theme's selectable background so tabs show touch feedback.
		getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
		textView.setBackgroundResource(outValue.resourceId);
		textView.setAllCaps(true);

		// 16 dp of padding on every side, e.g. 32 px at density 2.0.
		int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);

		return textView;
	}

	/**
	 * Adds tabs in page order, so child index equals page index. Scrolling, selection and click
	 * handling rely on this.
	 */
	private void populateTabs() {
		final PagerAdapter adapter = viewPager.getAdapter();
		final OnClickListener tabClickListener = new TabClickListener();

		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView = null;
			TextView tabTitleView = null;

			if (tabLayoutResId != 0) {
				// If there is a custom tab view layout id set, try and inflate
				// it
				tabView = LayoutInflater.from(getContext()).inflate(tabLayoutResId, tabStrip, false);

				// The custom layout must contain a TextView with tabTitleResId.
				tabTitleView = (TextView) tabView.findViewById(tabTitleResId);
				tabTitleView.setTextColor(IconLoader.getInstance().getColorStateList(R.color.tab_text_selector));

			}

			if (tabView == null) {
				tabView = createTabView(getContext());
			}

			// The default tab view is itself the title.
			if (tabTitleView == null && TextView.class.isInstance(tabView)) {
				tabTitleView = (TextView) tabView;
			}

			if (distributeEvenly) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
				// Width 0 with weight 1 gives every tab an equal share of the strip.
				lp.width = 0;
				lp.weight = 1;
			}

			tabTitleView.setText(adapter.getPageTitle(i));
			tabTitleView.setSingleLine();
			tabView.setOnClickListener(tabClickListener);

			// Descriptions are keyed by page index and are applied only when tabs are built.
			String desc = contentDescriptions.get(i, null);
			if (desc != null) {
				tabView.setContentDescription(desc);
			}

			tabStrip.addView(tabView);
			if (i == viewPager.getCurrentItem()) {
				tabView.setSelected(true);
			}
		}
	}

	public void setContentDescription(int i, String desc) {
		// Takes effect on the next tab rebuild.
		contentDescriptions.put(i, desc);
	}

	public void setSelectedIndicatorColors(int... colors) {
		tabStrip.setSelectedIndicatorColors(colors);
	}

	/**
	 * Set whether the {@link SlidingTabStrip} should expand to fill the
	 * available space.
	 */
	public void setDistributeEvenly(boolean distributeEvenly) {
		// Read only when tabs are built, so set it before setViewPager.
		this.distributeEvenly = distributeEvenly;
	}

	private void scrollToTab(int tabIndex, int positionOffset) {
		final int tabStripChildCount = tabStrip.getChildCount();
		// Out-of-range indices are ignored, e.g. before tabs exist.
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
			return;
		}

		View selectedChild = tabStrip.getChildAt(tabIndex);
		if (selectedChild != null) {
			// Example: tab left 400, offset 0, scrollOffset 72 scrolls to 328, so part of the
			// previous tab stays visible.
			int x = selectedChild.getLeft() + positionOffset;

			if (tabIndex > 0 || positionOffset > 0) {
				// If we're not at the first child and are mid-scroll, make sure
				// we obey the offset
				x -= scrollOffset;
			}

			scrollTo(x, 0);
		}
	}

	private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		private int scrollState;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			int tabStripChildCount = tabStrip.getChildCount();
			if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
				return;
			}

			tabStrip.onPageScrolled(position, positionOffset);

			View selectedTitle = tabStrip.getChildAt(position);
			// Fraction of the page times the tab width, e.g. 0.5 * 200 = 100 px.
			int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
			scrollToTab(position, extraOffset);

			if (pageChangeListener != null) {
				pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			scrollState = state;

			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// During a drag onPageScrolled already moves the strip, so only an idle selection
			// jumps straight to the tab.
			if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
				tabStrip.onPageScrolled(position, 0f);
				scrollToTab(position, 0);
			}

			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				tabStrip.getChildAt(i).setSelected(position == i);
			}

			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(position);
			}
		}

	}

	private class TabClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				if (v == tabStrip.getChildAt(i)) {
					viewPager.setCurrentItem(i);
					try {
						// Failures in title lookup or logging are caught so they cannot escape the
						// click. The page has already been switched by then.
						if (getContext().getString(R.string.customize_user).equals(viewPager.getAdapter().getPageTitle(i))) {
							EventLogger.logEvent(getContext(), "V1_Ignorelist_User");
						} else if (getContext().getString(R.string.system_apps).equals(viewPager.getAdapter().getPageTitle(i))) {
							EventLogger.logEvent(getContext(), "V1_Ignorelist_System");
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					return;
				}
			}
		}
	}

}
