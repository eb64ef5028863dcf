package jsmanager;

import jscontext.JsContextConfig;
import jscontext.TouchEventDelegate;
import jslisteners.JsContextListener;

/** Holds the pages' JS context that the host set up: its user context, settings and listener. */
public final class JsContextManager {
    public TouchEventDelegate context;
    public Object extra;
    public JsContextConfig config;
    public JsContextListener listener;

    public static final class Holder {
        private static final JsContextManager INSTANCE = new JsContextManager();

        public static JsContextManager getInstance() {
            return INSTANCE;
        }
    }

    public void init(TouchEventDelegate context, Object extra, JsContextConfig config, JsContextListener listener) {
        this.context = context;
        this.extra = extra;
        this.config = config;
        this.listener = listener;
    }
}
