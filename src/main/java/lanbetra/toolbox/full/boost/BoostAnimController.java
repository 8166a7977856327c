package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

import lanbetra.toolbox.full.R;
import util.StartupUtils;
import util.os.hardware.MemoryUtil;

/**
 * Drives the boost header view through numbered states. The constructor registers itself with the
 * view. onStateEnter and onStateExit toggle the progress text and the paused flag, and leaving
 * state 20 also sets the summary texts and the icon. The text builders choose strings by the level
 * held in the shared BoostMode and by totalSize or percent, so callers must set those public
 * fields before state 20 is left. animateCount passes the pair {value, 0} and durationMs to
 * b.h.a.I and attaches a CountTextUpdater that writes each reported value as a size.
 */
public class BoostAnimController {
    /**
     * Defaults to 2000 ms. It is read only when animateCount starts, so a change affects later
     * calls only.
     */
    private long durationMs = 2000;
    public int percent;
    public long freedSize;
    public long totalSize;
    public BoostHeaderView view;
    public BoostMode model;

    public BoostAnimController(BoostMode model, BoostHeaderView view) {
        this.model = model;
        this.view = view;
        // Registers back so the view can reach this controller, which means view must be non-null
        // here.
        this.view.setManager(this);
    }

    final Context getContext() {
        return view.getContext();
    }

    public void hideViews() {
        view.spiralBackground.setVisibility(View.INVISIBLE);
        view.iconImage.setVisibility(View.INVISIBLE);
        view.titleText.setVisibility(View.GONE);
        view.subtitleText.setVisibility(View.GONE);
    }

    public void stopAnimation() {
        view.spiralBackground.stop();
        view.clearListener();
        // A null token makes removeCallbacksAndMessages drop every pending callback and message on
        // refreshHandler.
        view.refreshHandler.removeCallbacksAndMessages(null);
    }

    public int getLevel() {
        return model.value;
    }

    public void setDurationMs(long duration) {
        try {
            durationMs = duration;
        } catch (Exception ex) {
        }
    }

    public void animateCount(TextView textView, long value) {
        b.h.a.I cxtAnim = b.h.a.I.a(new int[]{(int) value, 0});
        cxtAnim.a(durationMs);
        cxtAnim.a(new CountTextUpdater(this, textView));
        cxtAnim.f();
    }

    /**
     * State 20 shows the spiral and the progress text and pauses the view. State 30 hides the
     * progress text and unpauses it. Any other state does nothing.
     */
    public void onStateEnter(int curLevel, b.h.a.a_2 animation) {
        if (20 == curLevel) {
            view.spiralBackground.setVisibility(View.VISIBLE);

            TextView textView = (TextView) view.container.findViewById(R.id.progress_text);
            textView.setVisibility(View.VISIBLE);

            view.setPaused(true);
        } else if (30 == curLevel) {
            TextView textView = (TextView) view.container.findViewById(R.id.progress_text);
            textView.setVisibility(View.GONE);

            view.setPaused(false);
        }
    }

    /**
     * Leaving state 10 does nothing. Leaving state 20 picks both texts, swaps the icon for level
     * 47, plays the text animation, and then hides the progress text and unpauses.
     */
    public void onStateExit(int lastLevel, b.h.a.a_2 animation) {
        if (10 == lastLevel) {

        } else if (20 == lastLevel) {
            CharSequence text1 = null;
            // On first launch the summary is a fixed string chosen only by whether the level is
            // 46. Otherwise it is built from totalSize.
            if (StartupUtils.isFirstLaunch()) {
                if (46 == getLevel())
                    text1 = getContext().getString(2131625002);
                else
                    text1 = getContext().getString(2131624679);
            } else {
                text1 = buildSummaryText(getContext(), getLevel(), totalSize);
            }

            CharSequence text2 = null;
            // On first launch this shows a randomized percent, which is empty unless the level is
            // 46. Later launches show the size text.
            if (StartupUtils.isFirstLaunch()) {
                text2 = buildPercentText(getContext(), percent, getLevel());
            } else {
                text2 = buildSizeText(getContext(), getLevel(), totalSize);
            }

            if (47 == getLevel()) {
                // At level 47, totalSize acts as a flag: exactly 1 selects the barcode drawable,
                // and any other value selects another drawable.
                if (1 == totalSize)
                    view.iconImage.setImageResource(R.drawable.recmd_large_barcode);
                else
                    view.iconImage.setImageResource(2131165537);
            }

            view.playTextAnimation(text1, text2);

            TextView textView = (TextView) view.container.findViewById(R.id.progress_text);
            textView.setVisibility(View.GONE);

            view.setPaused(false);
        }
    }

