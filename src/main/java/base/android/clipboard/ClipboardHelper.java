package base.android.clipboard;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardHelper {
    public static void copyText(Context context, String text) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService("clipboard");
            clipboardManager.setText(text);
        } catch (Throwable e) {
            // Any failure is only logged; the text is then simply not copied.
            e.printStackTrace();
        }

    }
}
