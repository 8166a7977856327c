/*
 * Adds nothing to DynamicAttr; the constructor passes both values straight through.
 */
package ui.dynamic.item;

import skin.loader.attr.DynamicAttr;

/**
 * The fragments' name for a skinnable attribute of a view built in code.
 */
public class DynamicItem extends DynamicAttr {

    public DynamicItem(String attrName, int refResId) {
        super(attrName, refResId);
    }
}
