/*
 * The same callback shape as DynamicViewListener, but the attribute list is typed as DynamicItem.
 */
package ui.dynamic.view;

import android.view.View;

import java.util.List;

import ui.dynamic.item.DynamicItem;

/**
 * Implemented by hosts that accept views built in code for skinning (see BaseFragment).
 */
public interface IDynamicNewView {
    void dynamicAddView(View view, List<DynamicItem> pDAttrs);
}
