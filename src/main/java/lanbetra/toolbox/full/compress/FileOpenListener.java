/*
 * Handles a tap on a grid cell by reading a file path from the view's tag and opening the file
 * with the adapter's context. If the path no longer exists, it shows a short toast instead.
 */
package lanbetra.toolbox.full.compress;

import android.view.View;
import android.widget.Toast;

import com.velvatra.util.FileUtils;

import lanbetra.toolbox.full.R;

import java.io.File;

class FileOpenListener implements View.OnClickListener {
    final CompressListAdapter adapter;

    FileOpenListener(CompressListAdapter compressListAdapter) {
        adapter = compressListAdapter;
    }

    @Override
    public void onClick(View v) {
        try {
            String filePath = (String) v.getTag();
            // A view with no tagged path is ignored.
            if (filePath == null) {
                return;
            }
            File file = new File(filePath);
            if (file.exists()) {
                FileUtils.openFile(file, adapter.context);
            } else {
                Toast.makeText(adapter.context, R.string.cmp_file_removed, 0).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
