/*
 * Looks up theme drawables and colors by resource id, delegating each call to the shared
 * IconLoader instance.
 */
package lanbetra.toolbox.full;

import android.graphics.drawable.Drawable;

public class ThemeResources {

	public static Drawable getThemeDrawable(int resId) {
		return com.manager.loader.IconLoader.getInstance().getDrawable(resId);
	}

	public static int getThemeColor(int resId) {
		return com.manager.loader.IconLoader.getInstance().getColor(resId);
	}

}
