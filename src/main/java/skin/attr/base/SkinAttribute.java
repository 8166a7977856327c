/*
 * Handlers carry the resource type and id as public fields. copy() clones a handler, so each view
 * gets its own instance with those fields filled in.
 */
package skin.attr.base;

import android.view.View;

/**
 * One skinnable attribute of one view. A handler is registered once per view attribute name in
 * AttrRegistry and copied for each view that uses it.
 */
public abstract class SkinAttribute implements Cloneable {
    /**
     * Type name of the referenced resource: "color" or "drawable".
     */
    public String attrName;
    /**
     * Id of the referenced resource.
     */
    public int attrValue;

    /**
     * Sets the resource's current value on the view.
     */
    public abstract void apply(View view);

    public SkinAttribute copy() {
        try {
            // The class implements Cloneable, so clone cannot throw here; the AssertionError only
            // marks that impossible case.
            return (SkinAttribute) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
