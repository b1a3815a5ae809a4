/*
 * Hashes a string into lowercase hex MD5 text. Both checked errors that the digest and encoding
 * steps can raise become one HashGenerationException, so callers catch a single type.
 */
package com.zentaria.androiddvllibrary.utils.md5;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class HashGeneratorUtils {

    /**
     * @return message 的 UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String generateMD5(String message) throws HashGenerationException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null message throws NullPointerException here, and that exception is not caught or
            // wrapped.
            byte[] hashedBytes = digest.digest(message.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hashedBytes) {
                // Masking with 0xff turns the signed byte into 0-255, so %02x always prints two
                // digits: byte -1 gives "ff" and byte 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new HashGenerationException("Could not generate hash from String", e);
        }
    }
}
