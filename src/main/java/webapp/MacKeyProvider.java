package webapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key the browser signs its web-app shortcuts' addresses with (HMAC-SHA256), made at random
 * once per installation and kept in the app's private preferences.
 */
public final class MacKeyProvider {
    private static final String ALGORITHM = "HmacSHA256";
    private static SecretKey sKey;

    private MacKeyProvider() {
    }

    public static synchronized SecretKey getSecretKey(Context context) throws GeneralSecurityException {
        if (sKey != null) {
            return sKey;
        }
        SharedPreferences prefs = context.getSharedPreferences("webapp_mac", Context.MODE_PRIVATE);
        String saved = prefs.getString("key", null);
        if (saved != null) {
            sKey = new SecretKeySpec(Base64.decode(saved, Base64.NO_WRAP), ALGORITHM);
        } else {
            sKey = KeyGenerator.getInstance(ALGORITHM).generateKey();
            prefs.edit().putString("key", Base64.encodeToString(sKey.getEncoded(), Base64.NO_WRAP)).commit();
        }
        return sKey;
    }
}
