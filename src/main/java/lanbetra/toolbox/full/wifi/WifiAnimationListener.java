/*
 * Reacts to animation callbacks from BoostAnimController by changing views that WifiDetectActivity
 * owns. It reads and writes the activity's header helper, result panel, scan panel and shortcut
 * icon directly, so those fields must be set before the animator calls back. Only event codes 40
 * and 30 have an effect; any other code is only logged.
 */
package lanbetra.toolbox.full.wifi;

import android.widget.TextView;

import anim.compat.core.BaseAnimator;
import base.util.log.Logger;
import lanbetra.toolbox.full.R.color;
import lanbetra.toolbox.full.R.id;
import lanbetra.toolbox.full.boost.BoostAnimController;
import lanbetra.toolbox.full.iconicdroid.Toolbox;

class WifiAnimationListener implements BoostAnimController.AnimationCallback {

    final WifiDetectActivity activity;

    WifiAnimationListener(WifiDetectActivity wifiDetectActivity) {
        this.activity = wifiDetectActivity;
    }

    @Override
    public void onExit(int i, BaseAnimator animator) {
        Logger.log("T3357", "onAnimationStart " + i);
        // For code 40 the four header views become VISIBLE (0), the shortcut icon gets its icon,
        // tag and color, and the header animator starts. Code 30 instead hides the notice text
        // with INVISIBLE (4), which keeps its layout space.
        if (40 == i) {
            this.activity.headerHelper.iconView.setVisibility(0);
            this.activity.headerHelper.titleView.setVisibility(0);
            this.activity.headerHelper.summaryView.setVisibility(0);
            this.activity.headerHelper.detailView.setVisibility(0);
            this.activity.shortcutIcon.setIcon(Toolbox.Icon.AIO_ICON_CREATE_SHORTCUT);
            this.activity.shortcutIcon.setTag(Toolbox.Icon.AIO_ICON_CREATE_SHORTCUT.getFormattedName());
            this.activity.shortcutIcon.setColorRes(color.aio_def);
            // The activity itself becomes the click listener for the wifi_calc_ip_btn view.
            this.activity.findViewById(id.wifi_calc_ip_btn).setOnClickListener(this.activity);
            this.activity.headerHelper.getAnimator().start();
            // 8 is View.GONE. The result panel is made fully transparent here, and WifiRefreshTask
            // later sets its alpha back to 1 after repositioning the header.
            this.activity.findViewById(id.v_3).setVisibility(8);
            ViewAlphaHelper.setAlpha(this.activity.resultPanel, 0.0f);
        } else if (30 == i) {
            ((TextView) this.activity.scanPanel.header.noticePanel.findViewById(id.float_notice_panel_text_view)).setVisibility(4);
        }
    }

    @Override
    public void onEnter(int i, BaseAnimator animator) {
        Logger.log("T3357", "onAnimationEnd " + i);
        // Entering state 40 makes the header views and the result panel visible again and switches
        // the root background to bg_main_color. Because these calls only set values, the result is
        // the same whether or not onExit ran first.
        if (40 == i) {
            this.activity.headerHelper.titleView.setVisibility(0);
            this.activity.headerHelper.iconView.setVisibility(0);
            this.activity.headerHelper.summaryView.setVisibility(0);
            this.activity.headerHelper.detailView.setVisibility(0);
            this.activity.resultPanel.setVisibility(0);
            this.activity.rootView.setBackgroundColor(this.activity.context().getResources().getColor(color.bg_main_color));
            // The refresh is wrapped in catch Throwable, so a failing refresh keeps the visibility
            // and color changes already made and is only printed.
            try {
                if (this.activity.resultList != null) {
                    this.activity.resultList.refresh();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
