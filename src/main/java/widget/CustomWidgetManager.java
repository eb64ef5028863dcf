package widget;

import android.view.View;

import com.uc.framework.uac.impl.UacTaskFactory;

/**
 * Makes the home page's custom widgets by the rule that names them.
 */
public class CustomWidgetManager {
    /** The one manager of the process. */
    public static final class Holder {
        private static final CustomWidgetManager INSTANCE = new CustomWidgetManager();

        public static CustomWidgetManager get() {
            return INSTANCE;
        }
    }

    /** A new widget of the rule; param is how many items a refresh moves on. */
    public View createWidget(long ruleId, int param) {
        CustomWidgetView view = new CustomWidgetView(UacTaskFactory.appContext);
        view.setTag(ruleId);
        view.offset = param;
        return view;
    }
}
