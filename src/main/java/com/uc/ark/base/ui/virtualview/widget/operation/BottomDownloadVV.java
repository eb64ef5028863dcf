/*
 * Acts as a download button for an article's images and can show a download count.
 * onParseValueFinished reads show_count and limit from the widget's JSON. onBind then collects up
 * to limit image URLs into mImageUrls and writes the count, and onUnbind empties the list. A click
 * loads every collected URL through ImageLoader and forwards the click to an ActionHelper; when
 * show_count is on, the first URL's load callback raises dwl_count by one. While attached, a
 * DOWNLOAD_COUNT_CHANGED notification for the same article id overwrites the count, and each count
 * change posts CONTENT_CHANGED.
 */
package com.uc.ark.base.ui.virtualview.widget.operation;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.widget.ActionHelper;
import com.uc.ark.sdk.components.card.ui.widget.CardWidget;

import gj.BindArgs;
import gj.UiEventHandler;
import ij.ResUtils;
import format.NumberFormatter;

import collection.ListUtils;

import q30.StringUtils2;
import imageloader.ImageLoader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationListener;
import notification.NotificationType;
import wj.EventParams;
public class BottomDownloadVV extends CardWidget implements IWidget {
    private List<String> mImageUrls = new ArrayList<>();
    private boolean mShowDownloadCount = false;
    /**
     * Caps how many images prepareForDownload collects; Integer.MAX_VALUE means no cap beyond the
     * list size.
     */
    private int mLimitCount = Integer.MAX_VALUE;
    private UiEventHandler mUiEventHandler;
    private ActionHelper mActionHelper;
    private ContentEntity mContentEntity;

    public BottomDownloadVV(Context context) {
        super(context);
        initView(context);
        mActionHelper = new ActionHelper(mUiEventHandler, new ActionHelper.Callback2() {
            @Override
            public final ContentEntity getContentEntity() {
                return mContentEntity;
            }

            @Override
            public final void onArticleUpdated(Article article) {
            }
        });
    }

    private void initView(Context context) {
        mResName = "subscription_download.svg";
        setId(R.id.btn_download);
    }

    /**
     * A separate listener object, registered on attach and unregistered on detach. It casts the
     * notification data to Article and matches it against the bound entity's article id.
     */
    private NotificationListener mArkNotify = new NotificationListener() {
        @Override
        public void onNotification(Notification2 notification) {
            Article article = (Article) notification.data;
            if(mContentEntity != null && StringUtils2.isEqual(article.id, mContentEntity.getArticleId())) {
                updateDownloadCount(article.dwl_count);
            }
        }
    };

    @Override
    public void setUIHandler(UiEventHandler handler) {
        mUiEventHandler = handler;
        mActionHelper.setUiEventHandler(handler);
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        mContentEntity = contentEntity;
        Article article = (Article) mContentEntity.getBizData();
        // URLs are appended, so this relies on onUnbind having cleared the list since the last
        // bind.
        prepareForDownload(article);
        configDrawable();
        if (mShowDownloadCount) {
            String downloadText;
            // Only positive counts are shown; a count of zero or less leaves the text empty.
            if (article.dwl_count > 0) {
                downloadText = NumberFormatter.format(article.dwl_count);
            } else {
                downloadText = "";
            }
            mTextView.setText(downloadText);
        }
    }

    @Override
    public void onUnbind() {
        mImageUrls.clear();
    }

    @Override
    public void onThemeChanged() {
        configDrawable();
        mImageView.onThemeChanged();
        mTextView.setTextColor(mTextColor == null ? ResUtils.getColor("iflow_text_color", null) : mTextColor);
    }

    @Override
    public void onViewAttachedToWindow() {
        NotificationCenter.getInstance().register(NotificationType.DOWNLOAD_COUNT_CHANGED, mArkNotify);
    }

