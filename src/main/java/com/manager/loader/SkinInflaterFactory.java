/*
 * The activity's LayoutInflater consults onCreateView for each tag. Views marked for skinning are
 * built here through createView, their resource-backed attributes are turned into SkinAttribute
 * objects, and each view is kept with its attributes as a SkinItem. applySkin later replays every
 * stored attribute on its view, in the order the views were added, and the list lives until clean.
 */
package com.manager.loader;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.skin.attr.AttrRegistry;
import skin.attr.base.SkinAttribute;
import skin.loader.attr.DynamicAttr;

/**
 * Inflater factory of the skinned screens. It builds the views marked skin:enable="true"
 * (xmlns:skin="http://schemas.android.com/android/skin") itself and remembers their attributes
 * that AttrRegistry knows and that reference a resource; applySkin sets those again. Views built
 * in code join through addDynamicAttrs/addDynamicAttr. Unmarked views are left to the inflater.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory {
    private static final String NAMESPACE = "http://schemas.android.com/android/skin";
    private static final String ATTR_SKIN_ENABLE = "enable";
    /**
     * Tried in order for bare tag names, so "WebView" fails under android.widget. and
     * android.view. before it is found under android.webkit.
     */
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    private final List<SkinItem> skinItems = new ArrayList<SkinItem>();

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // A missing flag counts as false; returning null leaves the tag to the inflater's own
        // handling.
        if (!attrs.getAttributeBooleanValue(NAMESPACE, ATTR_SKIN_ENABLE, false)) {
            return null;
        }
        View view = createView(context, name, attrs);
        // When the class could not be built, returning null again hands the tag back to the
        // inflater.
        if (view == null) {
            return null;
        }
        List<SkinAttribute> viewAttrs = new ArrayList<SkinAttribute>();
        Resources res = context.getResources();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            // A compiled layout gives a resource reference as "@" followed by the decimal id, so
            // "@123" parses to id 123.
            String attrValue = attrs.getAttributeValue(i);
            // Only references ("@<id>") can change with the skin.
            if (!AttrRegistry.isSupported(attrName) || attrValue == null || !attrValue.startsWith("@")) {
                continue;
            }
            try {
                int id = Integer.parseInt(attrValue.substring(1));
                // The resource type name is passed along with the attribute name and id; a null
                // from the registry means that pair is not applied.
                SkinAttribute attr = AttrRegistry.get(attrName, id, res.getResourceTypeName(id));
                if (attr != null) {
                    viewAttrs.add(attr);
                }
            } catch (NumberFormatException e) {
                // "@null" and the like
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        // Views without a single usable attribute are not remembered.
        if (!viewAttrs.isEmpty()) {
            skinItems.add(new SkinItem(view, viewAttrs));
        }
        return view;
    }

    private View createView(Context context, String name, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A dotted name is a full class name and takes no prefix; if it fails, the inflater gets
        // the tag back.
        if (name.indexOf('.') != -1) {
            try {
                return inflater.createView(name, null, attrs);
            } catch (Exception e) {
                return null;
            }
        }
        // The first prefix that builds the view wins.
        for (String prefix : PREFIXES) {
            try {
                return inflater.createView(name, prefix, attrs);
            } catch (Exception e) {
                // try the next package
            }
        }
        return null;
    }

    /**
     * Sets every remembered attribute again from the current skin.
     */
    public void applySkin() {
        for (SkinItem item : skinItems) {
            item.apply();
        }
    }

    /**
     * Skins a view built in code now and on every later applySkin. Unknown attribute names are
     * skipped.
     */
    public void addDynamicAttrs(Context context, View view, List<DynamicAttr> pDAttrs) {
        // Unlike onCreateView, an id that is not a resource throws Resources.NotFoundException out
        // of this method.
        List<SkinAttribute> viewAttrs = new ArrayList<SkinAttribute>();
        Resources res = context.getResources();
        for (DynamicAttr dAttr : pDAttrs) {
            SkinAttribute attr = AttrRegistry.get(dAttr.attrName, dAttr.refResId,
                    res.getResourceTypeName(dAttr.refResId));
            if (attr != null) {
                viewAttrs.add(attr);
            }
        }
        // The item is kept even with no attributes, and it is applied at once so the view shows
        // the current skin before any applySkin.
        SkinItem item = new SkinItem(view, viewAttrs);
        skinItems.add(item);
        item.apply();
    }

    public void addDynamicAttr(Context context, View view, String attrName, int attrValueResId) {
        addDynamicAttrs(context, view, Collections.singletonList(new DynamicAttr(attrName, attrValueResId)));
    }

    /**
     * Forgets all views; the screen calls it when it is destroyed.
     */
    public void clean() {
        // Until this runs, the stored views and their contexts stay referenced.
        skinItems.clear();
    }

    private static class SkinItem {
        final View view;
        final List<SkinAttribute> attrs;

        SkinItem(View view, List<SkinAttribute> attrs) {
            this.view = view;
            this.attrs = attrs;
        }

        void apply() {
            for (SkinAttribute attr : attrs) {
                attr.apply(view);
            }
        }
    }
}
