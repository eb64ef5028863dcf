package widget;

import android.content.Context;
import android.view.View;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.verticalfeed.view.SimpleActionView;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.widget.ActionHelper;

import gj.UiEventHandler;
import ij.ResUtils;
import tj.ContentKeys;
import wj.EventParams;

/**
 * The comment action beside a vertical feed card's like and share: the article's comment count;
 * a tap reports the comment event with the scene (image, GIF or video page) it came from.
 */
public class SideActionView extends SimpleActionView {
    public String scene;
    private UiEventHandler uiEventHandler;
    private ContentEntity contentEntity;

    public SideActionView(Context context) {
        super(context);
        setId(R.id.btn_comment);
        updateTheme();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentEntity == null || uiEventHandler == null) {
                    return;
                }
                EventParams params = EventParams.obtain();
                params.put(ContentKeys.CONTENT_ENTITY, contentEntity);
                params.put(ContentKeys.SOURCE, scene);
                uiEventHandler.handleEvent(ActionHelper.EVENT_COMMENT, params, null);
                params.recycle();
            }
        });
    }

    public void setUiEventHandler(UiEventHandler handler) {
        uiEventHandler = handler;
    }

    public void bind(ContentEntity entity) {
        contentEntity = entity;
        setCount(((Article) entity.getBizData()).comment_count);
    }

    public void updateTheme() {
        iconView.setImageDrawable(ResUtils.getDrawable("subscription_comment.svg", null));
    }
}
