/*
 * RSA helpers built on the public and private keys held in Latte's configuration.
 * encryptByPublicKey cuts UTF-8 bytes into 117-byte blocks under PKCS#1 padding and concatenates
 * the cipher blocks. The two decrypt methods cut their input, Base64 text or raw bytes, into
 * 128-byte blocks and join the plaintext as UTF-8. verifySign checks a Base64 SHA1withRSA
 * signature. The sizes fit a 1024-bit key: 128 modulus bytes minus 11 padding bytes leaves 117.
 */
package com.example.common.http;

import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;

import java.io.ByteArrayOutputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import javax.crypto.Cipher;

/**
 * 非对称加密
 * 公钥加密
 * 私钥解密
 */

public class RsaHelper {

    /**
     * * RSA最大加密明文大小
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * * RSA最大解密密文大小
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

    /**
     * 公钥加密
     */

    public static byte[] encryptByPublicKey(String data) {
        // Returns null if the configured key is missing or not a PublicKey (the cast throws), or
        // if any block fails to encrypt.
        byte[] resultBytes = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            //根据公钥，对数据进行加密
            cipher.init(Cipher.ENCRYPT_MODE, (PublicKey) Latte.getConfiguration(ConfigKeys.PUBLIC_KEY));

            byte[] dataBytes = data.getBytes("utf-8");
            int inputLen = dataBytes.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            // 对数据分段加密
            for (int i = 0; inputLen - offSet > 0; offSet = i * MAX_ENCRYPT_BLOCK) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(dataBytes, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(dataBytes, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
            }
            //生成加密数组
            resultBytes = out.toByteArray();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBytes;
    }

    /**
     * 私钥解密,传入base64加密后的字符串
     */
    public static String DecryptByPrivateKey(final String s) {
        // Returns null on any failure. Input that decodes to zero bytes skips the loop and returns
        // "".
        String data = "";
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            //根据私钥，对数据进行解密
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) Latte.getConfiguration(ConfigKeys.PRIVATE_KEY));

            byte[] dataBytes = Base64Helper.decode(s);
            int inputLen = dataBytes.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(dataBytes, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(dataBytes, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();
            //最后返回解密后的字符串
            data = new String(decryptedData, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

    /**
     * 私钥解密,传入原生的
     */
    public static String decryptByPrivateKey(byte[] encryptedData) {
        // Same block loop as DecryptByPrivateKey, but over raw cipher bytes. A null array throws
        // inside the try, so the method returns null.
        String data = "";
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            //根据私钥，对数据进行解密
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) Latte.getConfiguration(ConfigKeys.PRIVATE_KEY));

            int inputLen = encryptedData.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();
            //最后返回解密后的字符串
            data = new String(decryptedData, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }


    /**
     * 验证签名
     */
    public static boolean verifySign(String srcData, String signatureData) {
        try {

            // Returns false on undecodable Base64, a missing public key or a signature that does
            // not match. The source text is hashed as UTF-8 bytes, so the signer must use the same
            // encoding.
            byte[] srcBytes = srcData.getBytes("utf-8");
            byte[] signature = Base64Helper.decode(signatureData);
            return verifySign(srcBytes, signature, (PublicKey) Latte.getConfiguration(ConfigKeys.PUBLIC_KEY), "SHA1withRSA");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * 签名验证
     */
    private static boolean verifySign(byte[] data, byte[] signature, PublicKey publicKey, String sigAlg) {
        boolean isValidSign = false;
        Signature signCheck = null;
        try {
            // Any exception, such as an unknown algorithm name or a key of the wrong kind, becomes
            // false instead of being thrown.
            signCheck = Signature.getInstance(sigAlg);
            signCheck.initVerify(publicKey);
            signCheck.update(data);
            isValidSign = signCheck.verify(signature);
        } catch (Exception e) {

            isValidSign = false;
        }
        return isValidSign;
    }
}
