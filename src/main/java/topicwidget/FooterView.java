package topicwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.sdk.components.card.model.Article;

import action.ActionClickListener;
import ce0.TimeFormatter;
import ij.ResUtils;

/**
 * The line under a topic comment: who posted it and when, and a comment link (btn_comment) that
 * the action listener hears.
 */
public class FooterView extends LinearLayout implements View.OnClickListener {
    public ActionClickListener actionListener;
    private final TextView mInfoText;
    private final TextView mCommentText;

    public FooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        mInfoText = newText(context);
        addView(mInfoText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mCommentText = newText(context);
        mCommentText.setId(R.id.btn_comment);
        mCommentText.setText(ResUtils.getString("comment_interact_msg_tab_comment"));
        mCommentText.setOnClickListener(this);
        addView(mCommentText);
        refreshTheme();
    }

    private static TextView newText(Context context) {
        TextView text = new TextView(context);
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        return text;
    }

    public void bindData(Article article) {
        String time = TimeFormatter.formatTime(article.publish_time);
        mInfoText.setText(article.cp_info != null && !TextUtils.isEmpty(article.cp_info.name)
                ? article.cp_info.name + " · " + time : time);
    }

    public void unbind() {
        mInfoText.setText(null);
    }

    public void refreshTheme() {
        mInfoText.setTextColor(ResUtils.getColor("iflow_text_grey_color", null));
        mCommentText.setTextColor(ResUtils.getColor("default_orange", null));
    }

    @Override
    public void onClick(View view) {
        if (actionListener != null) {
            actionListener.onActionClick(view);
        }
    }
}
