/*
 * Looks up the loading view, scroll view, footer and icon under a root layout, then switches their
 * visibility for states 20 and 40. createAnimator gives the scroll view a translationY run from
 * the root height to 0 and an alpha run, and attaches ViewFadeListener to set the final
 * visibilities. bindScrollCallbacks must run before applyScrollAnimation, because it sets
 * headerHeight. The scroll handler uses headerHeight to turn the scroll offset into header values.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

import base.util.MathUtil;
import lanbetra.toolbox.full.R;

public class BoostPlusViewHolder
{
	public final ViewGroup rootView;
	public View loadingView;
	public ObservableScrollView scrollView;
	public View footerView;
	public View iconView;
	public float parallaxRatio;
	/**
	 * Stays 0 until bindScrollCallbacks reads it from resources. applyScrollAnimation caps the
	 * scroll offset at this value.
	 */
	public int headerHeight;

	/**
	 * The root's parent must use RelativeLayout params, or the cast below throws
	 * ClassCastException.
	 */
	public BoostPlusViewHolder(View view, int topMargin)
	{
		this(view);
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)rootView.getLayoutParams();
		layoutParams.topMargin = topMargin;
		rootView.setLayoutParams(layoutParams);
	}
	
	public BoostPlusViewHolder(View view)
	{
		rootView = (ViewGroup)view;
		loadingView = findView(R.id.loadingLayout);
		scrollView = (ObservableScrollView)findView(R.id.scroll);
		footerView = findView(R.id.footer);
		iconView = findView(R.id.icon);
	}

    BoostAnimController.AnimationCallback callback;

    public void setCallback(BoostAnimController.AnimationCallback fc) {
        callback = fc;
    }

	private View findView(int resId)
	{
		return rootView.findViewById(resId);
	}
	
	public Context getContext()
	{
		return rootView.getContext();
	}
	
	public Resources getResources3()
	{
		return getContext().getResources();
	}

	/**
	 * Loading state: only the loading view stays visible.
	 */
	public void onState20(int level, b.h.a.a_2 animation)
	{
		if (20 == level)
		{
			loadingView.setVisibility(View.VISIBLE);
			iconView.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
		}
	}	

    /**
     * Makes all four views visible together.
     */
    public void onState40(int level, b.h.a.a_2 animation)
    {
        if (40 == level)
        {
            iconView.setVisibility(View.VISIBLE);

            loadingView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            iconView.getVisibility();
        }
    }

	public b.h.a.d_2 createAnimator()
	{
		// Read at call time, so it is 0 if the root has not been laid out yet.
		int height = rootView.getHeight();

        b.h.a.k scrollUpAnim = b.h.a.k.a(scrollView, new b.h.a.B[]{b.h.a.B.a("translationY", new float[]{height, 0.0f})});
        // Five alpha values whose first four are 0 keep the scroll view transparent for most of
        // the run before it reaches 1.
        b.h.a.k alphaAnim = b.h.a.k.a(scrollView, new b.h.a.B[]{b.h.a.B.a("alpha", new float[]{0, 0, 0, 0, 1})});

		final b.h.a.d_2 animator = new b.h.a.d_2();
		animator.b(scrollUpAnim, alphaAnim);
		animator.a_5(800L);
		animator.a(new ViewFadeListener(this));
		
		return animator;
	}

	/**
	 * Runs on each scroll. It shifts the footer by the negated offset and turns the capped offset
	 * into a ratio for the icon, title and header. It then gives btnCheck the complement, 1 -
	 * ratio.
	 */
	public void applyScrollAnimation(BoostAnimController animation, View btnCheck)
	{
	    int scrollY = scrollView.getCurrentScrollY();
	    
		b.h.c.a_2.c(footerView, -scrollY);
		
		//should from 0 to 1
		int headerTranslationY = (int) ScrollUtils.getFloat(scrollY, 0.0f, headerHeight);
		// One minus the capped offset divided by half the gap between the spiral bottom and the
		// subtitle bottom, passed to MathUtil.clamp with bounds 0 and 1. For example, a 200 px gap
		// gives a divisor of 100, so offset 40 yields 0.6 and any offset of 100 or more yields 0.
		final float ratio = MathUtil.clamp(0.0f, 1-(float)headerTranslationY / ((animation.view.spiralBackground.getBottom() - animation.view.subtitleText.getBottom()) / 2), 1.0f);

        //should from 0 to 1
        b.h.c.a_2.a(animation.view.iconImage, ratio);

        b.h.c.a_2.a(animation.view.titleText, ratio);

        b.h.c.a_2.a(animation.view.headerLayout, ratio);

		//Modify the header's layout
		int dampper = animation.view.headerLayout.getBottom() - animation.view.subtitleText.getHeight() / 2 - (animation.view.labelView.getBottom() - animation.view.labelView.getHeight() / 2);

		float parallax = -parallaxRatio;
		int headerTranslationX = -headerTranslationY;
		MathUtil.clamp(parallax, headerTranslationX * 2, 0.0f);
		// A quarter of the negated offset, clamped by MathUtil between -dampper and 0. For
		// example, offset 80 gives -20 unless dampper is below 20.
		float translationWatch = MathUtil.clamp(-dampper, headerTranslationX / 4, 0L);
		b.h.c.a_2.c(animation.view.iconImage, translationWatch);
        b.h.c.a_2.c(animation.view.headerLayout, translationWatch);

        //should from 1 to 0
        b.h.c.a_2.a(btnCheck, 1 - ratio);
	}
	
	/**
	 * Hides the loading view, reads headerHeight from a dimension resource, writes it into the
	 * footer's existing layout params, and attaches the scroll callbacks.
	 */
	public void bindScrollCallbacks(ObservableScrollViewCallbacks callbacks)
	{
        loadingView.setVisibility(View.GONE);
        
        Resources res = getResources3();
        headerHeight = res.getDimensionPixelSize(2131099887);

        ViewGroup.LayoutParams params = footerView.getLayoutParams();
        params.height = headerHeight;
        scrollView.setScrollViewCallbacks(callbacks);
	}

}
