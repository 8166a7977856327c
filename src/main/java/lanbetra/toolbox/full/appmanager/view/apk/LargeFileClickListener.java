/*
 * Visitor built for one clicked view and list position. For a selected child whose file exists at
 * its path, it forwards the click to fragment.handleItemClick. If the file is missing, it shows a
 * short toast with the large_files_no_exist text instead. Children that are not selected are
 * ignored.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import android.view.View;
import android.widget.Toast;

import com.cyraren.applocker.R;

import base.util.ui.listview.ChildVisitor;

import java.io.File;

class LargeFileClickListener implements ChildVisitor {
    final ApkManagerFragment fragment;
    final View view;
    final int position;

    LargeFileClickListener(ApkManagerFragment fragment,
                           View view, int position) {
        this.fragment = fragment;
        this.view = view;
        this.position = position;
    }

    @Override
    public void visit(int groupPosition, int childPosition) {
        ApkItem apkItem = (ApkItem) this.fragment.adapter.getChild(groupPosition, childPosition);
        if (apkItem.selected) {
            File file = new File(apkItem.path);
            if (file.exists())
                this.fragment.handleItemClick(view, this.position);
            else {
                Toast.makeText(this.fragment.getAttachedContext(),
                        R.string.large_files_no_exist, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
