/*
 * Message handler that updates WifiDetectActivity's check rows as detection moves forward. A row
 * is marked complete by hiding its panel, showing its tool_bar view and recoloring its back_icon
 * text. Code 1 handles row 0: an arg1 of 0 shows an error icon, hides all later rows, sets
 * detectState to 2 and schedules code 4, while any other arg1 marks the row complete. Code 2 marks
 * row arg1 complete, code 3 shows row arg1's panel, and code 4 shows the result and finishes
 * detection.
 */
package lanbetra.toolbox.full.wifi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import base.multlang.MultLangTextView;

import com.iconics.view.IconicsTextView;
import lanbetra.toolbox.full.R;

class WifiDetectHandler extends Handler {
    final WifiDetectActivity activity;

    WifiDetectHandler(WifiDetectActivity wifiDetectActivity) {
        this.activity = wifiDetectActivity;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 1:
                    if (message.arg1 == 0) {
                        // The progress animation is stopped because detection ends here once row 0
                        // fails.
                        this.activity.progressAnimator.cancel();
                        View view = (View) this.activity.checkViews.get(0);
                        view.findViewById(R.id.panel).setVisibility(View.INVISIBLE);
                        IconicsTextView iconicsTextView = (IconicsTextView) view.findViewById(R.id.tool_bar);
                        iconicsTextView.setText("{AIO_ICON_ERROR}");
                        iconicsTextView.setVisibility(View.VISIBLE);
                        // The loop starts at 1 so row 0 keeps its error icon while every later row
                        // is removed from the layout.
                        for (int i = 1; i < this.activity.checkViews.size(); i++) {
                            ((View) this.activity.checkViews.get(i)).setVisibility(View.GONE);
                        }
                        this.activity.detectState = 2;
                        // The 2000 ms delay keeps the error visible before code 4 shows the
                        // result.
                        sendEmptyMessageDelayed(4, 2000);
                        return;
                    }
                    View view2 = (View) this.activity.checkViews.get(0);
                    view2.findViewById(R.id.panel).setVisibility(View.INVISIBLE);
                    view2.findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
                    ((MultLangTextView) view2.findViewById(R.id.back_icon)).setTextColor(this.activity.getContext().getResources().getColor(R.color.thumbnail_icon_color));
                    return;
                case 2:
                    // arg1 is the row index. An index outside checkViews throws, and the catch
                    // block prints the error and drops the message.
                    View view3 = (View) this.activity.checkViews.get(message.arg1);
                    view3.findViewById(R.id.panel).setVisibility(View.INVISIBLE);
                    view3.findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
                    ((MultLangTextView) view3.findViewById(R.id.back_icon)).setTextColor(this.activity.getContext().getResources().getColor(R.color.thumbnail_icon_color));
                    return;
                case 3:
                    ((View) this.activity.checkViews.get(message.arg1)).findViewById(R.id.panel).setVisibility(View.VISIBLE);
                    return;
                case 4:
                    // detectState is passed to showResult as a long and also copied to resultCode;
                    // after a code-1 failure, both carry 2.
                    this.activity.resultPresenter.resultHolder.showResult((long) this.activity.detectState);
                    this.activity.resultPresenter.resultCode = this.activity.detectState;
                    this.activity.finishDetect();
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
