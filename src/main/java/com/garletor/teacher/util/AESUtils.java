/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode using a fixed class-level key,
 * exchanging ciphertext as Base64 text, and offers hex formatters for byte arrays. encrypt and
 * decrypt each build a fresh Cipher per call from the same key and IV bytes. Both log any failure
 * and return null, so callers must check for null. The remaining helpers are independent
 * conversions.
 */
package com.garletor.teacher.util;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String TAG = AESUtils.class.getSimpleName();

    private static final byte[] IV = {0x01, 0x02, 0x03, 0x04, 0x05, 0x06,
            0x07, 0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F, 0x10};
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    private static final String KEY_ALGORITHM = "AES";
    /**
     * Transformation string passed to Cipher.getInstance; if the active provider lacks this
     * padding, getInstance throws and both encrypt and decrypt return null.
     */
    private static final String CIPHER_ALGORITHM = "AES/CBC/ZeroBytePadding";

    /**
     * These bytes serve as both the key and the IV in encrypt and decrypt, so their UTF-8 length
     * must be a valid AES key length and exactly 16 for the IV, or init throws and the call
     * returns null.
     */
    private static final String secretKey = "PLACEHOLDER_KEY_";

    /**
     * 加密
     *
     * @param data 待加密内容
     * @return 返回Base64转码后的加密数据
     */
    public static String encrypt(String data) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes(CHARSET_UTF8),
                    KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(
                    secretKey.getBytes(CHARSET_UTF8)));
            // A null data throws NullPointerException here, which is caught and turned into a null
            // result like every other failure.
            byte[] encryptData = cipher.doFinal(data.getBytes(CHARSET_UTF8));
            return base64Encode(encryptData);
        } catch (Exception e) {
            handleException("encrypt", e);
        }
        return null;
    }

    /**
     * 解密
     *
     * @param data 待解密内容
     * @return 返回解密后的数据
     */
    public static String decrypt(String data) {
        try {
            // Malformed Base64 throws IllegalArgumentException, caught below, so bad input also
            // yields null.
            byte[] encryptData = base64Decode(data);
            SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes(CHARSET_UTF8),
                    KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(
                    secretKey.getBytes(CHARSET_UTF8)));
            byte[] decryptData = cipher.doFinal(encryptData);
            return new String(decryptData, CHARSET_UTF8);
        } catch (Exception e) {
            handleException("decrypt", e);
        }
        return null;
    }

    public static String base64Encode(byte[] bytes) {
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String base64Code) {
        return Base64.decode(base64Code, Base64.NO_WRAP);
    }

    private static void handleException(String method, Exception t) {
        t.printStackTrace();
        Log.e(TAG, method + "---->" + t);
    }

    /**
     * Returns an empty string for null or empty input, and also if UTF-8 decoding were
     * unsupported.
     */
    private static String byteToString(byte[] bByte) {
        String sTemp = "";
        if (null == bByte || bByte.length == 0) return sTemp;
        try {
            sTemp = new String(bByte, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return sTemp;
    }

    public static String byteToHex(byte[] b) {
        StringBuilder sb = new StringBuilder();

        for (byte b1 : b) {
            // %02x on a byte prints its unsigned two-digit value in lowercase, e.g. -1 gives ff
            // and 10 gives 0a.
            sb.append(String.format("%02x", b1));
        }

        return sb.toString();
    }

    public static String parseByte2HexStr(byte[] buf) {
        StringBuilder sb = new StringBuilder();

        for (byte aBuf : buf) {
            // Masking with 0xFF drops sign extension: byte -1 becomes 255, hex ff; a one-digit
            // result such as a for 10 is padded to 0a and then uppercased to 0A.
            String hex = Integer.toHexString(aBuf & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }

            sb.append(hex.toUpperCase());
        }

        return sb.toString();
    }

    private final static char[] HEXARRAY = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        // Two chars per byte; shifting left by one doubles both the length and the write index.
        char[] hexChars = new char[bytes.length << 1];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            // High nibble then low nibble: 0x3A gives v=58, 58>>>4=3 and 58&0x0F=10, producing 3A.
            hexChars[j << 1] = HEXARRAY[v >>> 4];
            hexChars[(j << 1) + 1] = HEXARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }


}
