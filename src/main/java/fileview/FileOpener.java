package fileview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.dorrorex.bean.FileBean;
import com.mini.browser.R;

import java.io.File;
import java.util.Locale;

import toast.ToastUtils;

import util.SizeFormatter;

/**
 * Opens a file with the app the user picks for its kind.
 */
public final class FileOpener {
    public static void open(FileBean file, Activity activity) {
        String name = file.filePath.toLowerCase(Locale.US);
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(SizeFormatter.toUri(new File(file.filePath)), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, 0, activity.getString(R.string.swof_no_app_to_open));
        }
    }
}
