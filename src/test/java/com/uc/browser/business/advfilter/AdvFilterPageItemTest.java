package com.uc.browser.business.advfilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;


import com.mini.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvFilterPageItemTest {
    @Test
    public void recentValuesAreRightAlignedAndScaleTheHistogram() {
        Context context = RuntimeEnvironment.getApplication();
        AdvFilterPageItem card = new AdvFilterPageItem(context, null);
        for (int id : new int[]{R.id.adv_filter_page_title, R.id.adv_filter_page_ad_result, R.id.adv_filter_page_ad_description,
                R.id.adv_filter_page_visit_result, R.id.adv_filter_page_visit_description, R.id.adv_filter_page_recent_tip}) {
            TextView text = new TextView(context);
            text.setId(id);
            card.addView(text);
        }
        View line = new View(context);
        line.setId(R.id.adv_filter_page_line);
        card.addView(line);
        AdvHistogram histogram = new AdvHistogram(context, null);
        histogram.setId(R.id.adv_filter_page_histogram);
        card.addView(histogram);
        card.onFinishInflate();
        float plainWidth = histogram.preferredWidth;

        card.setValues(new int[]{5, 43, 7});

        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0, 0, 5, 43, 7}, histogram.bins);
        assertEquals("the scale rounds up to tens", 50, histogram.maxValue);
        assertTrue(histogram.labelWidth > 0);
        assertTrue("the width makes room for the scale labels", histogram.preferredWidth != plainWidth);
        assertThrows(RuntimeException.class, () -> card.setValues(new int[11]));
    }
}
