/*
 * Wires a two-tab bar found under R.id.by_tab_root to a ViewPager, and sets the text of its left
 * and right titles. setupTabs gives each tab layout the caller's click listener and adds it to a
 * BaseRadioSelectGroup. That group then becomes the pager's page-change listener, so the selected
 * tab follows the current page. The Activity overloads look up the tab root and pass it to the
 * View overloads, which search again from that view; a view's findViewById also matches the view
 * itself.
 */
package com.cyraren.applocker.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyraren.applocker.R;
import com.cyraren.applocker.view.BaseRadioSelectGroup;

public class TabBarHelper {
    public static void setupTabs(Activity activity, View.OnClickListener listener, ViewPager viewPager) {
        // The activity must contain R.id.by_tab_root; otherwise findViewById returns null and the
        // call on it throws.
        setupTabs(activity.findViewById(R.id.by_tab_root), listener, viewPager);
    }

    public static void setRightTabText(Activity activity, String text) {
        setRightTabText(activity.findViewById(R.id.by_tab_root), text);
    }

    public static void setupTabs(View view, View.OnClickListener listener, ViewPager viewPager) {
        {
            LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.by_tab_root);
            if (rootLayout != null && viewPager != null) {
                BaseRadioSelectGroup group = new BaseRadioSelectGroup();

                {
                    LinearLayout leftLayout = (LinearLayout) rootLayout.findViewById(R.id.by_left_layout);
                    if (leftLayout != null) {
                        leftLayout.setOnClickListener(listener);
                        // Tabs are added left then right, so the left tab is index 0 for page 0
                        // and starts selected; if the left layout is missing, the right tab takes
                        // index 0.
                        group.add(leftLayout);
                    }
                }
                {
                    LinearLayout rightLayout = (LinearLayout) rootLayout.findViewById(R.id.by_right_layout);
                    if (rightLayout != null) {
                        rightLayout.setOnClickListener(listener);
                        group.add(rightLayout);
                    }
                }

                // This setter keeps a single listener, so it replaces any page-change listener set
                // earlier on the pager.
                viewPager.setOnPageChangeListener(group);
            }
        }
    }

    public static void setRightTabText(View view, String text) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.by_tab_root);
        if (layout == null) {
            return;
        }
        TextView textView = (TextView) layout.findViewById(R.id.by_title_right);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void setLeftTabText(Activity activity, String text) {
        setLeftTabText(activity.findViewById(R.id.by_tab_root), text) ;
    }

    public static void setLeftTabText(View view, String text) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.by_tab_root);
        if (layout == null) {
            return;
        }
        TextView textView = (TextView) layout.findViewById(R.id.by_title_left) ;
        if (textView != null) {
            textView.setText(text);
        }
    }
}
