/*
 * Skin attribute that, for a CheckBox whose attribute name is "drawable", swaps the check box's
 * button image for the drawable IconLoader returns for the attribute value, then redraws it; any
 * other view or name does nothing.
 */
package lanbetra.toolbox.full.attrs;

import android.view.View;
import android.widget.CheckBox;

import com.manager.loader.IconLoader;
import debug.android.log.Logger;
import skin.attr.base.SkinAttribute;

public class CheckBoxButtonDrawableAttr extends SkinAttribute {

    @Override
    public void apply(View view) {
        if( view instanceof  CheckBox ){
            CheckBox checkBox = (CheckBox) view;
            if("drawable".equals(attrName)) {
                Logger.log("attr1","CheckBoxButtonDrawableAttr");
                checkBox.setButtonDrawable(IconLoader.getInstance().getDrawable(attrValue));
                checkBox.invalidate();
            }
        }
    }
}
