/*
 * Data for one clean entry, with key, display texts, candidate paths, children, size and flags,
 * used as a list child. Selecting an entry also checks it. findPath picks the first candidate path
 * that AppVersionUtil reports available and selects the entry.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.text.TextUtils;

import base.util.AppVersionUtil;
import base.util.ui.listview.ChildItem;

import java.util.ArrayList;
import java.util.List;

public class CleanItem implements ChildItem {
    public String key;
    public String path;
    public String summary;
    public String subtitle;
    public String[] paths;
    public String iconUri;
    public List<CleanItem> children;
    public long size;
    public boolean hidden;
    public boolean visible;
    public boolean special;
    public boolean selected;
    public boolean checked;
    public int type;

    /**
     * key must not be null, because key.equals is called on it.
     */
    public CleanItem(String key) {
        hidden = false;
        visible = false;
        special = false;
        this.key = key;
        children = new ArrayList();
        // The literal key "9" marks the entry special. The reason is not stated here.
        if (key.equals("9")) {
            special = true;
        }
    }

    /**
     * Selecting also sets checked to the same value. setChecked alone leaves selected unchanged.
     */
    public boolean setSelected(boolean flag) {
        selected = flag;
        setChecked(flag);
        return isSelected();
    }

    public boolean setChecked(boolean flag) {
        checked = flag;
        return isChecked();
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    /**
     * Scans paths in order and stops at the first available one, which becomes the path and
     * selects the entry. A null or empty paths array leaves everything unchanged. The result is
     * true only when the entry is selected and has a non-empty path, so an entry selected earlier
     * with a path returns true even if no candidate matched now.
     */
    public boolean findPath(Context context) {
        boolean result = false;
        int i = 0;
        while (paths != null && i < paths.length) {
            if (!AppVersionUtil.isAvailable(context, paths[i])) {
                i++;
            } else {
                setPath(paths[i]);
                setSelected(true);
                break;
            }
        }
        if (isSelected() && !TextUtils.isEmpty(getPath())) {
            result = true;
        }
        return result;
    }

    /**
     * The id is the size in bytes, so size-based comparators such as SizeDescComparator sort by
     * getId.
     */
    @Override
    public long getId() {
        return size;
    }

    public void setPath(String str) {
        path = str;
    }
}
