package com.game.mail.models.account.setting;

import android.database.Cursor;

import com.game.mail.net.response.BaseResponse;
import com.game.mail.utils.UiUtils;

import h2.w_2;

import java.lang.reflect.Constructor;

import l8.l_2;

import org.conscrypt.OpenSSLProvider;
import org.web3j.abi.TypeDecoder;

import p4.m_2;

import q3.i_2;

public final class SettingHelpers implements w_2.a_2, q3.a_2, l_2 {
    /**
     * Puts two entries on the provider. The returned StringBuilder is always new and empty.
     */
    public static StringBuilder configureProvider(OpenSSLProvider provider, String key1, String value1, String key2, String value2) {
        provider.put(key1, value1);
        provider.put(key2, value2);
        return new StringBuilder();
    }

    public static void showErrorMessage(BaseResponse response, BaseResponse.Companion companion, Integer code) {
        String message = companion.getErrorCodeMessage(code, response.getMessage());
        UiUtils.showToast(message);
    }

    @Override
    public Object a(i_2 i) {
        Object ignored = m_2.c;
        return 403;
    }

    @Override
    public Object apply (Object o) {
        Cursor cursor = (Cursor) o;
        // Reads column 0 of the next row as a long, and yields 0 when the cursor has no further
        // row.
        return cursor.moveToNext() ? cursor.getLong(0) : 0L;
    }

    /**
     * Any code outside 1..3 maps to the literal string "null", not a null reference.
     */
    public static String flexibilityName(int flexibility) {
        return flexibility == 1 ? "INFLEXIBLE"
                : flexibility == 2 ? "FLEXIBLE_UPPER_BOUND"
                : flexibility == 3 ? "FLEXIBLE_LOWER_BOUND" : "null";
    }

    public static String statusName(int status) {
        return status == 1 ? "OK"
                : status == 2 ? "BAD_CONFIG" : "null";
    }

    @Override
    public boolean test(Object obj) {
        Constructor constructor = (Constructor) obj;

        return TypeDecoder.g(constructor);
    }
}
