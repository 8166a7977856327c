/*
 * Decorates a list adapter so that row positions are removed after a staggered slide-out.
 * animateDismiss finds the on-screen child views for the positions and slides each one left. When
 * the combined animation ends, DismissEndListener calls dismissPositions; if none of the positions
 * is on screen, animateDismiss calls dismissPositions at once. An AbsListView must be attached
 * first, or animateDismiss throws.
 */
package com.cyraren.applocker.wifi;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CoolerAnimateDismissAdapter extends com.nhaarman.listviewanimations.BaseAdapterDecorator {
	
	private final com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback dismissCallback;
	
	public CoolerAnimateDismissAdapter(BaseAdapter baseAdapter, com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback dismissCallback) {
		super(baseAdapter);
		this.dismissCallback = dismissCallback;
		
	}
	
	/**
	 * Get the views associated with a set of positions.
	 */
	private List<View> getViewsForPositions(Collection<Integer> positionsToMatch) {
		// Only children currently attached to the list view are checked, so positions scrolled off
		// screen yield no view and get no animation.
		List<View> views = new ArrayList<View>();
		
		for ( int i = 0; i < getAbsListView().getChildCount(); i++ ) {
			View child = getAbsListView().getChildAt(i);
			
			if ( positionsToMatch.contains(com.nhaarman.listviewanimations.util.AdapterViewUtil.getPositionForView(getAbsListView(), child))) {
				views.add(child);
			}
		}
		
		return views;
	}
	
	final void dismissPositions(Collection<Integer> positions) {
		ArrayList<Integer> sortedPositions = new ArrayList<Integer>(positions);
		Collections.sort(sortedPositions);
		// Sorting and then filling from the end gives descending order, e.g. {2, 5, 3} becomes [5,
		// 3, 2], so removing items one at a time does not shift the positions still to be removed;
		// duplicates are kept.
		int[] reversed = new int[sortedPositions.size()];  
		
		for ( int i = 0; i < sortedPositions.size(); i++ ) {
			reversed[i] = sortedPositions.get(sortedPositions.size() - 1 - i);
		}
		
		this.dismissCallback.onDismiss(this.getAbsListView(), reversed);
	}
	
	public void animateDismiss(Collection<Integer> positionIn) {
		final ArrayList<Integer> positions = new ArrayList<Integer>(positionIn);
		
		if ( getAbsListView() == null ) {
			throw new IllegalStateException("Call setAbsListView() on this CoolerAnimateDismissAdapter before calling setAdapter()!");
		}
		
		List<View> views = this.getViewsForPositions(positions);
		
		// Start delays grow by 100 ms from a 60 ms base, so the first view starts at 60, the
		// second at 160 and the third at 260, while each slide lasts 300 ms.
		int baseDelay = 60;
		if ( !views.isEmpty()) {
			List<com.nineoldandroids.animation.Animator> animations = new ArrayList<com.nineoldandroids.animation.Animator>();
			
			for ( View view : views )
			{
				com.nineoldandroids.animation.Animator animator = this.createSlideOutAnimation(view);
				animator.setStartDelay(baseDelay);
				baseDelay += 100;
				animations.add(animator);
			}
			
			com.nineoldandroids.animation.AnimatorSet combinedAnimator = new com.nineoldandroids.animation.AnimatorSet();
			com.nineoldandroids.animation.Animator[] animArr = new com.nineoldandroids.animation.Animator[animations.size()];
			
			for ( int i = 0; i < animArr.length; i++ ) {
				animArr[i] = animations.get(i);
			} 
			
			combinedAnimator.playTogether(animArr);
			combinedAnimator.addListener(new DismissEndListener(this, positions));
			combinedAnimator.start();
		
		} else{
			this.dismissPositions(positions);
		}
	}
	
	
	private com.nineoldandroids.animation.Animator createSlideOutAnimation(final View view) {
		int width = view.getWidth();

		com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
		// Moves from 0 to minus the view's width, fully past the left edge; a view with width 0
		// does not move.
		com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationX", new float[]{0f, (float) (-width)});
		animator.setDuration(300L);
		animator.addListener(new HideViewListener(this, view));
		animatorSet.play(animator);

		return animatorSet;
	}

}
