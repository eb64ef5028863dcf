package com.uc.base.system.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
    @Test
    public void wallpaperPickerFindsServiceAndGetsAnEngine() {
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), 0);
        assertEquals(1, found.size());
        assertEquals(UCWallPaperService.class.getName(), found.get(0).serviceInfo.name);
        UCWallPaperService service = Robolectric.buildService(UCWallPaperService.class).create().get();
        assertNotNull(service.onCreateEngine());
    }
}
