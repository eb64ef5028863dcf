/*
 * Routes reader UI events by numeric id to the matching action and reports through its boolean
 * result whether the event was consumed. Several ids post a message to the handler of the shared
 * MessageContext. Others record reading history, forward JSON to the JS bridge and send responses
 * back through the presenter, fire stat events, or stop and start the playback service. The
 * context comes from the constructor; callback, presenter and jsBridge are set afterwards through
 * setters and are read on each event.
 */
package com.uc.iflow.ark;

import aj.JsResponse;

import android.os.Bundle;
import android.os.Message;

import bk.IdParser;

import com.mini.browser.R;
import com.uc.ark.annotation.Stat;
import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.ark.data.biz.ContentEntity;

import gj.UiEventHandler;

import h40.MessageContext;

import network.NetworkUtil;
import ij.StatEventFactory;

import j60.SaveCallback;

import java.util.LinkedList;
import java.util.List;

import of.ArticleActions;

import org.json.JSONException;
import org.json.JSONObject;

import account.AccountManager;
import account.AccountService;

import q30.StringUtils2;

import stat.StatModule;

import rk.StatsManager;
import rk.StringResolver;

import s60.ReadHistoryStore;

import tj.ContentKeys;

import uj.PlaybackService;
import service.ServiceLocator;

import ug.IdGenerator;

import ui.ArticleImageHelper;
import ui.CardParamsFactory;

import card.CardJumpParams;
import vh.OpenDispatcher;

import wj.EventParams;

import yd.JsBridge;
import yd.ReaderCallback;

public class DefaultReaderEventCallBackImpl implements UiEventHandler {
    /**
     * Receives the content string of event 280; while unset, that content is dropped.
     */
    protected ReaderCallback callback;
    protected MessageContext context;
    /**
     * While null, events 277, 278 and 279 are still reported as handled but nothing reaches the
     * bridge.
     */
    protected JsBridge jsBridge;
    /**
     * Dereferenced without a null check on the save-button path, in the 277 result callback and on
     * event 298, so it must be set before those events arrive.
     */
    protected OpenDispatcher presenter;

    public DefaultReaderEventCallBackImpl(MessageContext context) {
        this.context = context;
    }

    public final void setCallback(ReaderCallback callback) {
        this.callback = callback;
    }

    public final void setPresenter(OpenDispatcher presenter) {
        this.presenter = presenter;
    }

