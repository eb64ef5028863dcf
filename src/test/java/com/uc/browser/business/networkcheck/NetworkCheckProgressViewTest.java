package com.uc.browser.business.networkcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckProgressViewTest {
    private static int drawableOf(ImageView view) {
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stepsBeforeTheCurrentShowCheckedAndOnlyTheCurrentSpins() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkCheckProgressView view = new NetworkCheckProgressView(context, null);
        view.stepCount = 3;
        view.stepViews = new ImageView[3][];
        for (int i = 0; i < 3; i++) {
            view.stepViews[i] = new ImageView[]{new ImageView(context), new ImageView(context)};
        }
        view.setProgress(0);
        view.setProgress(1);

        assertEquals(com.mini.browser.R.drawable.network_check_checked, drawableOf(view.stepViews[0][1]));
        assertEquals(com.mini.browser.R.drawable.network_check_checking, drawableOf(view.stepViews[1][1]));
        assertEquals(com.mini.browser.R.drawable.network_check_unchecked, drawableOf(view.stepViews[2][1]));
        assertEquals(com.mini.browser.R.drawable.network_check_line_checked, drawableOf(view.stepViews[1][0]));
        assertEquals(com.mini.browser.R.drawable.network_check_line_unchecked, drawableOf(view.stepViews[2][0]));
        assertNull("the spin left the step before", view.stepViews[0][1].getAnimation());
        assertNotNull(view.stepViews[1][1].getAnimation());
        assertThrows(IllegalArgumentException.class, () -> view.setProgress(3));
    }
}
