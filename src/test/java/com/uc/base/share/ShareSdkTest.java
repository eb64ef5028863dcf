package com.uc.base.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import com.uc.base.share.bean.ShareConfig;
import com.uc.base.share.bean.ShareEntity;
import com.uc.base.share.bean.ShareType;
import com.uc.base.share.extend.data.ShareDataProcessorManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareSdkTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final ShareCallback callback = new ShareCallback() {
        @Override
        public void onShareEvent(int type, int itemType, String packageName, String clsName) {
        }

        @Override
        public void onShareSuccess(String packageName, String clsName) {
            events.add("success " + packageName);
        }

        @Override
        public void onShareCancel(int type, String packageName, String clsName) {
            events.add("cancel");
        }

        @Override
        public void onShareFail(int code, String error, String packageName, String clsName) {
            events.add("fail " + code);
        }
    };

    @After
    public void tearDown() {
        ShareDataProcessorManager.getInstance().setShortlinkDelegate(null);
    }

    private void install(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".ShareActivity";
        info.activityInfo.exported = true;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType(ShareType.Text).setPackage(pkg), info);
    }

    private static ShareEntity entity() {
        ShareEntity data = new ShareEntity();
        data.text = "Look";
        data.url = "https://example.org/story";
        return data;
    }

    @Test
    public void presetPanelSharesToTheChosenApp() {
        install("com.example.chat", "Chat");
        ShareConfig config = new ShareConfig();
        config.addPanelItemRow(new String[] {"com.whatsapp", "com.example.chat"});
        ShareManager.init(config);

        ShareManager.createShareInstance(ShareManager.Type.TypePreset).share(activity, entity(), callback);
        AlertDialog panel = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Chat", panel.getListView().getAdapter().getItem(0).toString());
        assertEquals("More", panel.getListView().getAdapter().getItem(1).toString());
        shadowOf(panel).clickOnItem(0);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.chat.ShareActivity", sent.getComponent().getClassName());
        assertEquals("Look https://example.org/story", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("[success com.example.chat]", events.toString());
        assertEquals(1, ShareHelper.getSharePriority(activity, "com.example.chat"));
    }

    @Test
    public void shortLinkDelegateRewritesTheLinkOrFailsTheShare() {
        final boolean[] works = {true};
        ShareDataProcessorManager.getInstance().setShortlinkDelegate((data, cb) -> {
            if (works[0]) {
                cb.onSuccess("https://s.example/1");
            } else {
                cb.onFail();
            }
        });
        IShare share = ShareManager.createShareInstance("com.example.chat", null);
        share.share(activity, entity(), callback);
        assertEquals("Look https://s.example/1", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        works[0] = false;
        share.share(activity, entity(), callback);
        assertEquals("[success com.example.chat, fail 2002]", events.toString());
    }
}
