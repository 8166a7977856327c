/*
 * A single callback taking a view and the attributes to skin on it, given as DynamicAttr.
 */
package skin.loader.listener;

import android.view.View;

import java.util.List;

import skin.loader.attr.DynamicAttr;

/**
 * Implemented by screens that accept views built in code for skinning.
 */
public interface DynamicViewListener {
    void dynamicAddView(View view, List<DynamicAttr> pDAttrs);
}
