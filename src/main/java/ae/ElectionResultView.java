package ae;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.ark.base.ui.widget.ImageViewEx;
import com.uc.ark.sdk.components.card.model.Article;

import java.util.Collections;
import java.util.List;

import ij.ResUtils;
import uc.FavoriteIconView;

/**
 * The election's result table: a header row of column titles, a row per party (flag, name and
 * three values) and a fold bar. Folded (foldState 0) it shows the first FOLDED_ROWS parties; the
 * bar shows only when there are more. The card builds the rows.
 */
public class ElectionResultView extends LinearLayout {
    static final int FOLDED_ROWS = 3;
    public Context context;
    public int foldState;
    public LinearLayout headerLayout;
    public FrameLayout[] rowFrames;
    public LinearLayout[] rowLayouts;
    public FavoriteIconView[] flagViews;
    public ImageViewEx[] flagImages;
    public FrameLayout foldFrame;
    public LinearLayout foldLayout;
    public TextView foldTextView;
    private int mRowCount;

    public ElectionResultView(Context context) {
        super(context);
    }

    public void bind(Article article) {
        Article.Election election = article.election;
        List<String> titles = election != null && election.titles != null ? election.titles : Collections.<String>emptyList();
        for (int i = 0; i < headerLayout.getChildCount(); i++) {
            ((TextView) headerLayout.getChildAt(i)).setText(i < titles.size() ? titles.get(i) : null);
        }
        List<Article.Party> parties = election != null && election.parties != null
                ? election.parties : Collections.<Article.Party>emptyList();
        mRowCount = Math.min(parties.size(), rowFrames.length);
        for (int i = 0; i < mRowCount; i++) {
            Article.Party party = parties.get(i);
            ViewGroup partyLayout = (ViewGroup) rowLayouts[i].getChildAt(0);
            ((TextView) partyLayout.getChildAt(1)).setText(party.name);
            flagViews[i].setImageUrl(party.flag);
            for (int column = 1; column < rowLayouts[i].getChildCount(); column++) {
                boolean has = party.values != null && column <= party.values.size();
                ((TextView) rowLayouts[i].getChildAt(column)).setText(has ? party.values.get(column - 1) : null);
            }
        }
        showRows();
        refreshTheme();
    }

    /** Shows the rows of the fold state, and the fold bar with its word when some rows can fold. */
    void showRows() {
        int shown = foldState == 0 ? Math.min(FOLDED_ROWS, mRowCount) : mRowCount;
        for (int i = 0; i < rowFrames.length; i++) {
            rowFrames[i].setVisibility(i < shown ? VISIBLE : GONE);
        }
        foldFrame.setVisibility(mRowCount > FOLDED_ROWS ? VISIBLE : GONE);
        foldTextView.setText(ResUtils.getString(foldState == 0 ? "iflow_unfold" : "iflow_fold"));
    }

    public void refreshTheme() {
        for (int i = 0; i < headerLayout.getChildCount(); i++) {
            ((TextView) headerLayout.getChildAt(i)).setTextColor(ResUtils.getColor("default_title_white", null));
        }
        int textColor = ResUtils.getColor("iflow_text_color", null);
        for (LinearLayout row : rowLayouts) {
            ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(1)).setTextColor(textColor);
            for (int column = 1; column < row.getChildCount(); column++) {
                ((TextView) row.getChildAt(column)).setTextColor(textColor);
            }
        }
    }
}
