package md;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.TextView;

import com.uc.ark.base.ui.richtext.parser.RichParserManager;
import com.uc.ark.sdk.components.card.model.Article;

import ij.ResUtils;
import readmore.ReadMoreParser;

/**
 * An article's content as rich text (its tags made into spans), hidden when the article has no
 * content. With the read status shown, a read article's text is grey.
 */
public class RichTextView extends TextView {
    private final RichParserManager mRichParserManager = new RichParserManager(true);
    private boolean mShowReadStatus;
    private boolean mHasRead;

    public RichTextView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        setEllipsize(TextUtils.TruncateAt.END);
        setMovementMethod(LinkMovementMethod.getInstance());
        mRichParserManager.addParser(new ReadMoreParser());
        onThemeChange();
    }

    public void setShowReadStatus(boolean show) {
        mShowReadStatus = show;
    }

    public void bindData(Article article) {
        mHasRead = article.hasRead;
        if (TextUtils.isEmpty(article.content)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(mRichParserManager.parse(getContext(), article.content, true));
        onThemeChange();
    }

    public void onThemeChange() {
        setTextColor(ResUtils.getColor(mShowReadStatus && mHasRead ? "iflow_text_grey_color" : "iflow_text_color", null));
    }
}
