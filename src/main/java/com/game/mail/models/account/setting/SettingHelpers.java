/*
 * Static settings helpers: put two entries into a Conscrypt provider, toast the error message
 * looked up for a response code, and map integer codes to names.
 */
package com.game.mail.models.account.setting;

import com.game.mail.net.response.BaseResponse;
import com.game.mail.utils.UiUtils;

import org.conscrypt.OpenSSLProvider;

public final class SettingHelpers {
    public static StringBuilder configureProvider(OpenSSLProvider provider, String key1, String value1, String key2, String value2) {
        provider.put(key1, value1);
        provider.put(key2, value2);
        return new StringBuilder();
    }

    public static void showErrorMessage(BaseResponse response, BaseResponse.Companion companion, Integer code) {
        String message = companion.getErrorCodeMessage(code, response.getMessage());
        UiUtils.INSTANCE.showToast(message);
    }

    public static String flexibilityName(int flexibility) {
        // Codes outside 1 to 3 yield the four-letter string "null", not a null reference;
        // statusName does the same outside 1 and 2.
        return flexibility == 1 ? "INFLEXIBLE"
                : flexibility == 2 ? "FLEXIBLE_UPPER_BOUND"
                : flexibility == 3 ? "FLEXIBLE_LOWER_BOUND" : "null";
    }

    public static String statusName(int status) {
        return status == 1 ? "OK"
                : status == 2 ? "BAD_CONFIG" : "null";
    }
}
