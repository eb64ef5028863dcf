package tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import h30.DimenUtils;
import ij.ResUtils;
import skin.ThemeManager;

/**
 * The title of one channel tab. The selected tab shows its title larger and in the text colour,
 * the others in grey; a channel with a mark shows a red dot at its top right.
 */
public class ChannelTabView extends TextView {
    public long channelId;
    /** The channel's operation mark; 0 is none. */
    public int channelMark;
    public float selectTextSize;
    public float normalTextSize;
    private final boolean recommend;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChannelTabView(Context context, boolean recommend) {
        super(context);
        this.recommend = recommend;
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int padding = DimenUtils.dpToPx(10);
        setPadding(padding, 0, padding, 0);
        normalTextSize = DimenUtils.dpToPxFloat(15);
        selectTextSize = DimenUtils.dpToPxFloat(17);
        onThemeChanged();
    }

    public void setTitle(String title) {
        setText(title);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        onThemeChanged();
    }

    public void onThemeChanged() {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected() ? selectTextSize : normalTextSize);
        // The recommend tabs follow the app's theme; the others take the plain colours.
        Object theme = recommend ? ThemeManager.getThemeConfig() : null;
        setTextColor(ResUtils.getColor(isSelected() ? "iflow_text_color" : "iflow_text_grey_color", theme));
        markPaint.setColor(ResUtils.getColor("iflow_channel_edit_reddot_color", theme));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (channelMark != 0) {
            float radius = DimenUtils.dpToPxFloat(3);
            canvas.drawCircle(getWidth() - getPaddingRight() / 2f, getPaddingTop() + radius * 3, radius, markPaint);
        }
    }
}
