package androidx.fragment.app;

import service.ServiceLocator;
import stat.StatModule;

/**
 * String building, service lookup and statistics shortcuts of the app (not part of the fragment
 * library).
 */
public final class a_2 {
    private a_2() {
    }

    /** Appends three parts to builder and returns the whole text. */
    public static String b(String first, String second, String third, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /** The app's one instance of the service type. */
    public static <T> T a(Class<T> type) {
        return ServiceLocator.get(type);
    }

    /** Puts two key/value pairs into the event and commits it. */
    public static void c(StatModule.StatEvent event, String key1, String value1, String key2, String value2) {
        event.putString(key1, value1).putString(key2, value2).commit();
    }
}
