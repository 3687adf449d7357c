/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a fixed key and IV
 * held in static fields, and carries ciphertext as Base64 text. AES_Encode turns a plaintext
 * string into Base64 ciphertext and AES_Decode reverses it. Both methods are static and build a
 * fresh Cipher on every call, so they share no cipher state and need no instance. getInstance
 * lazily creates one shared object.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AES256Cipher {
    // AES/CBC/PKCS5Padding 방식으로 암복호화합니다.
    private static volatile AES256Cipher INSTANCE;
    /**
     * CBC needs exactly 16 IV bytes, the AES block size; any other length makes init throw
     * InvalidAlgorithmParameterException.
     */
    static String IV = "REPLACE_IV_16BYT";
    /**
     * The key's byte length picks the AES key size: 16, 24 or 32 bytes. Any other length fails at
     * init with InvalidKeyException.
     */
    final static String secretKey = "REPLACE_WITH_32_BYTE_SECRET_KEY!";

    public static AES256Cipher getInstance() {
        if (INSTANCE == null) {
            synchronized (AES256Cipher.class){
                if (INSTANCE == null) {
                    INSTANCE = new AES256Cipher();
                }
            }
        }
        return INSTANCE;
    }

    private AES256Cipher(){
        IV = "REPLACE_IV_16BYT";
    }

    // 암호화
    public static String AES_Encode(String str)
            throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] keyData = secretKey.getBytes();

        SecretKey secureKey = new SecretKeySpec(keyData, "AES");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, secureKey, new IvParameterSpec(IV.getBytes()));

        // PKCS5 padding always adds 1 to 16 bytes. For example, 5 input bytes become one 16-byte
        // block (24 Base64 characters), and 16 bytes become two blocks.
        byte[] encrypted = c.doFinal(str.getBytes("UTF-8"));

        return new String(Base64.encodeBase64(encrypted));
    }

    // 복호화
    public static String AES_Decode(String str)
            throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] keyData = secretKey.getBytes();

        SecretKey secureKey = new SecretKeySpec(keyData, "AES");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, secureKey, new IvParameterSpec(IV.getBytes("UTF-8")));

        byte[] byteStr = Base64.decodeBase64(str.getBytes());

        // A wrong key or IV, or altered text, usually fails here with BadPaddingException.
        return new String(c.doFinal(byteStr),"UTF-8");
    }
}
