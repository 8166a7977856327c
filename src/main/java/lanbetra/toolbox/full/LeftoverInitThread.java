/*
 * Runs on its own thread and streams the asset in 8 KB chunks into the target file, creating its
 * parent folders and replacing any earlier copy. Any failure is only printed, so the caller gets
 * no signal.
 */
package lanbetra.toolbox.full;

import android.content.Context;

import lanbetra.toolbox.full.clean.leftover.LeftoverPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the leftover-path database shipped in the assets ("filepath.db") to
 * LeftoverPaths.dbPath. Without that asset nothing is written, and the leftover cleaner finds no
 * entries.
 */
class LeftoverInitThread extends Thread {

    final Context context;

    LeftoverInitThread(Context context) {
        // Only the application context is kept, so the thread does not hold an Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open("filepath.db");
            File file = new File(LeftoverPaths.dbPath);
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the stream, and only the len bytes actually read are
            // written, because the last chunk is usually short.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
