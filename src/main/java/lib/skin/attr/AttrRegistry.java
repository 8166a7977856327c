/*
 * Maps view attribute names to prototype handlers. get() clones the prototype for each use and
 * fills in the resource type and id on the clone, leaving the prototypes unchanged.
 */
package lib.skin.attr;

import java.util.HashMap;
import java.util.Map;

import skin.attr.base.SkinAttribute;

/**
 * Skin attribute handlers by view attribute name. "background" and "textColor" are built in;
 * the application registers the others at start-up.
 */
public class AttrRegistry {
    private static final Map<String, SkinAttribute> handlers = new HashMap<String, SkinAttribute>();

    static {
        // Runs when the class is first used, before any outside register call takes effect, so a
        // later register under these names replaces the built-ins.
        register("background", new BackgroundAttr());
        register("textColor", new TextColorAttr());
    }

    public static void register(String attrName, SkinAttribute handler) {
        handlers.put(attrName, handler);
    }

    public static boolean isSupported(String attrName) {
        return handlers.containsKey(attrName);
    }

    /**
     * A new handler for one view, or null when attrName is not registered.
     */
    public static SkinAttribute get(String attrName, int resId, String typeName) {
        SkinAttribute handler = handlers.get(attrName);
        if (handler == null) {
            return null;
        }
        SkinAttribute attr = handler.copy();
        attr.attrName = typeName;
        attr.attrValue = resId;
        return attr;
    }
}
