/*
 * Static helpers for hex conversion through the codec classes, Base64 of UTF-8 text, and MD5 or
 * SHA digests through MessageDigest.
 */
package com.calrodex.library.util;

import android.util.Base64;

import com.calrodex.library.codec.BytesReader;
import com.calrodex.library.codec.HexEncoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具类
 */
public class EncryptUtils {

  public static final String SHA_ALGORITHM = "SHA"; // 信息摘要(散列)
  public static final String MD5_ALGORITHM = "MD5"; // 信息摘要(散列)

  public static byte[] toBytes(String hex) throws IOException {
    return new BytesReader().decode(hex);
  }

  public static String toHex(byte[] bytes) {
    return new HexEncoder().encode(bytes);
  }

  /**
   * base64编码
   */
  public static String base64Encode(String text) {
    try {
      // NO_WRAP keeps the output on one line; a null text throws, since only the encoding
      // exception is caught.
      return Base64.encodeToString(text.getBytes("utf-8"), Base64.NO_WRAP);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * 加密：MD5 摘要的十六进制串
   */
  public static String encrypt(String text) {
    try {
      // Hex of the MD5 digest of the UTF-8 bytes; any exception, including one from a null text,
      // yields an empty string instead.
      return toHex(md5Digest(text.getBytes("utf-8")));
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * 摘要(散列)，不可逆
   */
  public static byte[] md5Digest(byte[] data) throws NoSuchAlgorithmException {
    // A new MessageDigest is created per call, so concurrent callers share no digest state.
    MessageDigest messageDigest = MessageDigest.getInstance(MD5_ALGORITHM);
    messageDigest.update(data);
    return messageDigest.digest();
  }

  public static byte[] shaDigest(byte[] data) throws NoSuchAlgorithmException {
    MessageDigest messageDigest = MessageDigest.getInstance(SHA_ALGORITHM);
    messageDigest.update(data);
    return messageDigest.digest();
  }

}
