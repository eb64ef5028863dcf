package gg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import ij.ResUtils;

/**
 * Asks the user whether a video may play on mobile data, and tells the callback the answer.
 */
public class MobileNetTipHandler {
    public interface Callback {
        void onPlay();

        void onCancel();
    }

    public void showTip(Context context, final Callback callback) {
        new AlertDialog.Builder(context)
                .setMessage(ResUtils.getString("video_mobile_net_tip"))
                .setPositiveButton(ResUtils.getString("video_mobile_net_play"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onPlay();
                    }
                })
                .setNegativeButton(ResUtils.getString("video_mobile_net_cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
