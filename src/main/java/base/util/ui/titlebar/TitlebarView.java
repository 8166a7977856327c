/*
 * A title bar layout that caches its back, title, ad, action and menu children once inflated and
 * offers setters for their text, color and visibility. The children are looked up in
 * onFinishInflate, so the setters only work on an instance inflated from XML that contains those
 * ids; an instance built with the plain constructors has null fields. The back view is taken from
 * back_iv, or from titlebar_back_iv when back_iv is absent. Click handling is spread across the
 * children instead of being attached to the layout.
 */
package base.util.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iconics.view.IconicsTextView;

import lanbetra.toolbox.full.baseresources.R;

/**
 * 通用标题栏View
 * 
 * 
 */
public class TitlebarView extends RelativeLayout {
	/**
	 * Titlebar监听器
	 */
	public interface TitlebarListener {

	}

	private RelativeLayout containerLayout;
	private IconicsTextView backView;
	private TextView titleView;
	private IconicsTextView adView;
	private IconicsTextView actionView;
	private IconicsTextView menuView;
	

	public TitlebarView(Context context) {
		super(context);
	}

	public TitlebarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the children are added, so findViewById can reach them; in the constructors
		// they do not exist yet.
		bindViews();
	}

	/**
	 * 绑定子View
	 */
	private void bindViews() {
		// containerLayout is used only by setContainerVisible.
		containerLayout = (RelativeLayout) findViewById(R.id.container_rl);
		backView = (IconicsTextView) findViewById(R.id.back_iv);
		// Fallback id for the back view, so layouts using either back id bind here.
		if(backView == null){
			backView = (IconicsTextView) findViewById(R.id.titlebar_back_iv);
		}
		titleView = (TextView) findViewById(R.id.title_tv);
		adView = (IconicsTextView) findViewById(R.id.ad_iv);
		actionView = (IconicsTextView) findViewById(R.id.action_iv);
		menuView = (IconicsTextView) findViewById(R.id.menu_iv);
	}

	/**
	 * 设置点击监听器
	 * 
	 * @param listener
	 */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Does not call super, so the bar itself stays non-clickable. Each child gets the same
		// listener, which then dispatches by view id. All five fields must be non-null, because
		// each one is dereferenced without a check.
		backView.setOnClickListener(listener);
		titleView.setOnClickListener(listener);
		adView.setOnClickListener(listener);
		actionView.setOnClickListener(listener);
		menuView.setOnClickListener(listener);
	}

	/**
	 * 设置是否显示标题栏容器
	 * 
	 * @param visible
	 */
	public void setContainerVisible(boolean visible) {
		// GONE hides the container and frees its layout space.
		containerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置标题栏返回按钮是否可见
	 * 
	 * @param visible 是否可见
	 */
	public void setBackVisible(boolean visible) {
		// GONE, not INVISIBLE, so a hidden view takes no space in the RelativeLayout.
		backView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置标题栏标题内容
	 * 
	 * @param text
	 */
	public void setTitleText(CharSequence text) {
		// Called by BaseTitlebarFragmentActivity on every resume with getTitle, which overwrites
		// any text set here earlier.
		titleView.setText(text);
	}

	/**
	 * 设置标题是否可见
	 * 
	 * @param visible 是否可见
	 */
	public void setTitleVisible(boolean visible) {
		titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置广告图标内容
	 * 
	 * @param text
	 */
	public void setAdText(String text) {
		adView.setText(text);
	}

	/**
	 * 设置广告图标颜色
	 * 
	 * @param color
	 */
	public void setAdTextColor(int color) {
		// The color persists across later setAdText calls because it is a property of the view,
		// not of the text.
		adView.setTextColor(color);
	}

	/**
	 * 设置广告图标是否可见
	 * 
	 * @param visible 是否可见
	 */
	public void setAdVisible(boolean visible) {
		// The ad view still keeps its click listener while hidden, but a GONE view receives no
		// taps.
		adView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置动作图标内容
	 * 
	 * @param text
	 */
	public void setActionText(String text) {
		actionView.setText(text);
	}

	/**
	 * 设置动作图标颜色
	 * 
	 * @param color
	 */
	public void setActionTextColor(int color) {
		// As with the ad view, the color outlives later setActionText calls.
		actionView.setTextColor(color);
	}

	/**
	 * 设置动作图标是否可见
	 * 
	 * @param visible 是否可见
	 */
	public void setActionVisible(boolean visible) {
		actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置菜单图标内容
	 * 
	 * @param text
	 */
	public void setMenuText(String text) {
		// Replaces the menu view's content; its color and visibility are left unchanged.
		menuView.setText(text);
	}

	/**
	 * 设置菜单图标颜色
	 * 
	 * @param color
	 */
	public void setMenuTextColor(int color) {
		menuView.setTextColor(color);
	}

	/**
	 * 设置菜单图标是否可见
	 * 
	 * @param visible 是否可见
	 */
	public void setMenuVisible(boolean visible) {
		// Hiding menu_iv does not affect the separate titlebar_action_menu_ll container that the
		// activities toggle.
		menuView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
