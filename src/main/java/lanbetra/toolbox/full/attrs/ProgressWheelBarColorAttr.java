/*
 * Skin attribute that sets the bar color of a ProgressWheel to the color IconLoader resolves from
 * the attribute value; it acts only when the attribute name is "color" and leaves other views
 * unchanged.
 */
package lanbetra.toolbox.full.attrs;

import android.view.View;

import com.manager.loader.IconLoader;
import com.pnikosis.materialishprogress.ProgressWheel;
import debug.android.log.Logger;
import skin.attr.base.SkinAttribute;

public class ProgressWheelBarColorAttr extends SkinAttribute {

    @Override
    public void apply(View view) {
        if( view instanceof ProgressWheel ){
            ProgressWheel progressWheel = (ProgressWheel) view;
            if("color".equals(attrName)) {
                Logger.log("attr1","ProgressWheelBarColorAttr apply");
                progressWheel.setBarColor(IconLoader.getInstance().getColor(attrValue));
            }
        }
    }
}
