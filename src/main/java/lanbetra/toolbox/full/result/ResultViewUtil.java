/*
 * Computes pixel heights for the result screen. The minimum height is the sum of the widget
 * height, the bottom view height and the system navigation bar height.
 */
package lanbetra.toolbox.full.result;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import debug.android.log.Logger;

import lanbetra.toolbox.full.R;

/**
 * 结果页面 视图工具类
 * 计算结果页面所需的最小高度
 */
public class ResultViewUtil {

    /**
     * 获取结果页面最小高度
     *
     * @param activity Activity实例
     * @return 最小高度 = widget高度 + bottomView高度 + 导航栏高度
     */
    public static int getMinimumHeight(Activity activity) {
        int widgetHeight = util.ui.WidgetUtils.getWidgetHeight(activity);
        int bottomViewHeight = layout.inset.bottom.BottomViewUtils.getBottomViewHeight(activity);
        int navBarHeight = getNavigationBarHeight(activity);
        int extra = (int) activity.getResources().getDimension(R.dimen.result_bottom_view_height);
        Logger.log("ResultViewUtil", String.format("HT::getMinimumHeight %1s %2s %3s %4s",
                widgetHeight, bottomViewHeight, navBarHeight, extra));
        // For example, heights of 600, 150 and 96 give a minimum of 846 pixels.
        return widgetHeight + bottomViewHeight + navBarHeight;
    }

    /**
     * 获取虚拟导航栏高度
     *
     * @param context 上下文
     * @return 导航栏高度，无则返回0
     */
    public static int getNavigationBarHeight(Context context) {
        int navBarHeight = 0;
        try {
            Resources res = context.getResources();
            // Looks up the system dimension by name in the android package. getIdentifier returns
            // 0 when the dimension is absent, and any error is swallowed, so the result falls back
            // to 0.
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                navBarHeight = res.getDimensionPixelSize(resourceId);
            }
        } catch (Throwable e) {
            // ignore
        }
        return navBarHeight;
    }
}
