/*
 * Encrypts a byte array with AES in CBC mode; HttpShell.pack uses it for encryptMode 1.
 */
package com.brivira.oneshopping.http.encryption;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /**
     * AES/CBC/PKCS5Padding with the given 16-byte key and IV.
     */
    public static byte[] AES_cbc_encrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // PKCS5 padding rounds the output up to a multiple of 16 bytes, e.g. 20 input bytes give
        // 32.
        return cipher.doFinal(data);
    }
}
