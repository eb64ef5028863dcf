package cardwidget;

import android.content.Context;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.ext.ArticleBottomData;
import com.uc.ark.sdk.components.card.ui.widget.BaseBottomBar;

import gj.UiEventHandler;

/**
 * The bottom row of a card bound straight from its article: source, time and comment count.
 */
public class BottomWidget extends BaseBottomBar {
    private UiEventHandler mUiEventHandler;

    public BottomWidget(Context context, UiEventHandler uiEventHandler) {
        super(context);
        mUiEventHandler = uiEventHandler;
        hideDeleteButton();
    }

    public void setUiEventHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
    }

    public void bind(Article article) {
        setData(ArticleBottomData.create(article));
    }
}
