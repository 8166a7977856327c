/*
 * Orders image groups by name with a locale-aware Collator. It is used by the adapter's
 * sortGroups.
 */
package lanbetra.toolbox.full.compress;

import java.text.Collator;
import java.util.Comparator;

import lanbetra.toolbox.full.compress.entity.ImageGroup;

class NameComparator implements Comparator<ImageGroup> {
    final CompressListAdapter adapter;

    NameComparator(CompressListAdapter compressListAdapter) {
        adapter = compressListAdapter;
    }

    @Override
    public int compare(ImageGroup lhs, ImageGroup rhs) {
        // A Collator for the default locale is fetched on every comparison.
        return Collator.getInstance().compare(lhs.name, rhs.name);
    }
}
