package imageloader;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import imagerequest.ImageRequest;

/**
 * Entry to the feed's image loading.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static ImageRequest request(Context context, String url) {
        return new ImageRequest(context, url);
    }

    /**
     * Fetches the image at url into the image cache, for later offline use; the callback hears
     * each image that arrived.
     */
    public static void load(Context context, final String url, final ImageLoadCallback callback) {
        Glide.with(context).downloadOnly().load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource,
                                           boolean isFirstResource) {
                return callback != null && callback.onLoaded(url);
            }
        }).submit();
    }

    /** Saves the image at url into the app's pictures folder; the callback hears it once saved. */
    public static void saveImage(final Context context, final String url, final ImageLoadCallback callback) {
        Glide.with(context).downloadOnly().load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource,
                                           boolean isFirstResource) {
                String name = android.net.Uri.parse(url).getLastPathSegment();
                if (name != null) {
                    name = new File(name).getName();
                    if (name.isEmpty() || name.equals(".") || name.equals("..")) {
                        name = null;
                    }
                }
                File saved = new File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES),
                        name != null ? name : String.valueOf(url.hashCode()));
                try (java.io.InputStream in = new java.io.FileInputStream(resource);
                     java.io.OutputStream out = new java.io.FileOutputStream(saved)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (java.io.IOException e) {
                    return false;
                }
                return callback != null && callback.onLoaded(url);
            }
        }).submit();
    }

    /** Stops the load into view and frees what it showed. */
    public static void clear(Context context, View view) {
        Glide.with(context).clear(view);
    }

    public interface ImageLoadCallback {
        boolean onLoaded(String url);
    }
}
