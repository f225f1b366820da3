package com.zennomex.baselibrary.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encryption helpers.
 */
public class EncryptionUtils {

    public static class RSA {

        /**
         * Encrypts text with an X.509 RSA public key given in Base64 (RSA/ECB/PKCS1Padding) and
         * returns the result in Base64.
         */
        public static String encrypt(String text, String publicKey) {
            if (text == null) {
                return null;
            }
            try {
                byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
                PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(encrypted, Base64.NO_WRAP);
            } catch (Exception e) {
                throw new IllegalStateException("RSA encryption failed", e);
            }
        }
    }
}
