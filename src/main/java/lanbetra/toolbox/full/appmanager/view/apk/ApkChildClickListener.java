/*
 * Visitor that acts on a child only if its ApkItem is checked. If the item's file still exists, it
 * forwards the stored view and position to the fragment's onClick.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import android.view.View;
import android.widget.Toast;

import base.util.ui.listview.ChildVisitor;

import lanbetra.toolbox.full.R;

import java.io.File;

class ApkChildClickListener implements ChildVisitor {
    final ApkManagerFragment fragment;
    final View view;
    final int position;

    ApkChildClickListener(ApkManagerFragment fragment, View view, int position) {
        this.fragment = fragment;
        this.view = view;
        this.position = position;
    }

    @Override
    public void visit(int groupPosition, int childPosition) {
        ApkItem showItem = (ApkItem) fragment.adapter.getChild(groupPosition, childPosition);

        if (showItem.checked) {
            if (!new File(showItem.path).exists()) {
                // Duration 0 is Toast.LENGTH_SHORT. When the file is gone, the click is not
                // forwarded.
                Toast.makeText(fragment.getContext(), R.string.file_not_exists, 0).show();
            } else {
                fragment.onClick(view, position);
            }
        }
    }
}
