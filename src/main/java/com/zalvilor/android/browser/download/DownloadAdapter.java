/*
 * RecyclerView adapter that draws one row per download entity according to its status. It keeps
 * the list it is given by reference, so its changes show up in the caller's list. createItemHolder
 * inflates item_download and makes the adapter itself each row's click listener. bindHolder stores
 * the entity in the row tag, so onClick can pass it to the registered item listener. addEntity,
 * removeEntity and notifyEntityChanged edit the list and send matching change notifications. A
 * row's remove button asks BrowserDownloadManager to remove that download.
 */
package com.zalvilor.android.browser.download;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.bean.DownloadUrlEntity;
import com.zalvilor.android.browser.util.FileUtils;
import com.zalvilor.android.browser.util.SimpleDateFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter
        implements View.OnClickListener{
    /**
     * May be null; getItemCount then reports 0, and addEntity creates a new list, which the caller
     * no longer shares.
     */
    private List<DownloadUrlEntity> entities;
    private OnRecyclerViewItemClickListener itemClickListener =null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder returns a DownloadItemViewHolder for every view
        // type.
        bindHolder((DownloadItemViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }
    /**
     * Looks up each row's subviews once, so binding only sets their contents.
     */
    public class DownloadItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView iconView;
        private TextView nameView;
        private TextView sizeView;
        private ProgressBar progressBar;
        private ImageView removeButton;

        public DownloadItemViewHolder(View itemView) {
            super(itemView);
            iconView= (ImageView)itemView.findViewById(R.id.app_icon);
            nameView= (TextView) itemView.findViewById(R.id.download_apk_name);
            sizeView= (TextView) itemView.findViewById(R.id.download_apk_size);
            progressBar= (ProgressBar) itemView.findViewById(R.id.download_progressbar);
            removeButton= (ImageView) itemView.findViewById(R.id.apk_remove_btn);
        }
    }
    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view, DownloadUrlEntity data);
    }
    public DownloadAdapter(List<DownloadUrlEntity> entities){
        this.entities=entities;
    }
    public DownloadItemViewHolder createItemHolder(ViewGroup parent,int viewType){
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download,parent,false);
        DownloadItemViewHolder holder=new DownloadItemViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }
    /**
     * Statuses 0, 1 and 4 show the progress bar and size; 2 shows completed details; 3, 5 and 6
     * hide the bar and show a paused, failed or removed label. Any other status leaves the row's
     * views as its previous binding set them.
     */
    public void bindHolder(DownloadItemViewHolder holder, int position){
        final DownloadUrlEntity entity=entities.get(position);
        String urlName=entity.getFilename();
        switch (entity.getStatus()){
            case 0:
            case 1:
            case 4:
                holder.iconView.setImageResource(R.drawable.icon_download);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(entity.getProgress());
                holder.nameView.setText(urlName);
                holder.sizeView.setText(entity.getFilesize());
                break;
            case 2:
                bindCompletedItem(holder,entity);
                break;
            case 3:
                holder.iconView.setImageResource(R.drawable.icon_download);
                holder.progressBar.setVisibility(View.GONE);
                holder.nameView.setText(urlName);
                holder.sizeView.setText(Browser.getInstance().getApplicationContext().
                        getString(R.string.download_pause));
                break;
            case 5:
                holder.iconView.setImageResource(R.drawable.icon_downloaded_file);
                holder.progressBar.setVisibility(View.GONE);
                holder.nameView.setText(urlName);
                holder.sizeView.setText(Browser.getInstance().getApplicationContext().
                        getString(R.string.download_failed));
                break;
            case 6:
               holder.iconView.setImageResource(R.drawable.icon_downloaded_file);
                holder.progressBar.setVisibility(View.GONE);
                holder.nameView.setText(urlName);
                holder.sizeView.setText(Browser.getInstance().getApplicationContext().
                        getString(R.string.download_removed));
                break;
        }
        // Set again on every bind, so the listener always refers to the entity now shown in this
        // recycled row.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserDownloadManager.getInstance().removeDownload(entity);
            }
        });
        // onClick reads the entity back from this tag.
        holder.itemView.setTag(entity);
    }
    private void bindCompletedItem(final DownloadItemViewHolder holder,
                                   final DownloadUrlEntity urlEntity) {
        String date = SimpleDateFormatUtil.formatTimestamp(urlEntity.getTime());
        holder.progressBar.setVisibility(View.GONE);
        // Shows the formatted time and the formatted size, separated by two spaces.
        holder.sizeView.setText(date+"  "+FileUtils.formatFileSize(urlEntity.getSize()));
        // Uses the entity's own icon when one is set, otherwise the generic file icon.
        if (urlEntity.getIcon() != null) {
            holder.iconView.setImageDrawable(urlEntity.getIcon());
        } else {
            holder.iconView.setImageResource(R.drawable.icon_downloaded_file);
        }
        holder.nameView.setText(urlEntity.getFilename());
    }

    @Override
    public int getItemCount() {
        return entities == null?0:entities.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener!=null){
            itemClickListener.onItemClick(v, (DownloadUrlEntity) v.getTag());
        }
    }
    /**
     * Inserts at the top only when the entity is found neither by equals (indexOf) nor by
     * getRefrence (containsEntity), so duplicates are ignored.
     */
    public void addEntity(DownloadUrlEntity entity){
        if (entities==null) entities=new ArrayList<>();
        int indeax=entities.indexOf(entity);
        if (indeax==-1&&!containsEntity(entity)){
            entities.add(0,entity);
            notifyItemInserted(0);
        }
    }

    /**
     * Entities that are not in the list are ignored.
     */
    public void notifyEntityChanged(DownloadUrlEntity entity) {
        int idx=entities.indexOf(entity);
        if (idx!=-1){
            notifyItemChanged(idx);
        }
    }

    /**
     * Finds the entity by equals. When it is present, its row removal is announced and the whole
     * list is then refreshed.
     */
    public void removeEntity(DownloadUrlEntity entity) {
        int idx=entities.indexOf(entity);
        if (idx!=-1){
            entities.remove(entity);
            notifyItemRemoved(idx);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.itemClickListener =listener;
    }
    /**
     * Matches on getRefrence with ==, not on equals. entities must be non-null here, which
     * addEntity ensures before calling it.
     */
    public Boolean containsEntity(DownloadUrlEntity entity){
        for (DownloadUrlEntity e2:entities){
            if (entity.getRefrence()==e2.getRefrence()){
                return true;
            }
        }
        return false;
    }
}