    /**
     * Starts from a default string and replaces it only when appnum is positive. Level 1 inserts
     * appnum formatted as a byte size. Level 47 gives a fixed string only when appnum is 1 and an
     * empty string otherwise. Unlisted levels keep the default, and a thrown error keeps whatever
     * s already held.
     */
    public static CharSequence buildSummaryText(Context ctx, int level, long appnum) {
        String s = ctx.getString(2131624676);
        if (appnum > 0) {
            try {
                String memStr = Formatter.formatFileSize(ctx, appnum);
                if (1 == level) {
                    s = ctx.getString(2131624655, memStr);
                } else if (2 == level) {
                    s = ctx.getString(R.string.operation_unsuccesful);
                } else if (3 == level) {
                    s = ctx.getString(R.string.operation_unsuccesful);
                } else if (4 == level) {
                    s = ctx.getString(R.string.operation_unsuccesful);
                } else if (46 == level) {
                    s = ctx.getString(2131625002);
                } else if (47 == level) {
                    if (1 == appnum)
                        s = ctx.getString(2131625002);
                    else
                        s = "";
                }
            } catch (Throwable e) {
            }
        }
        return s;
    }

    /**
     * The random percent is drawn for every level but used only at level 46, where it is formatted
     * into a string and followed by a percent sign. Every other level returns an empty string.
     */
    public static CharSequence buildPercentText(Context ctx, int unusedappnum, int level) {
        String s = "";
        try {
            int percent = randomPercent(unusedappnum, level);
            if (46 == level) {
                s = ctx.getString(2131625001, percent) + "%";
            }
        } catch (Throwable e) {
        }
        return s;
    }

    /**
     * Draws from a band chosen by unusedappnum and then subtracts 58 at level 46. For example,
     * unusedappnum 5 gives 60 to 70, or 2 to 12 at level 46. A value above 20 gives 80 to 100, or
     * 22 to 42 at level 46.
     */
    public static int randomPercent(int unusedappnum, int level) {
        int percent = 0;
        if (unusedappnum <= 10) {
            percent = new Random().nextInt(11) + 60;
        } else if (unusedappnum <= 20) {
            percent = new Random().nextInt(11) + 70;
        } else {
            percent = new Random().nextInt(21) + 80;
        }

        if (46 == level) {
            percent -= 58;
        }

        return percent;
    }

    public static CharSequence buildSizeText(Context ctx, int level, long appnum) {
        String s = ctx.getString(2131624677);
        if (appnum > 0) {
            try {
                if (46 == level) {
                    // Whole percent of total memory, truncated by integer division: 512 MB of 2048
                    // MB gives 25. A total of 0 would throw ArithmeticException, which the catch
                    // absorbs, leaving the default string.
                    long percent = appnum * 100 / MemoryUtil.getTotalMemory();
                    s = ctx.getString(2131625001, Long.valueOf(percent)) + "%";
                } else if (47 == level) {
                    if (1 == appnum)
                        s = ctx.getString(2131625008);
                    else
                        s = ctx.getString(2131625006);
                }
            } catch (Throwable e) {
            }
        }
        return s;
    }

    /**
     * Implementers receive the state number on both entry and exit. BoostPlusViewHolder stores one
     * through setCallback.
     */
    public interface AnimationCallback {
        void onEnter(int i, b.h.a.a_2 animation);
        void onExit(int i, b.h.a.a_2 animation);
    }

}
