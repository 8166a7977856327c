/*
 * Builds a real activity in Robolectric, inflates the empty-list layout into a FrameLayout, and
 * compares the current text colours of its content and icon TextViews with the two colour
 * resources. Each check follows a step: inflation, a DataChangedEvent on the default EventBus
 * after attaching, and another event after detaching. Between steps the colours are set to red, so
 * each assertion shows whether the event really reapplied them.
 */
package base.android.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import base.skin.event.DataChangedEvent;

import com.manager.loader.IconLoader;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.baseresources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonEmptyViewTest {

    /**
     * The file manager's empty view takes the skin colours when inflated and re-reads them on a
     * DataChangedEvent, but only while it is attached to a window.
     */
    @Test
    public void reskinsOnDataChangedEventWhileAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IconLoader.getInstance().init(activity);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // With attachToRoot false the view gets layout params but no parent, so the first
        // assertions see only what inflation applied.
        CommonEmptyView view = (CommonEmptyView) LayoutInflater.from(activity)
                .inflate(R.layout.list_common_empty_view, root, false);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        TextView icon = (TextView) view.findViewById(R.id.iv_default);
        int skinText = activity.getResources().getColor(R.color.common_empty_view_text_color);
        int skinIcon = activity.getResources().getColor(R.color.common_empty_view_color);
        assertEquals(skinText, content.getCurrentTextColor());
        assertEquals(skinIcon, icon.getCurrentTextColor());

        root.addView(view);
        // Running the main looper lets any work posted when the view joined the window finish
        // before an event is sent.
        ShadowLooper.idleMainLooper();
        // Red first, so the next assertions prove the event put the skin colours back instead of
        // leaving earlier ones.
        content.setTextColor(Color.RED);
        icon.setTextColor(Color.RED);
        EventBus.getDefault().post(new DataChangedEvent());
        assertEquals(skinText, content.getCurrentTextColor());
        assertEquals(skinIcon, icon.getCurrentTextColor());

        ((ViewGroup) view.getParent()).removeView(view);
        // The view is now out of the window. If the event still changed colours, this red would be
        // overwritten.
        content.setTextColor(Color.RED);
        EventBus.getDefault().post(new DataChangedEvent());
        assertEquals(Color.RED, content.getCurrentTextColor());
    }
}
