/*
 * Skin attribute that recolors the icon of an IconicsImageView, not its background, with the color
 * IconLoader resolves from the attribute value; it acts only when the name is "color" and ignores
 * other views.
 */
package lanbetra.toolbox.full.attrs;

import android.view.View;

import com.iconics.view.IconicsImageView;
import com.manager.loader.IconLoader;
import debug.android.log.Logger;
import skin.attr.base.SkinAttribute;

public class IconicsImageViewColorAttr extends SkinAttribute {

    @Override
    public void apply(View view) {
        if ((view instanceof IconicsImageView)) {
            IconicsImageView iconicsImageView = (IconicsImageView) view;
            if ("color".equals(attrName)) {
                Logger.log("attr1", "IconicsImageViewBgColorAttr");
                iconicsImageView.setColor(IconLoader.getInstance().getColor(attrValue));
            }
        }
    }
}
