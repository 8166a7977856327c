/*
 * Keeps a row of views, one per ViewPager page, in a selected state that matches the current page.
 * Registered as a page change listener, onPageSelected selects the view at the new position and
 * clears all the others.
 */
package base.util.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BaseRadioSelectGroup implements ViewPager.OnPageChangeListener {

    private List<View> list = new ArrayList<View>();

    public void add(View v) {
        // The first view added starts selected, to match page 0 before any page change.
        if (size() == 0) {
            v.setSelected(true);
        }
        list.add(v);
    }

    public int size() {
        return list.size();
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
        // Positions at or past the number of registered views are rejected with
        // IllegalArgumentException.
        if (arg0 < size()) {
            setSelected(arg0);
        } else {
            throw new IllegalArgumentException("arg0 should less than size()");
        }
    }

    public void setSelected(int index) {
        for (int i = 0; i < size(); i++) {
            get(i).setSelected(false);
        }
        get(index).setSelected(true);
    }

}
