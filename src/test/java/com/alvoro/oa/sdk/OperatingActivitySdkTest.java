package com.alvoro.oa.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;

import com.alvoro.base.WsgData;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import install.InstallTracker;
import sdkcore.SdkContext;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OperatingActivitySdkTest {
    private static final List<String> WHITE_LIST = Arrays.asList("", "  https://act.example/ ");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private String installReferrer = "utm_source=google-play";

    @Before
    public void setUp() {
        // The Play Store with its install referrer service, answering installReferrer.
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo vending = new PackageInfo();
        vending.packageName = service.getPackageName();
        vending.versionCode = 80837300;
        ServiceInfo info = new ServiceInfo();
        info.packageName = service.getPackageName();
        info.name = service.getClassName();
        vending.services = new ServiceInfo[] {info};
        shadowOf(app.getPackageManager()).installPackage(vending);
        shadowOf(app).setComponentNameAndServiceForBindService(service, new PlayReferrerService());
    }

    /** A fresh start of the SDK in a new process, with the APK carrying that zip comment. */
    private List<String> firstRun(String zipComment, List<String> whiteList) throws Exception {
        SdkContext.initialized.set(false);
        InstallTracker.Holder.INSTANCE.referrerClient = null;
        app.getSharedPreferences("attr", 0).edit().clear().commit();
        File apk = tmp.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
            zip.setComment(zipComment);
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        List<String> results = resume(whiteList);
        for (int i = 0; i < 400 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    private List<String> resume(List<String> whiteList) {
        final List<String> results = new CopyOnWriteArrayList<>();
        OperatingActivitySdk.resumeContext(app, "utdid-1", new WsgData(3, "key", 1, "auth"), whiteList,
                Collections.singletonMap("country", "IN"), new OperatingActivityListener() {
                    @Override
                    public void OperatingActivityContext(String url, String content) {
                        results.add(url + "|" + content);
                    }
                });
        return results;
    }

    private static String hint(String text) {
        return "hint=" + Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void hintedCampaignIsReportedOnFirstRun() throws Exception {
        List<String> results = firstRun("ch=1`" + hint("{\"url\":\"https://act.example/p?id=7\",\"timeout\":5}"),
                WHITE_LIST);

        assertEquals(Collections.singletonList("https://act.example/p?id=7|"), results);
    }

    @Test
    public void sameVersionAgainReportsNothingAtOnce() throws Exception {
        firstRun("", WHITE_LIST);

        assertEquals(Collections.singletonList("|"), resume(WHITE_LIST));
        assertEquals(1L, app.getSharedPreferences("attr", 0).getLong("versionCode", 0));
    }

    @Test
    public void hintIsTheBase64PartAfterABacktick() throws Exception {
        // Decoded text that is no JSON is the url itself.
        assertEquals("https://act.example/raw|", firstRun("`" + hint("https://act.example/raw"), WHITE_LIST).get(0));
        // Without a backtick, JSON without "url", or text that is no Base64, nothing applies.
        assertEquals("|", firstRun(hint("https://act.example/raw"), WHITE_LIST).get(0));
        assertEquals("|", firstRun("`" + hint("{\"link\":\"https://act.example/a\"}"), WHITE_LIST).get(0));
        assertEquals("|", firstRun("`hint=%%%", WHITE_LIST).get(0));
    }

    @Test
    public void referrerCampaignMustStartWithAWhiteListEntry() throws Exception {
        installReferrer = "utm_source=ads&utm_campaign=HINN%3Ahttps%3A%2F%2Fact.example%2Fr";
        assertEquals("https://act.example/r|", firstRun("", WHITE_LIST).get(0));
        // Blank entries match nothing, not everything.
        assertEquals("|", firstRun("", Arrays.asList(" ", "")).get(0));
        assertEquals("|", firstRun("", Collections.singletonList("https://other.example/")).get(0));
        assertEquals("|", firstRun("", null).get(0));
        installReferrer = "utm_campaign=promo%3Ahttps%3A%2F%2Fact.example%2Fr";
        assertEquals("|", firstRun("", WHITE_LIST).get(0));
    }

    private class PlayReferrerService extends Binder implements IGetInstallReferrerService {
        PlayReferrerService() {
            attachInterface(this, IGetInstallReferrerService.class.getName());
        }

        @Override
        public Bundle c(Bundle request) {
            Bundle details = new Bundle();
            details.putString("install_referrer", installReferrer);
            return details;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
