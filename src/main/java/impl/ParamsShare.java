package impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mini.browser.R;
import com.uc.base.share.IShare;
import com.uc.base.share.ShareCallback;
import com.uc.base.share.bean.DisplayParams;
import com.uc.base.share.bean.QueryShareItem;
import com.uc.base.share.bean.ShareEntity;
import com.uc.base.share.extend.resource.IResourceDelegate;
import com.uc.base.share.extend.resource.ShareResourceManager;

import java.util.List;

import core.ShareInterceptor;

import panel.PanelConfig;

/**
 * A share that shows a panel of apps, with display parameters (title, rows) and an interceptor
 * that the apps chosen from it inherit. Texts come from the host's resource delegate when it has
 * them.
 */
public abstract class ParamsShare implements IShare {
    protected DisplayParams displayParams;
    protected ShareInterceptor interceptor;
    private AlertDialog panel;

    public void setDisplayParams(DisplayParams params) {
        displayParams = params;
    }

    @Override
    public void setShareInterceptor(ShareInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void cancel() {
        if (panel != null) {
            panel.dismiss();
            panel = null;
        }
    }

    /** A tap shares to that app, or opens all apps for "more"; cancel and back tell the callback. */
    protected void showPanel(final Context context, final List<QueryShareItem> items, final ShareEntity data,
                             final ShareCallback callback) {
        PanelConfig config = PanelConfig.Holder.getInstance();
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            QueryShareItem item = items.get(i);
            labels[i] = item.mItemType == QueryShareItem.ItemType.More ? text(context, "share_more", R.string.share_more) : item.mLabel;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                panel = null;
                QueryShareItem item = items.get(which);
                ParamsShare next = item.mItemType == QueryShareItem.ItemType.More
                        ? new AllShare() : new ShareByName(item.mPackageName, item.mClassName);
                next.displayParams = displayParams;
                next.setShareInterceptor(interceptor);
                next.share(context, data, callback);
            }
        });
        DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                panel = null;
                if (callback != null) {
                    callback.onShareCancel(0, null, null);
                }
            }
        };
        builder.setOnCancelListener(onCancel);
        if (config.showTitle) {
            builder.setTitle(displayParams != null && displayParams.title != null
                    ? displayParams.title : text(context, "share_title", R.string.share_title));
        }
        if (config.showCancelButton) {
            builder.setNegativeButton(text(context, "share_cancel", R.string.share_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }
        panel = builder.show();
    }

    static CharSequence text(Context context, String name, int resId) {
        IResourceDelegate delegate = ShareResourceManager.getInstance().getDelegate();
        String text = delegate != null ? delegate.getString(name) : null;
        return text != null ? text : context.getString(resId);
    }
}
