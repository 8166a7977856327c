/*
 * FragmentPagerAdapter base that keeps its FragmentManager and ViewPager, so a page's fragment can
 * be looked up by position. findFragmentByIndex rebuilds the tag that FragmentPagerAdapter gives
 * the fragments it adds, and asks the manager for that tag.
 */
package base.util.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class BasePagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fm;
    private ViewPager pager;

    public BasePagerAdapter(FragmentManager fm, ViewPager pager) {
        super(fm);
        setFM(fm);
        setPager(pager);
    }

    public FragmentManager getFM() {
        return fm;
    }

    public void setFM(FragmentManager fm) {
        this.fm = fm;
    }

    public ViewPager getPager() {
        return pager;
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    public Fragment findFragmentByIndex(int index) {
        // Returns null when that page has not been instantiated yet. The tag matches only while
        // getItemId keeps its default of returning the position.
        return getFM().findFragmentByTag(makeFragmentName(getPager().getId(), index));
    }

    private static String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }
}
