package com.uc.ark.sdk.components.card.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.ark.base.ui.widget.ImageViewEx;
import com.uc.ark.sdk.components.card.model.IFlowItem;

import gj.UiEventHandler;
import h30.DimenUtils;
import ij.ResUtils;
import uc.FavoriteIconView;

/**
 * A match board: the series or league over the two teams (flag and name) with the match time
 * between them, and the match's description under them. Each sport binds its own card.
 */
public abstract class MatchBoardView extends LinearLayout {
    protected UiEventHandler mUiEventHandler;
    private final TextView mTitleText;
    private final TextView mTimeText;
    private final TextView mDescText;
    private final TeamView mLeftTeam;
    private final TeamView mRightTeam;

    public MatchBoardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DimenUtils.dpToPx(12);
        setPadding(padding, padding, padding, padding);
        mTitleText = newText(context, 12);
        addView(mTitleText);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mLeftTeam = new TeamView(context);
        row.addView(mLeftTeam, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTimeText = newText(context, 13);
        row.addView(mTimeText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightTeam = new TeamView(context);
        row.addView(mRightTeam, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mDescText = newText(context, 12);
        addView(mDescText);
        onThemeChanged();
    }

    private static TextView newText(Context context, int sizeSp) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return text;
    }

    public void setUiEventHandler(UiEventHandler handler) {
        mUiEventHandler = handler;
    }

    /** Shows the match of the sport's card. */
    public abstract void onBind(IFlowItem item);

    /** Lines without text are hidden. */
    protected void show(String title, String leftName, String leftFlag, String rightName, String rightFlag,
                        String time, String desc) {
        setText(mTitleText, title);
        mLeftTeam.bind(leftName, leftFlag);
        mRightTeam.bind(rightName, rightFlag);
        mTimeText.setText(time);
        setText(mDescText, desc);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void onUnbind() {
        mLeftTeam.flag.unbind();
        mRightTeam.flag.unbind();
    }

    public void onThemeChanged() {
        int grey = ResUtils.getColor("iflow_text_grey_color", null);
        mTitleText.setTextColor(grey);
        mDescText.setTextColor(grey);
        mTimeText.setTextColor(ResUtils.getColor("iflow_text_color", null));
        mLeftTeam.onThemeChanged();
        mRightTeam.onThemeChanged();
    }

    /** A team's flag over its name. */
    private static final class TeamView extends LinearLayout {
        final FavoriteIconView flag;
        final TextView name;

        TeamView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            int size = DimenUtils.dpToPx(36);
            flag = new FavoriteIconView(context, new ImageViewEx(context, ImageViewEx.TYPE_SQUARE), false);
            flag.width = size;
            flag.height = size;
            addView(flag, new LayoutParams(size, size));
            name = newText(context, 13);
            addView(name);
        }

        void bind(String teamName, String flagUrl) {
            name.setText(teamName);
            flag.setImageUrl(flagUrl);
        }

        void onThemeChanged() {
            name.setTextColor(ResUtils.getColor("iflow_text_color", null));
            flag.onThemeChanged();
        }
    }
}
