/*
 * Encrypts and decrypts strings with AES under one shared static key, which setKey replaces for
 * all later calls. Each encryption makes a fresh random IV, prepends it to the ciphertext and
 * Base64-encodes the result. Decryption splits the first 16 decoded bytes off as the IV. Both
 * paths check the key length first, and on any failure they print the stack trace and return null
 * instead of throwing.
 */
package com.ixverex.base.utils;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密帮助类
 */
public class AesUtil {

    /**
     * Used by encrypt and decrypt until setKey replaces it; if it fails isValidKeyLength, both
     * return null.
     */
    private static String secretKey = com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 加密
     *
     * @param content 待加密的内容
     * @return Base64编码的加密后的数据：IV向量前缀+加密数据（IV向量）
     */
    public static String encrypt(String content) {
        return encryptWithKey(secretKey, content);
    }

    private static String encryptWithKey(String key, String content) {
        try {
            if (!isValidKeyLength(key))
                throw new Exception(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
            SecureRandom secureRandom = new SecureRandom();
            // toHex turns 8 random bytes into 16 hex characters, and the encoded text of those
            // characters serves as the IV, which decrypt reads back as the first 16 bytes.
            byte[] ivBytes = new byte[8];
            secureRandom.nextBytes(ivBytes);
            String ivStr = toHex(ivBytes);
            byte[] ivBuffer = ivStr.getBytes(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
            IvParameterSpec iv = new IvParameterSpec(ivBuffer);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{})), com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encryptData = content.getBytes(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] encrypted = cipher.doFinal(encryptData);
            ByteBuffer byteBuffer = ByteBuffer.allocate(ivBuffer.length + encrypted.length);
            byteBuffer.put(ivBuffer);
            byteBuffer.put(encrypted);
            byte[] bytes = byteBuffer.array();

            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * No length check happens here; a bad key only shows up as null from the next encrypt or
     * decrypt.
     */
    public static void setKey(String key) {
        secretKey = key;
    }

    /**
     * Indexed by nibble values 0 to 15 in toHex, so the table needs at least 16 characters.
     */
    private final static char[] hexDigits;

    static {
        com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{});
        // 用来将字节转换成 16 进制表示的字符
        String hex = com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{});
        hexDigits = hex.toCharArray();
    }

    public static String toHex(byte[] data) {
        char str[] = new char[data.length * 2];
        int k = 0;
        for (int i = 0; i < data.length; i++) {
            byte b = data[i];
            // The byte is sign-extended to int, so the mask is needed after the shift: for 0xA3
            // the int is 0xFFFFFFA3, shifting gives 0x0FFFFFFA, masking gives 10, and the low
            // nibble is 3.
            str[k++] = hexDigits[b >>> 4 & 0xf];
            str[k++] = hexDigits[b & 0xf];
        }
        return new String(str);
    }

    /**
     * 解密
     *
     * @param content Base64编码的加密数据：IV向量前缀+加密数据（IV向量）
     * @return 解密后的数据的字符串
     */
    public static String decrypt(String content) {
        return decryptWithKey(secretKey, content);
    }

    private static String decryptWithKey(String key, String content) {
        try {
            if (!isValidKeyLength(key))
                throw new Exception(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] srcBuff = Base64.decode(content, Base64.DEFAULT);
            // The first 16 bytes are the IV written by encrypt; input shorter than that fails and
            // returns null.
            IvParameterSpec iv = new IvParameterSpec(srcBuff, 0, 16);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{})), com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] decrypted = cipher.doFinal(srcBuff, 16, srcBuff.length - 16);

            return new String(decrypted);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isValidKeyLength(String key) {
        // Accepts 16, 24 or 32 characters, the three AES key sizes; a null key throws here, which
        // the encrypt and decrypt wrappers turn into null.
        if (key.length() == 16 || key.length() == 24 || key.length() == 32)
            return true;
        return false;
    }
}
