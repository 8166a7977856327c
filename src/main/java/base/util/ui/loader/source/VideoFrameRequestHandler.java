/*
 * Picasso request handler that turns "video" scheme URIs into a small thumbnail from the start of
 * a local video. load takes the URI path as the file path. extractFrame grabs a frame with
 * MediaMetadataRetriever and scales it so its longer side is at most 128 pixels. The bitmap goes
 * to Picasso directly rather than as an encoded stream.
 */
package base.util.ui.loader.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import base.util.CleanState;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class VideoFrameRequestHandler extends RequestHandler {
    public final static String TAG = "f";
    private Context context;

    public VideoFrameRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        boolean result = false;
        try {
            String scheme = data.uri.getScheme();
            CleanState.log(TAG, "LD::canHandleRequest scheme " + scheme);
            result = "video".equals(scheme);
        } catch (Throwable e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public RequestHandler.Result load(final Request data, int arg1) {

        RequestHandler.Result result = null;
        String path = data.uri.getPath();
        CleanState.log(TAG, "LD::load pkgName " + path);

        try {
            Bitmap bitmap = extractFrame(path);
            if (bitmap != null) {
                // Passing the Bitmap itself skips decoding; the source is reported as MEMORY.
                result = new RequestHandler.Result(bitmap, Picasso.LoadedFrom.MEMORY);
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
        // Stays null when no frame could be read.
        return result;
    }


    private Bitmap extractFrame(String videoPath) throws IOException {

        Bitmap originalFrame = null;
        {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {

                mediaMetadataRetriever.setDataSource(videoPath);
                // Time 0 asks for the frame at the very start. setDataSource and this call throw
                // RuntimeException on unreadable input, which is turned into a null frame.
                originalFrame = mediaMetadataRetriever.getFrameAtTime(0);
            } catch (RuntimeException ex) {
                originalFrame = null;
            } finally {
                try {
                    // Released in finally so the native retriever is freed on success and failure
                    // alike.
                    mediaMetadataRetriever.release();
                } catch (RuntimeException ignore) {
                    // Ignore failures while cleaning up.
                }
            }
        }

        if (originalFrame == null) {
            return null;
        }
        int originalWidth = originalFrame.getWidth();
        int originalHeight = originalFrame.getHeight();
        // Frames are scaled down only, keeping the aspect ratio. A 1920x1080 frame gives a ratio
        // of 128/1920 ≈ 0.0667 and becomes 128x72, while a 100x80 frame is returned unchanged.
        float maxImageSize = 128;
        float largestSide = Math.max(originalWidth, originalHeight);
        // Only shrink frames whose longer side exceeds the limit
        if (largestSide > maxImageSize) {
            float ratio = maxImageSize / largestSide;
            int width = Math.round(ratio * originalWidth);
            int height = Math.round(ratio * originalHeight);

            originalFrame = Bitmap.createScaledBitmap(
                    originalFrame, width, height, true);
        }
        return originalFrame;
    }

}
