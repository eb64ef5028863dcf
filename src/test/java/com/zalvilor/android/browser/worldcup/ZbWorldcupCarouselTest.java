package com.zalvilor.android.browser.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.zalvilor.android.browser.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZbWorldcupCarouselTest {
    @Test
    public void showsEachItemAndReportsTaps() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CarouselViewPager pager = new CarouselViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        List<PageItem> items = Arrays.asList(new PageItem("Group A", null), new PageItem("Group B", null));
        CarouselPagerAdapter<PageItem> adapter = new CarouselPagerAdapter<>(
                host.getSupportFragmentManager(), CarousePageFragment.class, 1, items);
        List<PageItem> tapped = new ArrayList<>();
        adapter.setOnPageClickListener((view, item) -> tapped.add(item));
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(adapter);
        pager.setCurrentItem(adapter.getStartPosition(), false);
        shadowOf(Looper.getMainLooper()).idle();

        // infinite mode: 2 items, start in the middle of the virtual range, at item 1 % 2
        assertEquals(1, adapter.getStartPosition());
        View page = host.getSupportFragmentManager().findFragmentByTag(
                CarouselConfig.getInstance().getFragmentTag(1)).getView();
        assertEquals("Group B", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.findViewById(R.id.page_content).performClick();
        assertSame(items.get(1), tapped.get(0));
    }
}
