/*
 * A plain holder whose two public fields are set by the constructor and can be changed afterwards.
 */
package skin.loader.attr;

/**
 * A skinnable attribute of a view built in code: the view attribute's name (e.g. "background")
 * and the resource it takes its value from.
 */
public class DynamicAttr {
    public String attrName;
    public int refResId;

    public DynamicAttr(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }
}
