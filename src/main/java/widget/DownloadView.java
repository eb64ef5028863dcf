package widget;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.verticalfeed.view.SimpleImagleButton;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;
import com.uc.ark.sdk.components.card.ui.widget.ActionHelper;

import gj.UiEventHandler;
import ij.ResUtils;
import ui.ArticleImageHelper;

/**
 * The download button of a vertical feed card: saves the card's video, else its picture, to the
 * device's downloads through the system download manager, counts the download on the article and
 * hands the tap on to the card's ActionHelper.
 */
public class DownloadView extends SimpleImagleButton {
    public ContentEntity contentEntity;
    private final ActionHelper actionHelper;

    public DownloadView(Context context) {
        super(context);
        setId(R.id.btn_download);
        setIcon(ResUtils.getDrawable("iflow_vertical_widget_download_icon.svg", null));
        actionHelper = new ActionHelper(null, new ActionHelper.Callback2() {
            @Override
            public ContentEntity getContentEntity() {
                return contentEntity;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
                actionHelper.getClickListener().onItemClick(v);
            }
        });
    }

    public void setUiEventHandler(UiEventHandler handler) {
        actionHelper.setUiEventHandler(handler);
    }

    public void bind(ContentEntity entity) {
        contentEntity = entity;
    }

    private void download() {
        if (contentEntity == null || !(contentEntity.getBizData() instanceof Article)) {
            return;
        }
        Article article = (Article) contentEntity.getBizData();
        IflowItemVideo video = ArticleImageHelper.getVideo(article);
        IflowItemImage image = ArticleImageHelper.getOptimalImage(article);
        String url = video != null ? video.url : image != null ? image.url : null;
        DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (url == null || manager == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        manager.enqueue(request);
        article.dwl_count++;
    }
}
