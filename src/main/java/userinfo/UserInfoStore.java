package userinfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-slot user values (city, province, country, app language) sent with ad requests, keyed by
 * slot id + name.
 */
public final class UserInfoStore {
    public static final Map<String, String> sValues = new ConcurrentHashMap<>();

    private UserInfoStore() {
    }

    public static final class Holder {
        public static final UserInfoStore INSTANCE = new UserInfoStore();
    }
}
