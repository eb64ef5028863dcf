package ue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.uc.ark.extend.gallery.InfoFlowGalleryWindow;
import com.uc.ark.extend.gallery.ctrl.picview.PicViewLoading;

import java.util.ArrayList;

import imageloader.ImageLoader;
import imagelistener.ImageLoadListener;
import q30.StringUtils2;
import ve.TailHelper;

/**
 * The pages of a gallery: one per picture, loaded through the image loader behind a loading view
 * until it arrives, then the tail pages (one, when a tail helper is set and a tail was asked for).
 */
public class PicPagerAdapter extends PagerAdapter {
    private final Context context;
    private final InfoFlowGalleryWindow window;
    private final ArrayList<PicItem> items = new ArrayList<>();
    private TailHelper tailHelper;
    private FrameLayout tailPage;
    private String filterColor;
    public int tailCount;

    public PicPagerAdapter(Context context, InfoFlowGalleryWindow window) {
        this.context = context;
        this.window = window;
    }

    public void setTailHelper(TailHelper tailHelper) {
        this.tailHelper = tailHelper;
    }

    public void setData(ArrayList<PicItem> data, boolean hasTail) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        tailCount = hasTail && tailHelper != null ? 1 : 0;
        notifyDataSetChanged();
    }

    public int getPicCount() {
        return items.size();
    }

    public boolean isExtraPage(int position) {
        return position >= items.size();
    }

    public PicItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public PicItem getLastItem() {
        return getItem(items.size() - 1);
    }

    public void onTailShown() {
        if (tailPage != null) {
            tailHelper.fill(tailPage);
        }
    }

    /** A colour (#RRGGBB) laid over the pictures, as in night mode; empty for none. */
    public void setFilter(String color) {
        filterColor = color;
    }

    @Override
    public int getCount() {
        return items.size() + tailCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are built again on a change, so a new filter shows at once.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        if (isExtraPage(position)) {
            tailPage = page;
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (StringUtils2.isNotEmpty(filterColor)) {
                imageView.setColorFilter(Color.parseColor(filterColor), PorterDuff.Mode.MULTIPLY);
            }
            page.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
            final PicViewLoading loading = new PicViewLoading(context, window);
            page.addView(loading, new FrameLayout.LayoutParams(-1, -1));
            ImageLoader.request(context, items.get(position).url).into(imageView, new ImageLoadListener() {
                @Override
                public boolean onLoadComplete(String url, View view, Drawable drawable, Bitmap bitmap) {
                    loading.setVisibility(View.GONE);
                    return false;
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (object == tailPage) {
            tailPage = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
