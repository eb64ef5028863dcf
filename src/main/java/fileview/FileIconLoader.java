package fileview;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dorrorex.bean.AppBean;
import com.dorrorex.bean.FileBean;
import com.mini.browser.R;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l9.MainThread;

/**
 * The icon of a file in a list: an app's own icon, a small copy of a picture (read in the
 * background, larger when asked), or the plain file icon.
 */
public final class FileIconLoader {
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();

    public static void load(final ImageView view, final FileBean file, final boolean large) {
        view.setTag(R.id.data, file);
        view.setImageResource(R.drawable.swof_file_icon);
        if (file instanceof AppBean) {
            view.setImageDrawable(appIcon(view, (AppBean) file));
            return;
        }
        String name = file.filePath == null ? "" : file.filePath.toLowerCase(Locale.US);
        if (!(name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")
                || name.endsWith(".gif") || name.endsWith(".bmp"))) {
            return;
        }
        DECODER.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.filePath, bounds);
                int wanted = large ? 512 : 128;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (bounds.outWidth / (options.inSampleSize * 2) >= wanted && bounds.outHeight / (options.inSampleSize * 2) >= wanted) {
                    options.inSampleSize *= 2;
                }
                final Bitmap picture = BitmapFactory.decodeFile(file.filePath, options);
                if (picture == null) {
                    return;
                }
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // the row may show another file by now
                        if (view.getTag(R.id.data) == file) {
                            view.setImageBitmap(picture);
                        }
                    }
                });
            }
        });
    }

    private static Drawable appIcon(ImageView view, AppBean app) {
        PackageManager pm = view.getContext().getPackageManager();
        try {
            if (app.installed && app.packageName != null) {
                return pm.getApplicationIcon(app.packageName);
            }
            PackageInfo archive = app.filePath == null ? null : pm.getPackageArchiveInfo(app.filePath, 0);
            if (archive != null) {
                archive.applicationInfo.sourceDir = app.filePath;
                archive.applicationInfo.publicSourceDir = app.filePath;
                return archive.applicationInfo.loadIcon(pm);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return view.getContext().getResources().getDrawable(R.drawable.swof_file_icon);
    }
}
