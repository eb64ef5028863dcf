package di;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.ark.base.netimage.AsyncImageView;

import h30.DimenUtils;
import ij.ResUtils;

/**
 * One layout of a hot-topic card (its view), made of topic tiles: a picture with the topic's
 * title below. A tap on tile n goes to the listener as position n.
 */
public abstract class TopicItemHost {
    public interface OnTopicClickListener {
        void onTopicClick(int position);
    }

    public final LinearLayout view;
    protected final Context mContext;
    private final OnTopicClickListener mListener;

    protected TopicItemHost(Context context, OnTopicClickListener listener) {
        mContext = context;
        mListener = listener;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        int padding = DimenUtils.dpToPx(12);
        view.setPadding(padding, padding / 2, padding, padding / 2);
    }

    /** A tile for the topic at position whose picture is height pixels high. */
    protected Tile newTile(final int position, int height) {
        Tile tile = new Tile(mContext, height);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTopicClick(position);
            }
        });
        return tile;
    }

    public abstract void reset();

    public abstract void onThemeChanged();

    protected static final class Tile extends LinearLayout {
        final AsyncImageView image;
        final TextView title;

        Tile(Context context, int height) {
            super(context);
            setOrientation(VERTICAL);
            image = new AsyncImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setTargetWH(0, height);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            title.setMaxLines(2);
            title.setEllipsize(TextUtils.TruncateAt.END);
            addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            onThemeChanged();
        }

        void bind(String text, String imageUrl) {
            title.setText(text);
            image.loadImage(imageUrl);
        }

        void reset() {
            title.setText("");
            image.setImageDrawable(null);
        }

        void onThemeChanged() {
            title.setTextColor(ResUtils.getColor("iflow_text_color", null));
            image.onThemeChanged();
        }
    }
}
