/*
 * Activity with two swipeable tabs, one for downloads in progress and one for finished downloads,
 * each a RecyclerView with its own DownloadAdapter and an empty-state view. After creation,
 * loadDownloads reads every entity from BrowserDownloadManager, fills in the file name and on-disk
 * size, splits the entities by status into downloadingList and downloadedList, and registers the
 * activity as an observer. Status updates arrive through onStatusChanged and are posted to
 * handler, which runs on the main thread. handler then adds, moves, refreshes or removes entries
 * and updates the empty views. Tapping a finished or failed item opens the file in a viewer app
 * chosen by MIME type.
 */
package com.zalvilor.android.browser.download;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.drm.DrmManagerClient;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.adapter.TabViewPagerAdapter;
import com.zalvilor.android.browser.bean.DownloadUrlEntity;
import com.zalvilor.android.browser.util.DisplayUtil;
import com.zalvilor.android.browser.util.FileUtils;
import com.zalvilor.android.browser.util.SystemTintBarUtils;
import com.zalvilor.android.browser.util.ToastUtil;
import com.zalvilor.android.browser.widget.PagerSlidingTabStrip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends Activity implements View.OnClickListener,BrowserDownloadManager.DownloadListener {
    /**
     * The two pages, in tab order: index 0 is downloads in progress and index 1 is finished
     * downloads.
     */
    private List<View> pageViews;
    /**
     * The adapters keep these same list instances. Their inserts and removals change these lists,
     * which updateEmptyViews and the contains checks in handler then read.
     */
    private List<DownloadUrlEntity> downloadingList;
    private List<DownloadUrlEntity> downloadedList;

    private RecyclerView downloadingRecycler;
    private RecyclerView downloadedRecycler;

    private DownloadAdapter downloadingAdapter;
    private DownloadAdapter downloadedAdapter;

    private RelativeLayout noDownloadingView;
    private RelativeLayout noDownloadedView;

    private ViewPager viewPager;

    /**
     * msg.what is the flag passed to onStatusChanged, which is also the entity status used by
     * DownloadAdapter.bindHolder. Flags 0 and 1/3/4/5 return early when the size is empty, which
     * skips updateEmptyViews.
     */
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is always the entity passed to onStatusChanged.
            DownloadUrlEntity entity= (DownloadUrlEntity) msg.obj;
            switch (msg.what){
                case 0:
                    if (!TextUtils.isEmpty(entity.getFilesize())){
                       downloadingAdapter.addEntity(entity);
                    }else{
                        return;
                    }
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                    if (!TextUtils.isEmpty(entity.getFilesize())) {
                        downloadingAdapter.notifyEntityChanged(entity);
                    }else{
                        return;
                    }
                    break;
                // Flag 2 means completed: the entry leaves the in-progress list and is added to
                // the finished list, or only refreshed there if containsEntity already finds it by
                // getRefrence.
                case 2:
                    if (noDownloadedView.getVisibility()== View.VISIBLE){
                        noDownloadedView.setVisibility(View.GONE);
                    }
                    downloadingAdapter.removeEntity(entity);
                    if (!downloadedAdapter.containsEntity(entity)){
                        downloadedAdapter.addEntity(entity);
                    }else{
                        downloadedAdapter.notifyEntityChanged(entity);
                    }
                    // addEntity inserts at index 0, so while the finished tab is not on screen its
                    // list is scrolled to the top, where the new entry sits.
                    if (viewPager.getCurrentItem()!=1){
                        downloadedRecycler.scrollToPosition(0);
                    }
                    break;
                // Removes the entity from whichever list holds it, checked with List.contains;
                // when it is in neither list, nothing changes.
                case 6:
                    if (downloadingList.contains(entity)){
                        downloadingAdapter.removeEntity(entity);

                    }else if (downloadedList.contains(entity)){
                        downloadedAdapter.removeEntity(entity);
                    }
                    break;
                // Refreshes only entities that are still in the in-progress list.
                case 7:
                    if (downloadingList.contains(entity)){
                        downloadingAdapter.notifyEntityChanged(entity);
                    }
                    break;
            }
            // Any flag outside 0 to 7 also reaches this line without changing either list.
            updateEmptyViews();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_download);
        setupActionBar();
        setupPages();
        // Status callbacks from the manager now come to onStatusChanged.
        BrowserDownloadManager.getInstance().setDownloadListener(this);
        DisplayUtil.setupDisplay(this);
        SystemTintBarUtils.applyTint(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * onPostCreate already runs on the main thread, so runOnUiThread runs loadDownloads at once,
     * after onCreate has built the pages.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadDownloads();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // downloadedList stays null when the manager returned no list in loadDownloads, and then
        // resume skips this step. Otherwise each resume registers the observer again and refreshes
        // the in-progress entries.
        if (downloadedList!=null){
            BrowserDownloadManager.getInstance().registerObserver(this);
            BrowserDownloadManager.getInstance().refreshDownloads(this,downloadingList);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The custom action bar's left icon finishes the activity through onClick, and its title text
     * copies the activity title.
     */
    private void setupActionBar(){
        setTitle(R.string.download);
        ActionBar actionBar= getActionBar();
        if (actionBar!=null){
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.layout_custom_actionbar);
            View customView= actionBar.getCustomView();
            View leftIcon=customView.findViewById(R.id.actionbar_left_icon);
            leftIcon.setOnClickListener(this);
            TextView actionbarTitle= (TextView) customView.findViewById(R.id.actionbar_title);
            actionbarTitle.setText(getTitle());
        }
    }
    /**
     * Both pages come from the same layout, so each page's views are looked up inside that page's
     * view. The order of the adds fixes the tab index that handler compares with getCurrentItem().
     */
    private void setupPages(){
        pageViews=new ArrayList<>();
        View downloadingPage= View.inflate(this,R.layout.view_page_download,null);
        noDownloadingView= (RelativeLayout) downloadingPage.findViewById(R.id.nodownload);

        ImageView noloadingImage= (ImageView) downloadingPage.findViewById(R.id.nodownload_image);
        noloadingImage.setImageResource(R.drawable.ic_browser_nodownlods);
        TextView noLoadingTxt= (TextView) downloadingPage.findViewById(R.id.nodownload_txt);
        noLoadingTxt.setText(R.string.no_downloads);

        pageViews.add(downloadingPage);
        downloadingRecycler= (RecyclerView) downloadingPage.findViewById(R.id.downloads_recycler);
        downloadingRecycler.setLayoutManager(new LinearLayoutManager(this));
        downloadingRecycler.setItemAnimator(new NoAlphaItemAnimator());

        View downloadedPage= View.inflate(this,R.layout.view_page_download,null);
        noDownloadedView= (RelativeLayout) downloadedPage.findViewById(R.id.nodownload);
        ImageView noDownloadImage= (ImageView) downloadedPage.findViewById(R.id.nodownload_image);
        noDownloadImage.setImageResource(R.drawable.ic_browser_nodownloded);
        TextView noDownloadTv= (TextView) downloadedPage.findViewById(R.id.nodownload_txt);
        noDownloadTv.setText(R.string.no_downloaded);

        pageViews.add(downloadedPage);
        downloadedRecycler= (RecyclerView) downloadedPage.findViewById(R.id.downloads_recycler);
        downloadedRecycler.setLayoutManager(new LinearLayoutManager(this));
        downloadedRecycler.setItemAnimator(new NoAlphaItemAnimator());
        setupTabs();


    }
    private void setupTabs(){
        PagerSlidingTabStrip tabStrip= (PagerSlidingTabStrip) findViewById(R.id.pager_tabs);
        viewPager= (ViewPager) findViewById(R.id.pager_view);
        String[] titles=new String[]{getResources().getString(R.string.downloading),
                getResources().getString(R.string.downloaded)};
        // A limit of 2 keeps both pages attached, so handler can update the RecyclerView of the
        // tab that is not on screen.
        viewPager.setOffscreenPageLimit(titles.length);
        TabViewPagerAdapter adapter=new TabViewPagerAdapter(pageViews,titles);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageChangeListener);
    }
    private ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.actionbar_left_icon:
                finish();
                break;
        }
    }
    /**
     * Does nothing when the manager returns null. In that case the lists, adapters and observer
     * registration are never set up.
     */
    private void loadDownloads(){
        List<DownloadUrlEntity> downloads=BrowserDownloadManager.getInstance().getDownloadEntities();
        if (downloads!=null){
            if (downloadingList==null)downloadingList=new ArrayList<>();
            if (downloadedList==null) downloadedList=new ArrayList<>();
            // Walks the manager's list backwards, so it ends up reversed: in-progress entities [A,
            // B, C] give downloadingList [C, B, A], matching addEntity, which puts new entries
            // first.
            for (int i=downloads.size()-1;i>=0;i--){
                DownloadUrlEntity urlEntity=downloads.get(i);
                // Recomputes the name from the URL on every load and stores it on the entity.
                String fileName= FileUtils.getFileName(urlEntity.getUrl(),null,null);
                urlEntity.setFilename(fileName);
                // downsize becomes the length of the file currently found at the entity's path.
                long downloadSize= FileUtils.getFileLength(FileUtils.toFile(urlEntity.getUrl()));
                urlEntity.setDownsize(downloadSize);
                urlEntity.getSize();
                // Status 2 is the completed state, which DownloadAdapter draws with
                // bindCompletedItem.
                if (urlEntity.getStatus()== 2){
                    // A completed entry whose file is gone is marked with status 6, which the
                    // adapter shows as removed. It is still listed under finished downloads.
                    if (!FileUtils.isFileExists(urlEntity.getUrl())){
                        urlEntity.setStatus(6);
                    }else{
                        loadApkIcon(urlEntity);
                    }
                    downloadedList.add(urlEntity);
                }else{
                    downloadingList.add(urlEntity);
                }
            }

            // Visibility depends only on the two lists, so it can be set before the adapters
            // exist.
            updateEmptyViews();
            downloadingAdapter=new DownloadAdapter(downloadingList);
            downloadedAdapter=new DownloadAdapter(downloadedList);
            downloadedAdapter.setOnItemClickListener(new DownloadAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, DownloadUrlEntity data) {
                    // Only status 2 (completed) and status 5 (failed) rows react to a tap.
                    if (data.getStatus()==2||data.getStatus()==5){
                        File downloadFile=FileUtils.toFile(data.getUrl());
                        Intent intent=new Intent();
                        String targetType=data.getMimetype();
                        String fileExt=FileUtils.getFileExtension(data.getUrl()).toLowerCase();
                        // Falls back to a MIME type from the lowercased extension only when the
                        // entity carries none; for example, "PDF" becomes "pdf".
                        if (TextUtils.isEmpty(targetType)&&fileExt!=null){
                            targetType= MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);
                        }
                        // For OMA DRM content, the MIME type is replaced by the one
                        // DrmManagerClient reports for the file itself.
                        if (targetType!=null&&targetType.startsWith("application/vnd.oma.drm")){
                            DrmManagerClient client=new DrmManagerClient(DownloadActivity.this);
                            targetType=client.getOriginalMimeType(downloadFile.getAbsolutePath());
                        }
                        if (TextUtils.isEmpty(targetType)) {
                            ToastUtil.show(DownloadActivity.this,
                                    R.string.unknown_file);
                        } else {
                            // The chosen MIME type is set together with a file URI, so the system
                            // picks an app that handles that type.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(downloadFile), targetType);
                            try {
                                // A missing handler app is caught here and shown as a toast
                                // instead of being thrown.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    DownloadActivity.this.startActivity(intent);
                                } else {
                                    ToastUtil.show(DownloadActivity.this,
                                            R.string.cannot_open_the_file);
                                }
                            } catch (ActivityNotFoundException ex) {
                                ex.printStackTrace();
                            } catch (RuntimeException ex) {
                                ex.printStackTrace();
                                ToastUtil.show(DownloadActivity.this,
                                        R.string.cannot_open_the_file);
                            }
                        }
                    }
                }
            });
            downloadingRecycler.setAdapter(downloadingAdapter);
            downloadedRecycler.setAdapter(downloadedAdapter);
            // Registers and refreshes only after both adapters are attached, so later handler
            // messages can update them.
            BrowserDownloadManager.getInstance().registerObserver(this);
            BrowserDownloadManager.getInstance().refreshDownloads(this,downloadingList);

        }
    }

    private void loadApkIcon(DownloadUrlEntity urlEntity) {
        String mUrl=urlEntity.getUrl();
        // The extension check is case-sensitive: only a lowercase "apk" passes, and entries that
        // already have an icon are skipped.
        if (FileUtils.getFileExtension(mUrl).equals("apk")){
            if (urlEntity.getIcon()==null){
                BrowserDownloadManager.getInstance().fillApkInfo(FileUtils.toFile(mUrl).getPath(), Browser.getInstance().getApplicationContext(),urlEntity);
            }
        }
    }

    @Override
    public void onStatusChanged(DownloadUrlEntity entity, int flag) {
        // May be called from any thread. obtainMessage puts the flag in msg.what and the entity in
        // msg.obj, and handler processes the message on the main thread.
        handler.sendMessage(handler.obtainMessage(flag,entity));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops observer callbacks when the activity is destroyed.
        BrowserDownloadManager.getInstance().unregisterObserver(this);
    }

    /**
     * Shows a page's empty-state view when its list has zero entries. Both lists must already
     * exist, which loadDownloads ensures.
     */
    private void updateEmptyViews() {
        noDownloadingView.setVisibility(downloadingList.size()>0?View.GONE:View.VISIBLE);
        noDownloadedView.setVisibility(downloadedList.size()>0?View.GONE:View.VISIBLE);
    }
}
