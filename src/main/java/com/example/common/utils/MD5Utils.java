/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, two per digest byte.
 */
package com.example.common.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要工具
 */

public class MD5Utils {
    public static String md5(String password) {
        // 得到一个信息摘要器
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] result = digest.digest(password.getBytes());
            //buffer保存的是16进制数
            StringBuffer buffer = new StringBuffer();
            //把每一个byte与0xff做与运算，与运算会把数字提升为int类型
            for (byte b : result) {
                int number = b & 0xff;
                String str = Integer.toHexString(number);//结果用16进制表示
                // Bytes below 0x10 give a single hex digit, so a leading zero is added; 0x0a
                // becomes 0a.
                if (str.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(str);
            }
            // 标准的md5结果

            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }
    }
}
