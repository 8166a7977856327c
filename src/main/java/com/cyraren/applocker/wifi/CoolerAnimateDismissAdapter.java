package com.cyraren.applocker.wifi;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Wraps a BaseAdapter. Rows slide out left, one after another, and their positions are then
 * reported to the callback highest first.
 */
public class CoolerAnimateDismissAdapter extends b.e.a_2 {
	
	private final b.e.a.b_2 dismissCallback;
	
	public CoolerAnimateDismissAdapter(BaseAdapter baseAdapter, b.e.a.b_2 dismissCallback) {
		super(baseAdapter);
		this.dismissCallback = dismissCallback;
		
	}
	
	/**
	 * Get the views associated with a set of positions.
	 */
	private List<View> getViewsForPositions(Collection<Integer> positionsToMatch) {
		List<View> views = new ArrayList<View>();
		
		for ( int i = 0; i < a().getChildCount(); i++ ) {
			View child = a().getChildAt(i);
			
			if ( positionsToMatch.contains(b.e.b.a_2.a(a(), child))) {
				views.add(child);
			}
		}
		
		return views;
	}
	
	/**
	 * Sorted descending so removing one at a time never shifts a position still pending. For
	 * example, {2, 5, 3} becomes [5, 3, 2]. Duplicates are kept.
	 */
	final void dismissPositions(Collection<Integer> positions) {
		ArrayList<Integer> sortedPositions = new ArrayList<Integer>(positions);
		Collections.sort(sortedPositions);
		int[] reversed = new int[sortedPositions.size()];  
		
		for ( int i = 0; i < sortedPositions.size(); i++ ) {
			reversed[i] = sortedPositions.get(sortedPositions.size() - 1 - i);
		}
		
		this.dismissCallback.a(this.a(), reversed);
	}
	
	public void animateDismiss(Collection<Integer> positionIn) {
		final ArrayList<Integer> positions = new ArrayList<Integer>(positionIn);
		
		if ( a() == null ) {
			throw new IllegalStateException("Call setAbsListView() on this CoolerAnimateDismissAdapter before calling setAdapter()!");
		}
		
		List<View> views = this.getViewsForPositions(positions);
		
		// Staggered starts: the first row at 60 ms, then 160, 260 and so on.
		int baseDelay = 60;
		if ( !views.isEmpty()) {
			List<b.h.a.a_2> animations = new ArrayList<b.h.a.a_2>();
			
			for ( View view : views )
			{
				b.h.a.a_2 animator = this.createSlideOutAnimation(view);
				animator.b(baseDelay);
				baseDelay += 100;
				animations.add(animator);
			}
			
			b.h.a.d_2 combinedAnimator = new b.h.a.d_2();
			b.h.a.a_2[] animArr = new b.h.a.a_2[animations.size()];
			
			for ( int i = 0; i < animArr.length; i++ ) {
				animArr[i] = animations.get(i);
			} 
			
			combinedAnimator.b(animArr);
			combinedAnimator.a(new DismissEndListener(this, positions));
			combinedAnimator.f();
		
		} else{
			// With no visible rows there is nothing to animate, so the positions are dismissed at
			// once.
			this.dismissPositions(positions);
		}
	}
	
	
	/**
	 * Slides the view left by its full width over 300 ms. A view that is not laid out has width 0
	 * and does not visibly move.
	 */
	private b.h.a.a_2 createSlideOutAnimation(final View view) {
		int width = view.getWidth();

		b.h.a.d_2 animatorSet = new b.h.a.d_2();
		b.h.a.k animator = b.h.a.k.a(view, "translationX", new float[]{0f, (float) (-width)});
		animator.a_5(300L);
		animator.a(new HideViewListener(this, view));
		animatorSet.a(animator);

		return animatorSet;
	}

}
