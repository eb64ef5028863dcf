package com.uc.iflow.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import aj.JsResponse;
import card.CardJumpParams;
import s60.ReadHistoryStore;
import tj.ContentKeys;
import vh.OpenDispatcher;
import wj.EventParams;
import yd.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class ReaderEventCallbackTest {
    private final List<JsResponse> responses = new ArrayList<>();
    private final DefaultReaderEventCallBackImpl callback = new DefaultReaderEventCallBackImpl(() -> new Handler(Looper.getMainLooper()));

    private boolean open(String articleId, int action) {
        CardJumpParams params = new CardJumpParams();
        params.articleId = articleId;
        EventParams event = EventParams.obtain();
        event.put(ContentKeys.KEY_CARD_PARAMS, params).put(ContentKeys.KEY_SOURCE, "feed").put(ContentKeys.KEY_ACTION, action);
        return callback.handleEvent(271, event, null);
    }

    @Test
    public void openedArticlesAreKeptNewestLastUpToFive() {
        ReadHistoryStore.Holder.getInstance().records.clear();
        assertTrue(open("a0", 78));
        for (int i = 1; i <= 6; i++) {
            open("a" + i, i == 6 ? 60 : 63);
        }
        java.util.LinkedList<ReadHistoryStore.Record> records = ReadHistoryStore.Holder.getInstance().records;
        assertEquals(5, records.size());
        assertEquals("a2", records.getFirst().articleId);
        assertEquals("63", records.getFirst().type);
        assertEquals("collect", records.getLast().type);
        assertEquals("feed", records.getLast().source);
    }

    @Test
    public void bridgeAnswerGoesBackUnderTheCallersCallbackId() throws Exception {
        callback.setPresenter(new OpenDispatcher() {
            @Override
            public CardJumpParams getCurrentParams() {
                return null;
            }

            @Override
            public void respond(JsResponse response) {
                responses.add(response);
            }
        });
        callback.setJsBridge(new JsBridge() {
            @Override
            public void call(JSONObject request, ResultCallback result) {
                try {
                    result.onResult(new JSONObject().put("echo", request.getString("method")));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void push(JSONObject data) {
            }

            @Override
            public void pushAsync(JSONObject data) {
            }
        });
        EventParams event = EventParams.obtain();
        event.put(ContentKeys.KEY_MESSAGE_ID, 7).put(ContentKeys.KEY_JSON_PARAMS,
                new JSONObject().put("method", "info").put("callbackId", "cb1").put("nativeToJsMode", "async"));
        assertTrue(callback.handleEvent(277, event, null));
        event.put(ContentKeys.KEY_JSON_PARAMS, new JSONObject().put("method", "info"));
        callback.handleEvent(277, event, null);

        assertEquals(1, responses.size());
        JsResponse response = responses.get(0);
        assertEquals("cb1", response.callbackId);
        assertEquals(7, response.messageId);
        assertEquals("info", response.result.getString("echo"));
    }
}
