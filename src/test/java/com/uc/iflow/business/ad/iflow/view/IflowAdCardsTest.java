package com.uc.iflow.business.ad.iflow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.iflow.business.ad.iflow.AdItem;

import java.util.ArrayList;
import java.util.List;

import adapter.RecyclerAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tj.ContentKeys;

@RunWith(RobolectricTestRunner.class)
public class IflowAdCardsTest {
    @Test
    public void adCardWhoseAdGotNoFillAsksTheFeedToRemoveIt() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object[]> events = new ArrayList<>();
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> {
            events.add(new Object[]{id, params.get(ContentKeys.CONTENT_ENTITY), params.get(ContentKeys.POSITION)});
            return true;
        });
        AdItem ad = new AdItem();
        ad.setStyle(5);
        ad.setId("slot-7");
        ContentEntity entity = new ContentEntity();
        entity.setCardType(ad.getCardType());
        entity.setBizData(ad);
        adapter.data.add(entity);

        RecyclerAdapter.ItemHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(IFlowAdSmallCard.class, holder.itemView.getClass());
        assertEquals(1, events.size());
        assertEquals(332, events.get(0)[0]);
        assertSame(entity, events.get(0)[1]);
    }
}
