/*
 * Shows short messages in a toast built from a custom layout, through one lazily created shared
 * instance. The first call builds a Toast on the application context with horizontally centered
 * gravity and the given duration. Later calls reuse that toast and only replace its text, so their
 * duration is not applied. Every exception is caught and ignored.
 */
package base.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import lanbetra.toolbox.full.baseresources.R;

public class CustomToast {
    private static CustomToast instance = null;
    private Toast toast;

    public static CustomToast getInstance() {
        if (instance == null) {
            instance = new CustomToast();
        }
        return instance;
    }

    public static void show(Context context, String text, int duration) {
        getInstance().display(context, text, duration);
    }

    public void display(Context context, String text, int duration) {
        try {
            toast = createToast(context, text, duration);
            toast.show();
        }catch (Exception e){
        }
    }

    private Toast createToast(Context context, String text, int duration) {
        try{
            if (toast != null) {
                // Reusing the toast keeps the first call's view and duration; only the text view
                // changes.
                TextView tv = (TextView) toast.getView().findViewById(R.id.custom_toast_tv);
                tv.setText(text);
            } else {
                toast = new Toast(context.getApplicationContext());
                int gravity = toast.getGravity();
                toast.setGravity(gravity |Gravity.CENTER_HORIZONTAL,
                        toast.getXOffset(),
                        toast.getYOffset());
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext()
                        .getSystemService("layout_inflater");
                View v = inflater.inflate(R.layout.toast_custom, null);
                TextView tv = (TextView) v.findViewById(R.id.custom_toast_tv);
                tv.setText(text);
                toast.setView(v);
                toast.setDuration(duration);
            }
        }catch (Exception e){
        }
        // Stays null if building the first toast failed.
        return toast;
    }

    public static Toast makeToast(Context context, String text, int duration) {
        return getInstance().createToast(context, text, duration);
    }

    public static void showResource(Context context, int textResId, int duration) {
        // Resolves the string on the caller's context, so the current locale applies, then
        // delegates to show.
        String text = context.getString(textResId);
        show(context, text, duration);
    }
}
