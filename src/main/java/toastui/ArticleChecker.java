package toastui;

import android.widget.Toast;

import com.uc.framework.uac.impl.UacTaskFactory;

import dispatch.EventDispatcher;

/**
 * Shows the feed's short notes to the user on the main thread.
 */
public class ArticleChecker {
    private static final ArticleChecker INSTANCE = new ArticleChecker();

    public static ArticleChecker getInstance() {
        return INSTANCE;
    }

    /** Shows text; duration of 2000 ms or more is a long toast. */
    public void showToast(final String text, final int durationMillis) {
        if (UacTaskFactory.appContext == null) {
            return;
        }
        EventDispatcher.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UacTaskFactory.appContext, text, durationMillis >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