    @Override
    public void onViewDetachedFromWindow() {
        NotificationCenter.getInstance().unregister(NotificationType.DOWNLOAD_COUNT_CHANGED, mArkNotify);
    }

    @Override
    public void onClick(View v) {
        // With no collected URLs the click does nothing at all, not even the ActionHelper
        // forwarding.
        if (ListUtils.isEmpty(mImageUrls)) {
            return;
        }
        Toast.makeText(mContext, ResUtils.getString("iflow_subscription_download_start"), Toast.LENGTH_SHORT).show();
        for (int i = 0; i < mImageUrls.size(); i++) {
            // first is fixed for each iteration, so only the callback for index 0 counts the
            // download. That is one increment per click, however many images load.
            final boolean first = i == 0;
            ImageLoader.load(mContext, mImageUrls.get(i), new ImageLoader.ImageLoadCallback() {
                @Override
                public final boolean onLoaded(String url) {
                    if (mShowDownloadCount && first) {
                        increaseDownloadCount();
                    }
                    return false;
                }
            });
        }
        if (mActionHelper != null) {
            mActionHelper.getClickListener().onItemClick(v);
        }
    }

    @Override
    public void onParseValueFinished(String value) {
        if (StringUtils2.isNotBlank(value)) {
            try {
                JSONObject obj = new JSONObject(value);
                parseCommonAttrsFromJson(obj);
                // Invalid JSON is ignored and the earlier values stay. These values must be parsed
                // before onBind for the limit to affect collection.
                mShowDownloadCount = obj.optBoolean("show_count", false);
                mLimitCount = obj.optInt("limit", Integer.MAX_VALUE);
            } catch (JSONException ignored) {
            }
        }
        // This runs even for blank or invalid values.
        if (mShowEmptyText) {
            mTextView.setText(ResUtils.getString("infoflow_downloaded_btn_start"));
        }
    }

    @Override
    public boolean processCommand(int cmd, EventParams eventParams, EventParams eventParams2) {
        return false;
    }

    private void prepareForDownload(Article article) {
        // images take priority, and thumbnails are read only when images is empty. With limit 3
        // and five images, indices 0 to 2 are read. An entry with a blank url uses
        // original_save_url, and one with both blank is skipped, so fewer than 3 URLs can be
        // collected.
        if (article.images.size() > 0) {
            for (int i = 0; i < Math.min(article.images.size(), mLimitCount); i++) {
                String url = article.images.get(i).url;
                String oUrl = article.images.get(i).original_save_url;
                if (!StringUtils2.isBlank(url)) {
                    mImageUrls.add(url);
                } else if (!StringUtils2.isBlank(oUrl)) {
                    mImageUrls.add(oUrl);
                }
            }
        } else {
            if (article.thumbnails.size() > 0) {
                for (int i = 0; i < Math.min(article.thumbnails.size(), mLimitCount); i++) {
                    String url = article.thumbnails.get(i).url;
                    String oUrl = article.thumbnails.get(i).original_save_url;
                    if (!StringUtils2.isBlank(url)) {
                        mImageUrls.add(url);
                    } else if (!StringUtils2.isBlank(oUrl)) {
                        mImageUrls.add(oUrl);
                    }
                }
            }
        }
    }

    private void increaseDownloadCount() {
        if (mContentEntity == null) {
            return;
        }
        Article article = (Article) mContentEntity.getBizData();
        // The pre-increment stores the new count in the Article before passing it on, so 4 becomes
        // 5 in both places.
        updateDownloadCount(++article.dwl_count);
    }

    private void updateDownloadCount(int count) {
        if (mContentEntity == null) {
            return;
        }
        ((Article) mContentEntity.getBizData()).dwl_count = count;
        mTextView.setText(NumberFormatter.format(count));
        // The CONTENT_CHANGED post carries the whole entity, so other views can pick up the new
        // count.
        NotificationCenter.getInstance().post(new Notification2(NotificationType.CONTENT_CHANGED, mContentEntity));
    }
}
