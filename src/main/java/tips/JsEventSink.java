package tips;

import com.uc.module.iflow.video.HomeVideoFeedController;

import jsbridge.JsListener;

/**
 * Where the feed's web pages send their JS-SDK calls: the listeners added here get the calls that
 * no handler of the pages took.
 */
public interface JsEventSink {
    void addJsListener(JsListener listener);

    void removeJsListener(HomeVideoFeedController listener);
}
