package ue;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.ark.extend.gallery.InfoFlowGalleryWindow;

import ij.ResUtils;
import imageloader.ImageLoader;

/**
 * The bottom bar of a gallery: the picture's description, its index, and (with extras shown) the
 * article's source with its icon.
 */
public class TouchEventDelegate extends LinearLayout {
    public final TextView titleView;
    public final TextView pageIndexView;
    private final ImageView sourceIconView;
    private final TextView sourceNameView;
    public boolean sourceShown;
    public String sourceName;
    public String sourceIconUrl;

    public TouchEventDelegate(Context context, InfoFlowGalleryWindow window, boolean showExtra) {
        super(context);
        setOrientation(VERTICAL);
        int white = ResUtils.getColor("default_white", null);
        LinearLayout sourceRow = new LinearLayout(context);
        sourceIconView = new ImageView(context);
        int iconSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        sourceRow.addView(sourceIconView, new LayoutParams(iconSize, iconSize));
        sourceNameView = new TextView(context);
        sourceNameView.setTextColor(white);
        sourceRow.addView(sourceNameView);
        sourceRow.setVisibility(showExtra ? VISIBLE : GONE);
        addView(sourceRow);
        titleView = new TextView(context);
        titleView.setTextColor(white);
        addView(titleView);
        pageIndexView = new TextView(context);
        pageIndexView.setTextColor(white);
        addView(pageIndexView);
    }

    public void setSource(String name, String iconUrl) {
        sourceShown = true;
        sourceName = name;
        sourceIconUrl = iconUrl;
        sourceNameView.setText(name);
        if (iconUrl != null) {
            ImageLoader.request(getContext(), iconUrl).into(sourceIconView, null);
        }
    }

    /** Shows the 1-based index of the picture among count. */
    public void setPageIndex(int index, int count) {
        pageIndexView.setText(index + "/" + count);
    }
}
