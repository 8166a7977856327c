/*
 * Static shortcuts that hand a drawable or colour resource id to the IconLoader singleton and
 * return what it resolves.
 */
package lanbetra.toolbox.full;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.manager.loader.IconLoader;

public class ResourceHelper {
    public static Drawable getDrawable(@DrawableRes int res) {
        return IconLoader.getInstance().getDrawable(res);
    }

    public static int getColor(@ColorRes int res) {
        return IconLoader.getInstance().getColor(res);
    }

}
