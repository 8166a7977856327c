/*
 * Skin attribute that replaces the drawable a ProgressBar shows in indeterminate mode with the one
 * IconLoader resolves from the attribute value, then redraws it; only the attribute name
 * "drawable" triggers it, and other views are ignored.
 */
package lanbetra.toolbox.full.attrs;

import android.view.View;
import android.widget.ProgressBar;

import com.manager.loader.IconLoader;
import debug.android.log.Logger;
import skin.attr.base.SkinAttribute;

public class ProgressBarIndeterminateDrawableAttr extends SkinAttribute {

    @Override
    public void apply(View view) {
        if( view instanceof ProgressBar ){
            ProgressBar progressBar = (ProgressBar) view;
            if("drawable".equals(attrName)) {
                Logger.log("attr1","ProgressBarDrawableAttr");
                progressBar.setIndeterminateDrawable(IconLoader.getInstance().getDrawable(attrValue));
                progressBar.invalidate();
            }
        }
    }
}
