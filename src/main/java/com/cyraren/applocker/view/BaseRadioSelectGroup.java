/*
 * Keeps an ordered list of views, one of them marked selected, and as a ViewPager page-change
 * listener moves that mark to the view whose index equals the selected page.
 */
package com.cyraren.applocker.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BaseRadioSelectGroup implements ViewPager.OnPageChangeListener {

    private List<View> list = new ArrayList<View>();

    public void add(View view) {
        // The first view added starts selected, so page 0 is marked before any page change.
        if (size() == 0) {
            view.setSelected(true);
        }
        list.add(view);
    }

    public View get(int index) {
        return list.get(index);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Only the upper bound is checked; a negative index passes here and get then throws
        // IndexOutOfBoundsException.
        if (arg0 >= size()) {
            throw new IllegalArgumentException("arg0 should less than size()");
        }
        setSelected(arg0);
    }

    public void setSelected(int index) {
        for (int i = 0; i < size(); i++) {
            get(i).setSelected(false);
        }
        get(index).setSelected(true);
    }

    public int size() {
        return list.size();
    }
}
