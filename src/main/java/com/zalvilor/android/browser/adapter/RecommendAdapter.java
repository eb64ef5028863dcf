package com.zalvilor.android.browser.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.bean.RecommendUrlEntity;
import com.zalvilor.android.browser.imageloader.ImageLoaderEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended sites on the home page: two rows of five in portrait, one row of eight in
 * landscape. A site's image is a drawable of the app when its image names one, else the image the
 * recommendation update cached.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.CommonUrlItemViewHolder> {

    private static final int PORTRAIT_ITEMS = 10;
    private static final int LANDSCAPE_ITEMS = 8;

    private final Activity activity;
    private final List<RecommendUrlEntity> items = new ArrayList<>();
    private View.OnClickListener clickListener;
    private boolean portrait = true;

    public static class CommonUrlItemViewHolder extends RecyclerView.ViewHolder {
        public RecommendUrlEntity entity;
        final ImageView icon;
        final TextView name;

        CommonUrlItemViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.recommend_item_icon);
            name = (TextView) view.findViewById(R.id.recommend_item_name);
        }
    }

    public RecommendAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setData(List<RecommendUrlEntity> entities) {
        items.clear();
        if (entities != null) {
            items.addAll(entities);
        }
        notifyDataSetChanged();
    }

    /** The sites and what a tap on one does; the tapped view's tag is its holder. */
    public void setData(List<RecommendUrlEntity> entities, View.OnClickListener listener) {
        clickListener = listener;
        setData(entities);
    }

    @Override
    public CommonUrlItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonUrlItemViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.recommend_url_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonUrlItemViewHolder holder, int position) {
        RecommendUrlEntity entity = items.get(position);
        holder.entity = entity;
        holder.name.setText(entity.getDisplayName());
        String image = entity.getImageUrl();
        int drawable = TextUtils.isEmpty(image) ? 0
                : activity.getResources().getIdentifier(image, "drawable", activity.getPackageName());
        Bitmap cached = drawable == 0 ? ImageLoaderEngine.getInstance().getCachedBitmap(image) : null;
        if (drawable != 0) {
            holder.icon.setImageResource(drawable);
        } else if (cached != null) {
            holder.icon.setImageBitmap(cached);
        } else {
            holder.icon.setImageResource(R.drawable.ic_browser_recommend_portal);
        }
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return Math.min(items.size(), portrait ? PORTRAIT_ITEMS : LANDSCAPE_ITEMS);
    }
}
