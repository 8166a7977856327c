/*
 * A preference category whose header is a TextView restyled every time the framework creates it.
 * The style is status-bar colors from IconLoader, a 36dp height, 16dp left padding and 13sp
 * vertically centred text in the default typeface. The most recently created header is kept so
 * that the two color setters can recolor it later.
 */
package base.util.ui.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.util.DensityUtil;

import com.manager.loader.IconLoader;

import lanbetra.toolbox.full.baseresources.R;

public class ColorfulPreferenceCategory extends PreferenceCategory {
    /**
     * Latest header view returned by onCreateView. It is null before the first call, so until then
     * the setters do nothing.
     */
    private TextView titleView;

    public ColorfulPreferenceCategory(Context context) {
        super(context);
    }

    public ColorfulPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorfulPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * A color set here is lost whenever onCreateView runs again, because initTitleStyle reapplies
     * the default colors to the new header.
     */
    public void setTitleBackgroundColor(int color) {
        if (titleView != null) {
            titleView.setBackgroundColor(color);
        }

    }

    public void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        titleView = null;
        try {
            // If the superclass view is not a TextView (ClassCastException) or its creation
            // throws, a bare TextView is used instead, so a header is still shown and styled.
            titleView = (TextView) super.onCreateView(parent);
        } catch (Exception e) {
            titleView = new TextView(parent.getContext());
        }
        initTitleStyle(titleView);
        return titleView;
    }

    private void initTitleStyle(TextView titleView) {
        // Any exception, for example from IconLoader or DensityUtil, stops styling at that step
        // and leaves the later properties unset. The view is still returned by onCreateView.
        try {
            titleView.setBackgroundColor(IconLoader.getInstance().getColor(R.color.common_statusbar_bg));
            titleView.setHeight(DensityUtil.dp2px(getContext(), 36.0f));
            titleView.setPadding(DensityUtil.dp2px(getContext(), 16.0f), 0, 0, 0);
            titleView.setTextColor(IconLoader.getInstance().getColor(R.color.common_statusbar_text_color));
            titleView.setTypeface(Typeface.DEFAULT);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
