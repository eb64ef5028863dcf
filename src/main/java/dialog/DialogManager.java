package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.mini.browser.R;

import oa.SkinManager;

/**
 * The confirmation dialogs of the share screens, one at a time: 0 leave the transfer, 13 allow
 * changing system settings for the hotspot, 22 allow storage access, 23 delete the chosen files.
 */
public final class DialogManager {
    public static boolean showing;
    private static AlertDialog current;

    public interface Callback {
        /** The message view, before the dialog shows. */
        void onViewReady(View view);

        /** The confirm button; true closes the dialog. */
        boolean onConfirm();

        void onCancel();
    }

    public static void show(int id, Activity activity, final Callback callback) {
        dismiss();
        TextView message = new TextView(activity);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, 0);
        message.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("darkgray"));
        message.setText(messageOf(id));
        callback.onViewReady(message);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(message)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        callback.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        callback.onCancel();
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (current == dialog) {
                    current = null;
                    showing = false;
                }
            }
        });
        current = dialog;
        showing = true;
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback.onConfirm()) {
                    dialog.dismiss();
                }
            }
        });
    }

    public static void dismiss() {
        AlertDialog dialog = current;
        if (dialog != null) {
            dialog.dismiss();
        }
        current = null;
        showing = false;
    }

    private static int messageOf(int id) {
        switch (id) {
            case 13:
                return R.string.swof_dialog_write_settings;
            case 22:
                return R.string.swof_dialog_storage;
            case 23:
                return R.string.swof_dialog_delete;
            default:
                return R.string.swof_dialog_leave;
        }
    }
}
