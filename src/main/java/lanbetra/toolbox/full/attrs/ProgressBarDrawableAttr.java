/*
 * Skin attribute that replaces a ProgressBar's progress drawable with the one IconLoader resolves
 * from the attribute value, then redraws it; it acts only when the attribute name is "drawable"
 * and ignores other views.
 */
package lanbetra.toolbox.full.attrs;

import android.view.View;
import android.widget.ProgressBar;

import com.manager.loader.IconLoader;
import debug.android.log.Logger;
import skin.attr.base.SkinAttribute;

public class ProgressBarDrawableAttr extends SkinAttribute {

    @Override
    public void apply(View view) {
        if( view instanceof ProgressBar ){
            ProgressBar progressBar = (ProgressBar) view;
            if("drawable".equals(attrName)) {
                Logger.log("attr1","ProgressBarDrawableAttr");
                progressBar.setProgressDrawable(IconLoader.getInstance().getDrawable(attrValue));
                progressBar.invalidate();
            }
        }
    }
}
