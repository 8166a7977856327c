/*
 * Skin attribute that paints the background of an IconicsImageView with the color IconLoader
 * resolves from the attribute value; it acts only when the attribute name is "color" and ignores
 * every other view or name.
 */
package lanbetra.toolbox.full.attrs;

import android.view.View;

import com.iconics.view.IconicsImageView;
import com.manager.loader.IconLoader;
import debug.android.log.Logger;
import skin.attr.base.SkinAttribute;

public class IconicsImageViewBgColorAttr extends SkinAttribute {

    @Override
    public void apply(View view) {
        if((view instanceof IconicsImageView)){
            IconicsImageView iconicsImageView = (IconicsImageView)view;
            if("color".equals(attrName)) {
                Logger.log("attr1", "IconicsImageViewBgColorAttr");
                iconicsImageView.setBackgroundColor(IconLoader.getInstance().getColor(attrValue));
                iconicsImageView.invalidate();
            }
        }
    }
}
