/*
 * Sets text colour only on TextViews and only for "color" resources, loading them as colour state
 * lists; anything else is left alone.
 */
package lib.skin.attr;

import android.view.View;
import android.widget.TextView;

import com.manager.loader.IconLoader;

import skin.attr.base.SkinAttribute;

/**
 * Skins a TextView's text colour; a colour resource may be a selector.
 */
class TextColorAttr extends SkinAttribute {

    @Override
    public void apply(View view) {
        if (view instanceof TextView && "color".equals(attrName)) {
            ((TextView) view).setTextColor(IconLoader.getInstance().getColorStateList(attrValue));
        }
    }
}
