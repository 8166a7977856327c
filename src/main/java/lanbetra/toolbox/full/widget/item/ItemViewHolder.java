/*
 * Binds one widget slot to its title, icon and container views, looked up by id in an Activity,
 * and lets callers set the title and icon without first checking whether those views were found.
 */
package lanbetra.toolbox.full.widget.item;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemViewHolder {

    public int position;

    public TextView titleView;
    public ImageView iconView;
    public LinearLayout container;
    public int containerId;

    /**
     * Each cast throws ClassCastException if the id names a view of another type, while an id with
     * no view leaves that field null, which the setters below tolerate.
     */
    public ItemViewHolder(Activity activity, int pos, int tvId, final int ivId, int grId) {
        position = pos;
        containerId = grId;
        titleView = (TextView) activity.findViewById(tvId);
        iconView = (ImageView) activity.findViewById(ivId);
        container = (LinearLayout) activity.findViewById(grId);
    }

    public void setIconBitmap(Bitmap bitmap) {
        if (iconView != null) {
            iconView.setImageBitmap(bitmap);
        }
    }

    public void setIconDrawable(Drawable draw) {
        if (iconView != null) {
            iconView.setImageDrawable(draw);
        }
    }

    public void setTitle(String txt) {
        if (titleView != null) {
            titleView.setText(txt);
        }
    }
}
