package widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.verticalfeed.view.LottieLikeActionView;
import com.uc.ark.extend.verticalfeed.view.SimpleActionView;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.widget.ActionHelper;

import gj.UiEventHandler;
import ij.ResUtils;

/**
 * The like and share column of a vertical feed card. A like flips the article's like state and
 * count here, tells the like listener (the card's heart animation) and reports the like; a share
 * tap reports the share. Both go through the card's ActionHelper.
 */
public class ActionBar extends LinearLayout {
    /** Told of a like, with the touch that made it (null for a tap on the button). */
    public interface Listener {
        void onClick(MotionEvent event);
    }

    private final LottieLikeActionView likeView;
    private final SimpleActionView shareView;
    private final ActionHelper actionHelper;
    private ContentEntity contentEntity;
    private Listener likeListener;

    public ActionBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        actionHelper = new ActionHelper(null, new ActionHelper.Callback2() {
            @Override
            public ContentEntity getContentEntity() {
                return contentEntity;
            }
        });
        likeView = new LottieLikeActionView(context);
        likeView.setId(R.id.btn_like);
        likeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performLike(null);
            }
        });
        addView(likeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        shareView = new SimpleActionView(context);
        shareView.setId(R.id.btn_share);
        shareView.iconView.setImageDrawable(ResUtils.getDrawable("subscription_share.svg", null));
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.getClickListener().onItemClick(v);
            }
        });
        addView(shareView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setUiEventHandler(UiEventHandler uiEventHandler) {
        actionHelper.setUiEventHandler(uiEventHandler);
    }

    public void setLikeListener(Listener listener) {
        likeListener = listener;
    }

    public void bind(ContentEntity entity) {
        contentEntity = entity;
        Article article = (Article) entity.getBizData();
        likeView.setLiked(article.hasLike, false);
        likeView.setCount(article.like_count);
        shareView.setCount(article.share_count);
    }

    /** Flips the like of the bound article, as a tap on the like button does. */
    public void performLike(MotionEvent event) {
        if (contentEntity == null) {
            return;
        }
        Article article = (Article) contentEntity.getBizData();
        article.hasLike = !article.hasLike;
        article.like_count = Math.max(0, article.like_count + (article.hasLike ? 1 : -1));
        likeView.setLiked(article.hasLike, true);
        likeView.setCount(article.like_count);
        if (article.hasLike && likeListener != null) {
            likeListener.onClick(event);
        }
        actionHelper.getClickListener().onItemClick(likeView);
    }
}
