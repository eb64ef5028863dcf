package errors;

/**
 * Where the app's caught errors go; until a handler is set they are only logged.
 */
public final class ErrorHandlers {
    public interface Handler {
        void onError(Throwable error);
    }

    private static volatile Handler sHandler;

    private ErrorHandlers() {
    }

    public static void setHandler(Handler handler) {
        sHandler = handler;
    }

    public static void handle(Throwable error) {
        Handler handler = sHandler;
        if (handler != null) {
            handler.onError(error);
        } else {
            ErrorReporter.report(error);
        }
    }
}
