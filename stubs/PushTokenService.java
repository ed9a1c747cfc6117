/*
 * Stand-in for the push-messaging service, not rebuilt here: this device's token, made once and kept.
 */
package stubs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class PushTokenService {

    public static String getToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PUSH_TOKEN", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }
}
