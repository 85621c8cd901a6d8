/*
 * Base64-decodes a string with Android's default flags and turns the bytes into text, either
 * directly as UTF-8 or after XOR with a repeating key.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public abstract class Base64Codec {

    public static String decodeBase64(String s) {
        byte[] bytes = Base64.decode(s, Base64.DEFAULT);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String decodeXor(String s, String xorKey) {
        byte[] bytes = Base64.decode(s, Base64.DEFAULT);
        int len = bytes.length;
        byte[] keyBytes = xorKey.getBytes();
        // The key index cycles over all key bytes but the last, e.g. a four-byte key gives keyLen
        // 3 and uses bytes 0, 1, 2.
        int keyLen = keyBytes.length - 1;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) (bytes[i] ^ keyBytes[i % keyLen]);
        }
        return new String(result);
    }
}
