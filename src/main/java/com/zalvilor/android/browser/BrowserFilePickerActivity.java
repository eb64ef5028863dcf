/*
 * Lets the user pick a download folder by browsing from the mounted storage volumes down into
 * their non-hidden subfolders, then saves and returns the choice. onCreate builds the volume list
 * through reflection and StatFs, checks the stored download path against it, and shows the volumes
 * in a RecyclerView. Tapping a row asks for write permission where needed, then descends through
 * enterFolder. currentPath and browseDepth are shared state: depth 0 is the volume list, depth 1
 * is a volume root whose name is a full absolute path, and deeper levels append one folder name
 * each. A media mount/unmount receiver rebuilds the list until onDestroy unregisters it.
 */
package com.zalvilor.android.browser;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvilor.android.browser.notification.NotificationCenter;
import com.zalvilor.android.browser.util.DisplayUtil;
import com.zalvilor.android.browser.util.FileUtils;
import com.zalvilor.android.browser.util.PermissionUtil;
import com.zalvilor.android.browser.util.SystemTintBarUtils;
import com.zalvilor.android.browser.util.ToastUtil;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

public class BrowserFilePickerActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback
        , View.OnClickListener {

    /**
     * Caches the icon, name and size views of one file_picker_item row, so binding needs no
     * repeated lookups.
     */
    public class DownLoadPathViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView contentView;
        private TextView sizeView;

        public DownLoadPathViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            contentView = (TextView) itemView.findViewById(R.id.content);
            sizeView = (TextView) itemView.findViewById(R.id.size);
        }
    }

    /**
     * Data for one row. Volume rows hold an absolute mount path plus formatted sizes. Folder rows
     * hold only a single name segment and leave the sizes null, which bindItem uses to hide the
     * size line.
     */
    private class SDCardInfo {

        private int iconRes;
        private String name;
        private String totalSize;
        private String freeSize;

    }

    private class ItemDivider extends RecyclerView.ItemDecoration {

        private Drawable divider;

        public ItemDivider(Context context, int dividerRes) {
            divider = context.getResources().getDrawable(dividerRes);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            // The divider spans the list width minus its horizontal padding and is drawn once
            // under each visible child.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            final int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts below the child's bottom margin. For example, a bottom of
                // 120, a margin of 4 and an intrinsic height of 2 draw it from 124 to 126.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
            outRect.set(0, 0, 0, divider.getIntrinsicWidth());
        }
    }

    private class FilePickerAdapter extends RecyclerView.Adapter {

        /**
         * The adapter's own list. The constructor and setItems copy entries into it, so later
         * changes to a passed list such as sdCardList reach the adapter only through another
         * setItems call.
         */
        private ArrayList<SDCardInfo> items = new ArrayList<>();
        private Context context;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((DownLoadPathViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public FilePickerAdapter(Context _context, ArrayList<SDCardInfo> _items) {
            // A null or empty list leaves the adapter with no rows.
            if (_items != null && _items.size() > 0) {
                items.addAll(_items);
            }
            this.context = _context;
        }

        /**
         * A null argument keeps the current rows. Callers must call notifyDataSetChanged
         * themselves afterwards.
         */
        public void setItems(ArrayList<SDCardInfo> _items) {
            if (_items != null) {
                items.clear();
                items.addAll(_items);
            }
        }

        public DownLoadPathViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_picker_item,
                    parent, false);
            DownLoadPathViewHolder viewHolder = new DownLoadPathViewHolder(view);
            // The listener reads the row's data from the view tag set in bindItem, so a recycled
            // view always reports the item it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SDCardInfo item = (SDCardInfo) (v.getTag());
                    onItemClick(v, item);
                }
            });
            return viewHolder;
        }

        public void bindItem(DownLoadPathViewHolder viewHolder, final int position) {
            SDCardInfo item = items.get(position);
            viewHolder.iconView.setImageResource(item.iconRes);

            viewHolder.contentView.setText(item.name);
            // An empty totalSize marks a folder row, so the size line is hidden. Volume rows pass
            // free size then total size as the format arguments of sdcard_free.
            if (TextUtils.isEmpty(item.totalSize)) {
                viewHolder.sizeView.setText(null);
                viewHolder.sizeView.setVisibility(View.GONE);
            } else {
                viewHolder.sizeView.setVisibility(View.VISIBLE);
                String sizeTxt = context.getResources().getString(R.string.sdcard_free, item.freeSize, item.totalSize);
                viewHolder.sizeView.setText(sizeTxt);
            }
            viewHolder.itemView.setTag(item);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Lists the subfolders of an absolute path and replaces every adapter row with them.
     */
    private void loadFolder(String folder) {
        ArrayList<SDCardInfo> items = listSubFolders(new File(folder));
        filePickerAdapter.setItems(items);
        filePickerAdapter.notifyDataSetChanged();
    }

    public void onItemClick(View v, SDCardInfo item) {
        if (item != null) {
            checkPermissionAndEnter(item);
        }
    }

    private void enterFolder(SDCardInfo sdCardInfo) {
        // At depth 0 the tapped name is already an absolute mount path, so it replaces
        // currentPath. Deeper, the name is appended, so "/storage/emulated/0" plus "Download"
        // becomes "/storage/emulated/0/Download".
        currentPath = (browseDepth == 0 ? "" : (currentPath + File.separator)) + sdCardInfo.name;
        loadFolder(currentPath);
        // Depth rises only after loadFolder, so the title logic below sees the new level.
        browseDepth++;
        if (browseDepth > 0) {
            currentPathText.setVisibility(View.GONE);
            actionBarRightText.setVisibility(View.VISIBLE);
            // A volume root shows its full path as the title. Deeper levels show only the text
            // after the last "/".
            if (browseDepth == 1) {
                setActionBarTitle(currentPath);
            } else {
                setActionBarTitle(currentPath.substring(currentPath.lastIndexOf("/") + 1,
                        currentPath.length()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_left:
                navigateUp();
                break;
            case R.id.tv_actionbar_right:
                // Recording the confirmed path in savedPath makes finishWithResult return it, and
                // makes a later back-out at root also return a result.
                savedPath = currentPath;
                NotificationCenter.getInstance().post("change_download_path", currentPath);
                BrowserSettings.getInstance().setDownloadPath(currentPath);
                finishWithResult();
                break;
        }
    }

    private void navigateUp() {
        if (browseDepth == DEPTH_ROOT) {
            if (TextUtils.isEmpty(savedPath)) {
                //已经是默认路径，回去的就是真正意义上的返回
                finish();
            } else {
                //设置的新路径，回去的时候保存新的路径数据
                finishWithResult();
            }
        } else if (browseDepth == DEPTH_FIRST) {
            // Returns to the volume list with the caller's title. currentPath is cleared, so the
            // next enterFolder at depth 0 rebuilds it from the tapped volume path.
            setActionBarTitle(extraTitle);
            filePickerAdapter.setItems(sdCardList);
            filePickerAdapter.notifyDataSetChanged();
            currentPath = null;
            browseDepth--;
        } else {
            if (sdCardList != null && sdCardList.size() > 0) {
                // At depth 2 or more the path always contains an appended "/" segment, so cutting
                // at the last "/" gives the parent folder.
                currentPath = currentPath.substring(0, currentPath.lastIndexOf("/"));
                loadFolder(currentPath);
                browseDepth--;
                if (browseDepth == 1) {
                    setActionBarTitle(currentPath);
                } else {
                    setActionBarTitle(currentPath.substring(currentPath.lastIndexOf("/") + 1,
                            currentPath.length()));
                }
            }
        }
        // Keeps the path label and the confirm action in step with the new depth: the confirm
        // action shows only while inside a volume.
        if (browseDepth == DEPTH_ROOT) {
            currentPathText.setVisibility(View.VISIBLE);
            actionBarRightText.setVisibility(View.GONE);
        } else {
            actionBarRightText.setVisibility(View.VISIBLE);
        }
    }

    private void finishWithResult(){
        // Echoes the caller's key and id back, so the caller can match the result to the setting
        // it asked about, with the chosen path under EXTRA_VALUES.
        Intent data = new Intent();
        data.putExtra(EXTRA_KEY, extraKey);
        data.putExtra(EXTRA_ID, extraId);
        data.putExtra(EXTRA_VALUES, savedPath);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // the back key returns straight to the storage list
            if (browseDepth > DEPTH_ROOT) {
                // Clamping any deeper level to DEPTH_FIRST makes navigateUp take its volume-list
                // branch. At depth 0, navigateUp finishes the activity instead.
                browseDepth = DEPTH_FIRST;
            }
            navigateUp();
            ret = false;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private ArrayList<SDCardInfo> listSubFolders(File dir) {
        // listFiles can return null, for example when the path is unreadable or not a directory;
        // that case yields an empty list. Hidden entries are filtered out here.
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isHidden();
            }
        });

        ArrayList<SDCardInfo> result = new ArrayList<>();
        ArrayList<String> temp = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    String path = file.getPath();
                    // Only the last path segment is kept, because enterFolder appends it to
                    // currentPath.
                    temp.add(path.substring(path.lastIndexOf("/") + 1, path.length()));
                }
            }
        }
        // Uses String natural order, which is case-sensitive: "Zeta" sorts before "alpha".
        Collections.sort(temp);
        if (temp.size() > 0) {
            for (String path : temp) {
                SDCardInfo item = new SDCardInfo();
                item.name = path;
                item.iconRes = R.drawable.ic_browser_setting_folder;
                result.add(item);
            }
        }

        return result;
    }

    private TextView actionBarTitle;
    private TextView currentPathText;
    private TextView selectLocationText;
    private TextView actionBarRightText;
    private RecyclerView recyclerView;
    private FilePickerAdapter filePickerAdapter;

    public static final int REQUEST_PERMISSION_CODE = 100;
    private static final int REQUEST_CODE  = 100;

    private ArrayList<SDCardInfo> sdCardList = new ArrayList<>();
    private String savedPath;
    private String currentPath;

    /**
     * Depth 0 is the volume list and depth 1 is a volume root. Any higher value counts the folders
     * entered below the root.
     */
    private static final int DEPTH_ROOT  = 0;
    private static final int DEPTH_FIRST = 1;
    private int browseDepth = 0;

    /**
     * Returned under EXTRA_ID when the launching intent carried no id.
     */
    public static final int    DEFAULT_ID  = -100;
    public static final String EXTRA_ID    = "id";
    public static final String EXTRA_KEY   = "key";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_VALUES = "values";

    private String extraKey;
    private String extraTitle;
    private int extraId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. initActionBar must set actionBarTitle before initData sets the title,
        // and initViews must find the views that initData fills.
        setContentView(R.layout.activity_browser_file_picker);
        registerMediaReceiver();
        initActionBar();
        initViews();
        initData();
        DisplayUtil.setupDisplay(this);
        SystemTintBarUtils.applyTint(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void initActionBar() {
        ActionBar actionBar = getActionBar();
        if (null != actionBar) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.layout_file_pick_actionbar);

            View customNav = actionBar.getCustomView();
            customNav.findViewById(R.id.actionbar_left).setOnClickListener(this);
            customNav.findViewById(R.id.tv_actionbar_right).setOnClickListener(this);
            actionBarTitle = (TextView) actionBar.getCustomView().findViewById(R.id.actionbar_title);
        }
    }

    public void setActionBarTitle(String title) {
        if (null != actionBarTitle) {
            actionBarTitle.setText(title);
        }
    }

    private void initViews() {
        currentPathText = (TextView) findViewById(R.id.current_path);
        selectLocationText = (TextView) findViewById(R.id.select_location);
        actionBarRightText = (TextView) findViewById(R.id.tv_actionbar_right);
        // The confirm action starts hidden because depth 0 has no folder to choose.
        actionBarRightText.setVisibility(View.GONE);
        actionBarRightText.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new ItemDivider(this, R.drawable.recyclerview_divider));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        extraId = getIntent().getIntExtra(EXTRA_ID, DEFAULT_ID);
        extraKey = getIntent().getStringExtra(EXTRA_KEY);
        extraTitle = getIntent().getStringExtra(EXTRA_TITLE);
        setActionBarTitle(extraTitle);

        // This value is only provisional; resolveDownloadPath replaces it below.
        currentPath = BrowserSettings.getInstance().getDownloadPath();
        selectLocationText.setText(R.string.select_location);

        ArrayList<SDCardInfo> items = getStorageList();
        // With no readable volume there is nothing to browse, so the activity closes and no
        // adapter is created.
        if (items == null || items.size() == 0) {
            finish();
            return;
        }
        currentPath = resolveDownloadPath(items);
        currentPathText.setText(getResources().getString(R.string.default_location, currentPath));
        sdCardList.clear();
        sdCardList.addAll(items);
        // Each call builds a new adapter. This includes calls from the media receiver, so a mount
        // change swaps in a fresh volume list.
        filePickerAdapter = new FilePickerAdapter(this, items);
        recyclerView.setAdapter(filePickerAdapter);
    }

    /**
     * 由于存储选择等原因可能导致现在的剩下的存储列表并不包含当前下载路径。此处判断此种情况，给出一个默认值并保存
     */
    private String resolveDownloadPath(ArrayList<SDCardInfo> items) {
        String defaultPath = BrowserSettings.getInstance().getDownloadPath();
        for (SDCardInfo sdCardInfo : items) {
            // Plain string prefix test: "/storage/emulated/0/Download" matches the volume
            // "/storage/emulated/0".
            if (!TextUtils.isEmpty(sdCardInfo.name) && defaultPath.startsWith(sdCardInfo.name)) {
                //此时defaultPath存储空间依旧被包含在存储设备列表中，不需要做特殊处理
                return defaultPath;
            }
        }
        // The fallback is also stored in savedPath, so backing out at root returns it through
        // finishWithResult.
        defaultPath = FileUtils.getDefaultDownloadPath();
        savedPath = defaultPath;
        BrowserSettings.getInstance().setDownloadPath(defaultPath);
        return defaultPath;
    }

    private ArrayList<SDCardInfo> getStorageList() {
        ArrayList<SDCardInfo> result = null;
        // null when the volume paths are unavailable, in which case this method also returns null.
        String[] sdCartPathList = getVolumePaths(this);
        if (sdCartPathList != null && sdCartPathList.length > 0) {
            result = new ArrayList<SDCardInfo>();
            for (int i = 0; i < sdCartPathList.length; i++) {
                SDCardInfo item = createSDCardInfo(sdCartPathList[i]);
                // Volumes that StatFs cannot read, or that report zero blocks, produce null and
                // are left out.
                if (item != null)
                    result.add(item);
            }
        }
        return result;
    }

    /**
     * The long-returning StatFs getters need API 18.
     */
    @TargetApi(18)
    private SDCardInfo createSDCardInfo(String path) {
        SDCardInfo item = null;
        if (!TextUtils.isEmpty(path)) {
            try {
                StatFs statFs = new StatFs(path);
                long blockSize = statFs.getBlockSizeLong();
                long blockTotals = statFs.getBlockCountLong();

                // A zero block count is treated as an unusable volume and produces no row.
                if (0 == blockTotals)
                    return item;
                // Total bytes equal block count times block size. For example, 1,000,000 blocks of
                // 4096 bytes give 4,096,000,000 bytes, which Formatter renders in readable units.
                String totalSize = Formatter.formatFileSize(this, (blockTotals * blockSize));

                long availableSize = blockSize * statFs.getAvailableBlocksLong();
                String freeSize = Formatter.formatFileSize(this, availableSize);

                item = new SDCardInfo();
                item.name = path;
                item.totalSize = totalSize;
                item.freeSize = freeSize;
                // Only the primary external storage directory gets the internal-storage icon;
                // every other volume gets the card icon.
                item.iconRes = Environment.getExternalStorageDirectory().getPath().equals(path)
                        ? R.drawable.ic_browser_setting_intenal_storage
                        : R.drawable.ic_browser_setting_sdcards;
            } catch (Exception e) {

            }
        }
        return item;
    }

    public static String[] getVolumePaths(Activity activity) {
        StorageManager sm = null;
        Method getVolumePathsMethod = null;
        if (activity != null) {
            sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            try {
                // getVolumePaths is hidden API, so it is looked up by reflection
                getVolumePathsMethod = sm.getClass().getMethod("getVolumePaths");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        String[] paths = null;
        try {
            // The result is null when there is no activity, the method lookup failed, or the call
            // threw.
            paths = (sm == null || getVolumePathsMethod == null) ? null : (String[]) getVolumePathsMethod.invoke(sm);
        } catch (Exception e) {
        }
        return paths;
    }

    private void registerMediaReceiver() {
        mediaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any mount or unmount rebuilds the whole volume list from scratch.
                initData();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media mount broadcasts carry a file: data URI, so the filter needs this scheme to match
        // them.
        filter.addDataScheme("file");
        registerReceiver(mediaReceiver, filter);
    }

    private BroadcastReceiver mediaReceiver;

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate.
        if (mediaReceiver != null) {
            unregisterReceiver(mediaReceiver);
        }
        super.onDestroy();
    }

    private void checkPermissionAndEnter(final SDCardInfo info) {
        // Before Android M, storage permission is granted at install time, so the folder opens
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            enterFolder(info);
        } else {
            // Kept so onRequestPermissionsResult can forward the system's answer to this request.
            // The granted path opens the folder; a denial shows a tip.
            permissionRequest = PermissionUtil.with(this)
                    .request("android.permission.WRITE_EXTERNAL_STORAGE")
                    .onAllGranted(new PermissionUtil.Func() {
                        @Override
                        protected void call() {
                            enterFolder(info);
                        }
                    })
                    .onAnyDenied(new PermissionUtil.Func() {
                        @Override
                        protected void call() {
                            ToastUtil.show(BrowserFilePickerActivity.this, R.string.request_storage_permission_deny_tip);
                        }
                    })
                    .ask(REQUEST_PERMISSION_CODE);
        }
    }

    private PermissionUtil.PermissionRequestObject permissionRequest;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        if (permissionRequest != null) {
            // Forwarding lets PermissionUtil match the request code and run the granted or denied
            // callback.
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResult);
        }
    }
}
