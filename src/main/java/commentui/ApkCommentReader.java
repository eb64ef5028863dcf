package commentui;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.uc.ark.sdk.config.DynamicConfigKeyDef;

import ai.TrackRequest;
import card.CardJumpParams;
import cms.CmsConfig;
import comment.CommentUploadCallback;
import ug.TaskManager;

/**
 * The comment box of a reader window: the user writes a comment on the item, which is posted to
 * the comment server (the "infoflow_comment_url" parameter) with the item's id and address
 * (args "url"); once the server took it the callback hears the comment. Without that parameter
 * nothing is posted.
 */
public final class ApkCommentReader {
    private ApkCommentReader() {
    }

    public static AlertDialog openComment(CardJumpParams params, CommentUploadCallback callback, Bundle args) {
        Context context = callback.window.getContext();
        EditText input = new EditText(context);
        input.setHint("Comment");
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton("Send", (d, which) -> post(params, args.getString("url"), input.getText().toString(), callback))
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
        return dialog;
    }

    private static void post(CardJumpParams params, String url, String message, CommentUploadCallback callback) {
        String server = CmsConfig.getString(DynamicConfigKeyDef.INFOFLOW_COMMENT_URL, null);
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(message)) {
            return;
        }
        String request = Uri.parse(server).buildUpon().appendQueryParameter("item_id", params.itemId)
                .appendQueryParameter("url", url).appendQueryParameter("message", message).build().toString();
        TaskManager.getInstance().submit(new TrackRequest(request, (u, success) -> {
            if (success) {
                Bundle result = new Bundle();
                result.putString("message", message);
                new Handler(Looper.getMainLooper()).post(() -> callback.onUploadResult(result));
            }
        }));
    }
}
