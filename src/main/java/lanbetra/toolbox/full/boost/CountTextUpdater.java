/*
 * On each update, reads the integer from animation.n(), raises negative values to 0, and shows the
 * result as a formatted size in the TextView using the controller's context.
 */
package lanbetra.toolbox.full.boost;

import android.widget.TextView;

import base.util.format.FileSizeFormatter;

class CountTextUpdater implements b.h.a.I.b_2 {
    final BoostAnimController outer;
    final TextView view;
    CountTextUpdater(BoostAnimController c, TextView textView) {
        outer = c;
        view = textView;
    }

    @Override
    public void a(b.h.a.I animation)
    {
        int value = (Integer)animation.n();
        if (value < 0)
            value = 0;

        view.setText(
                FileSizeFormatter.formatSize(outer.getContext(), value));
    }
}