    public final void setJsBridge(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    /**
     * Fired by event 297; sends one stat event with action "1".
     */
    @Stat
    private void statSaveWebViewImage() {
        StatModule.StatEvent event = StatEventFactory.create("e8c21a5efbce8e19501293e92a693749");
        event.put("action", "1");
        event.send();
    }

    @Override
    public boolean handleEvent(int i, EventParams eventParams, EventParams eventParams2) {
        if (i == 274) {
            // Event 274 forwards the whole params object unchanged as the obj of message 150.
            Message obtain = Message.obtain();
            obtain.what = 150;
            obtain.obj = eventParams;
            this.context.getHandler().sendMessage(obtain);
            return true;
        } else if (i == R.id.article_save_button) {
            CardJumpParams currentParams = this.presenter.getCurrentParams();
            if (currentParams == null) {
                return false;
            }
            // The entity comes from the article in the presenter's current jump params, while the
            // panel to update comes from the event params.
            ContentEntity createEntity = ArticleImageHelper.toContentEntity(CardParamsFactory.getArticle(currentParams));
            ArticleActions articleActions = (ArticleActions) eventParams.get(ContentKeys.KEY_ARTICLE_PANEL);
            // A blank article id sends nothing, yet the event still counts as handled.
            if (!StringUtils2.isBlank(createEntity.getArticleId())) {
                AccountService service = (AccountService) AccountManager.getInstance().getService();
                boolean isLoggedIn;
                // With no account service the user is treated as logged out.
                if (service != null) {
                    createEntity.getArticleId();
                    isLoggedIn = service.getLoginStatus();
                } else {
                    isLoggedIn = false;
                }
                // Logged in: message 56 carries the entity itself. Logged out: message 55 carries
                // the event params, extended with the entity and a SaveCallback that holds this
                // handler and the panel.
                if (isLoggedIn) {
                    this.context.getHandler().obtainMessage(56, 0, 0, createEntity).sendToTarget();
                    articleActions.setCollected(false);
                } else {
                    articleActions.setCollected(false);
                    SaveCallback saveCallback = new SaveCallback(this, articleActions);
                    eventParams.put(ContentKeys.KEY_ENTITY, createEntity);
                    eventParams.put(ContentKeys.KEY_CALLBACK, saveCallback);
                    this.context.getHandler().obtainMessage(55, 0, 0, eventParams).sendToTarget();
                }
            }
            return true;
        } else if (i == 271) {
            EventParams obtain = EventParams.obtain();
            obtain.putAll(eventParams);
            CardJumpParams cardJumpParams = (CardJumpParams) obtain.get(ContentKeys.KEY_CARD_PARAMS);
            String str = (String) obtain.get(ContentKeys.KEY_CONTENT);
            String str2 = (String) obtain.get(ContentKeys.KEY_SOURCE);
            // The action must be present, since unboxing a missing Integer throws
            // NullPointerException.
            int intValue = ((Integer) obtain.get(ContentKeys.KEY_ACTION)).intValue();
            ReadHistoryStore instance = ReadHistoryStore.Holder.getInstance();
            String articleId = cardJumpParams.articleId;
            int next = IdGenerator.next();
            // Actions 78, 66 and 72 are never recorded, although a sequence number has already
            // been drawn above.
            if (intValue == 78 || intValue == 66 || intValue == 72) {
                return true;
            }
            LinkedList<ReadHistoryStore.Record> linkedList = instance.records;
            // Caps the history at five: with five records the oldest is polled before the new one
            // is appended, so the size stays at five.
            if (linkedList.size() >= 5) {
                linkedList.poll();
            }
            // Unknown actions keep their number as the type, so action 63 is stored as "63", while
            // the listed codes get readable labels such as 60 becoming "collect".
            String valueOf = String.valueOf(intValue);
            if (intValue == 60) {
                valueOf = "collect";
            } else if (intValue == 77) {
                valueOf = "offline";
            } else if (intValue == 71) {
                valueOf = "weMedia";
            } else if (intValue == 59) {
                valueOf = "newsFlow";
            } else if (intValue == 69) {
                valueOf = "quickread";
            } else if (intValue == 61) {
                valueOf = "push";
            } else if (intValue == 74) {
                valueOf = "video";
            }
            ReadHistoryStore.Record record = instance.new Record();
            record.articleId = articleId;
            record.type = valueOf;
            // Both flags are stored as "1" or "0" strings; the setting defaults to false, giving
            // "0".
            record.networkAvailable = NetworkUtil.isConnected() ? "1" : "0";
            record.settingEnabled = ArkSettingFlags.getBoolean("17cfbff7ecf256c18a4e1827d2f2dc57", false) ? "1" : "0";
            record.source = str2;
            record.sequence = String.valueOf(next);
            linkedList.offer(record);
            return true;
        } else if (i == 280) {
            String str3 = (String) eventParams.get(ContentKeys.KEY_CONTENT);
            ReaderCallback readerCallback = this.callback;
            if (readerCallback != null) {
                readerCallback.onContent(str3);
            }
            return false;
        } else if (i == 277) {
            if (this.jsBridge != null) {
                // The request JSON and message id are captured so that the asynchronous result can
                // be matched to its caller.
                final JSONObject jSONObject = (JSONObject) eventParams.get(ContentKeys.KEY_JSON_PARAMS);
                final int intValue2 = ((Integer) eventParams.get(ContentKeys.KEY_MESSAGE_ID)).intValue();
                this.jsBridge.call(jSONObject, new JsBridge.ResultCallback() {
                    @Override
                    public final void onResult(JSONObject result) {
                        // If the request lacks callbackId or nativeToJsMode, the JSONException is
                        // swallowed and no response is sent.
                        try {
                            // callback id and mode come from the original request
                            String string = jSONObject.getString("callbackId");
                            String string2 = jSONObject.getString("nativeToJsMode");
                            JsResponse jsResponse = new JsResponse(JsResponse.Status.OK, result);
                            jsResponse.messageId = intValue2;
                            jsResponse.callbackId = string;
                            jsResponse.nativeToJsMode = string2;
                            DefaultReaderEventCallBackImpl.this.presenter.respond(jsResponse);
                        } catch (JSONException e) {
                        }
                    }
                });
            }
            return true;
        } else if (i == 278) {
            // Event 278 uses the synchronous push and 279 the async one; both report handled with
            // or without a bridge.
            JsBridge bridge = this.jsBridge;
            if (bridge != null) {
                bridge.push((JSONObject) eventParams.get(ContentKeys.KEY_JSON_PARAMS));
                return true;
            }
            return true;
        } else if (i == 279) {
            JsBridge bridge = this.jsBridge;
            if (bridge != null) {
                bridge.pushAsync((JSONObject) eventParams.get(ContentKeys.KEY_JSON_PARAMS));
                return true;
            }
            return true;
        } else if (i == 273) {
            // Event 273 wraps the raw data in a StringResolver message with code 60 for the stats
            // manager.
            StatsManager.getInstance().sendMessage(StringResolver.obtain(60, eventParams.get(ContentKeys.KEY_RAW_DATA)), 0);
            return true;
        } else if (i == 292) {
            // Event 292 carries no payload; the handler only sees message 187.
            this.context.getHandler().sendEmptyMessage(187);
            return true;
        } else if (i == 296) {
            // Only a null params object is rejected; a missing bundle is still sent as null data
            // on message 180.
            if (eventParams == null) {
                return false;
            }
            Bundle bundle = (Bundle) eventParams.get(ContentKeys.KEY_BUNDLE);
            Message obtain2 = Message.obtain();
            obtain2.what = 180;
            obtain2.setData(bundle);
            this.context.getHandler().sendMessage(obtain2);
            return true;
        } else if (i == 297) {
            statSaveWebViewImage();
            return true;
        } else if (i == 298) {
            // Playback is stopped only when IdParser.isEnabled() is false and a PlaybackService is
            // registered.
            if (!IdParser.isEnabled()) {
                PlaybackService service = ServiceLocator.get(PlaybackService.class);
                if (service != null) {
                    this.presenter.getCurrentParams();
                    service.stop();
                }
            }
            return true;
        } else if (i != 299) {
            return false;
        } else {
            String str4 = (String) eventParams.get(ContentKeys.KEY_ARG1);
            String str5 = (String) eventParams.get(ContentKeys.KEY_ARG2);
            List list = (List) eventParams.get(ContentKeys.KEY_ITEMS);
            // Event 299 starts playback when a PlaybackService is registered and reports handled
            // either way.
            PlaybackService service2 = ServiceLocator.get(PlaybackService.class);
            if (service2 != null) {
                service2.start();
            }
            return true;
        }
    }
}
