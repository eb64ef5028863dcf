package ve;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc.ark.extend.gallery.InfoFlowGalleryWindow;
import com.uc.ark.sdk.components.card.model.Article;

import ij.ResUtils;
import q30.StringUtils2;

/**
 * The tail page after a gallery's last picture: the article's title and when it was published.
 * A tap on it shows or hides the window's bars.
 */
public class TailHelper {
    private Context context;
    private long publishTime;
    private Article article;
    private boolean hasTail;
    private InfoFlowGalleryWindow listener;

    public void init(Context context, long publishTime, Article article, boolean hasTail) {
        this.context = context;
        this.publishTime = publishTime;
        this.article = article;
        this.hasTail = hasTail;
    }

    /** A tail page was asked for and there is a title to end on. */
    public boolean isAvailable() {
        return hasTail && article != null && StringUtils2.isNotEmpty(article.title);
    }

    public void setListener(InfoFlowGalleryWindow listener) {
        this.listener = listener;
    }

    /** Fills the tail page once it is reached. */
    public void fill(ViewGroup page) {
        if (page.getChildCount() > 0) {
            return;
        }
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(ResUtils.getColor("default_white", null));
        String date = publishTime > 0 ? "\n" + DateFormat.getDateFormat(context).format(publishTime) : "";
        text.setText(article.title + date);
        page.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.toggleToolbar();
                }
            }
        });
    }
}
