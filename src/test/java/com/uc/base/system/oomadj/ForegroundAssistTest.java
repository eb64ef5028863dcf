package com.uc.base.system.oomadj;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForegroundAssistTest {
    @Test
    public void bindingGivesTheAssistBinder() {
        ForegroundAssistServiceMain service = Robolectric.setupService(ForegroundAssistServiceMain.class);
        assertTrue(service.onBind(new Intent()) instanceof ForegroundAssistService.AssistBinder);
    }
}
