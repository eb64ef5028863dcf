package com.uc.ark.base.ui.virtualview.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.TopicCards;
import com.uc.ark.sdk.components.card.model.match.CricketCards;
import com.uc.ark.sdk.components.card.model.match.SoccerCards;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.RecyclerAdapter;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import qd.CardTemplateRegistry;
import tj.ContentKeys;

/** Cricket and soccer boards as card templates name them. */
@RunWith(RobolectricTestRunner.class)
public class MatchBoardCardsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object[]> events = new ArrayList<>();

    private View show(int cardType, String widgets, Object data) throws Exception {
        CardTemplateRegistry.Holder.getInstance().register(cardType, "match_" + cardType,
                new JSONObject("{\"type\":\"VLayout\",\"children\":[" + widgets + "]}"));
        ContentEntity entity = new ContentEntity();
        entity.setCardType(cardType);
        entity.setBizData(data);
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> {
            events.add(new Object[]{id, params.get(ContentKeys.ENTITY)});
            return true;
        });
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), cardType);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static <T> List<T> find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : find(view, TextView.class, new ArrayList<>())) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void combinedCricketBoardShowsItsIndexedMatchAndReportsTaps() throws Exception {
        TopicCards combo = new TopicCards();
        combo.cricketCards = new ArrayList<>();
        for (String[] teams : new String[][]{{"India", "Nepal"}, {"Oman", "Kenya"}}) {
            CricketCards match = new CricketCards();
            match.tan = teams[0];
            match.tbn = teams[1];
            match.sername = "Asia Cup";
            match.desc = teams[0] + " won";
            combo.cricketCards.add(match);
        }

        View card = show(7101, "{\"type\":\"CricketGameBoardCombVV\",\"value\":{\"item_index\":1}}", combo);

        List<String> shown = texts(card);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Asia Cup", "Oman", "Kenya", "Oman won")));
        find(card, CricketGameBoardCombVV.class, new ArrayList<>()).get(0).performClick();
        assertEquals(317, events.get(0)[0]);
        assertSame(combo.cricketCards.get(1), events.get(0)[1]);
    }

    @Test
    public void combinedSoccerBoardReboundToNoMatchReportsNoItem() throws Exception {
        TopicCards combo = new TopicCards();
        combo.soccerCards = new ArrayList<>(Arrays.asList(new SoccerCards()));
        SoccerGameBoardCombVV board = find(show(7103, "{\"type\":\"SoccerGameBoardCombVV\"}", combo),
                SoccerGameBoardCombVV.class, new ArrayList<>()).get(0);
        ContentEntity empty = new ContentEntity();
        empty.setBizData(new TopicCards());
        board.onBind(empty, null, null);

        board.performClick();
        assertEquals(null, events.get(0)[1]);
    }

    @Test
    public void soccerBoardShowsLeagueAndTeamsAndHidesAnEmptyDescription() throws Exception {
        SoccerCards match = new SoccerCards();
        match.league_name = "Premier League";
        match.host_display = "Leeds";
        match.guest_display = "Hull";

        List<String> shown = texts(show(7102, "{\"type\":\"SoccerGameBoardVV\"}", match));

        assertEquals(Arrays.asList("Premier League", "Leeds", "", "Hull"), shown);
    }
}
