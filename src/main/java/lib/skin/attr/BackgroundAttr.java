/*
 * Sets a background through IconLoader by resource type: "color" sets a colour, "drawable" sets a
 * drawable, and any other type leaves the view untouched.
 */
package lib.skin.attr;

import android.view.View;

import com.manager.loader.IconLoader;

import skin.attr.base.SkinAttribute;

/**
 * Skins a view's background from a colour or a drawable.
 */
class BackgroundAttr extends SkinAttribute {

    @Override
    public void apply(View view) {
        if ("color".equals(attrName)) {
            view.setBackgroundColor(IconLoader.getInstance().getColor(attrValue));
        } else if ("drawable".equals(attrName)) {
            view.setBackgroundDrawable(IconLoader.getInstance().getDrawable(attrValue));
        }
    }
}
