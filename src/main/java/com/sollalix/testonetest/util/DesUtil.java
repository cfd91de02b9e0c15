/*
 * Encrypts text with DES in CBC mode with PKCS5 padding, returning uppercase hex, and decrypts
 * such hex back into text. Both directions build the key from the UTF-8 bytes of a key string and
 * take the IV from the first 8 UTF-8 bytes of an IV string, so the same two strings must be used
 * for both. byte2hex and str2ByteArray convert between ciphertext bytes and hex text. Errors are
 * logged or printed, and the result is null instead of an exception.
 */
package com.sollalix.testonetest.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil
{

  /**
   * Each byte is masked with 255 so negative bytes print as two digits. For example, byte -1
   * becomes 255, then "ff", then "FF", and byte 10 becomes "a", padded to "0a". The output is
   * always twice as long as the input.
   */
  private static String byte2hex(byte[] b)
  {
    String hs = "";
    for (int n = 0; n < b.length; n++) {
      String stmp = Integer.toHexString(b[n] & 255);
      if (stmp.length() == 1)
        hs = hs + "0" + stmp;
      else
        hs = hs + stmp;
    }
    return hs.toUpperCase();
  }
  public static String decrypt(String encryptedInputData, String publicKeyData, String initialVector) {
    String data = null;
    byte[] des = null;
    // Hex parsing runs outside the try, so malformed hex throws to the caller instead of producing
    // a null result.
    byte[] message = str2ByteArray(encryptedInputData);
    try {
      DESKeySpec keySpec = new DESKeySpec(getBytes(publicKeyData));
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      SecretKey key = keyFactory.generateSecret(keySpec);
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      // Only the first 8 IV bytes are used; a shorter IV throws, and the catch below turns that
      // into a null result.
      IvParameterSpec iv = new IvParameterSpec(getBytes(initialVector), 0, 8);
      // Mode 2 is Cipher.DECRYPT_MODE.
      cipher.init(2, key, iv);
      des = cipher.doFinal(message);
    } catch (Exception e) {
      LOG.E("DesUtil", "decrypt:" + e.toString());
    }

    // The plaintext bytes are decoded with the platform default charset, which matches how encrypt
    // encodes its input.
    if ((des != null) && (des.length >= 1))
      data = new String(des);

    return data; }

  public static String encrypt(String inputData, String publicKeyData, String initialVector) {
    byte[] encryptedDes = null;
    String encryptedData = null;
    byte[] message = inputData.getBytes(); 
    int len = message.length;
    byte[] M = new byte[len]; 
    System.arraycopy(message, 0, M, 0, len);
    try
    {
      // DESKeySpec uses the first 8 key bytes and rejects a shorter key with InvalidKeyException.
      DESKeySpec keySpec = new DESKeySpec(getKey(publicKeyData));

      SecretKeyFactory keyFactory = SecretKeyFactory
        .getInstance("DES");

      SecretKey key = keyFactory
        .generateSecret(keySpec);

      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

      IvParameterSpec iv = new IvParameterSpec(getIV(initialVector), 0, 8);
      // Mode 1 is Cipher.ENCRYPT_MODE. Only checked exceptions are caught below, so an IV shorter
      // than 8 bytes throws out of this method.
      cipher.init(1, key, iv);

      encryptedDes = cipher.doFinal(M);
    }
    catch (InvalidKeyException e)
    {
      e.printStackTrace();
    } catch (InvalidKeySpecException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (InvalidAlgorithmParameterException e) {
      e.printStackTrace();
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
    } catch (IllegalBlockSizeException e) {
      e.printStackTrace();
    } catch (BadPaddingException e) {
      e.printStackTrace();
    }

    if ((encryptedDes != null) && (encryptedDes.toString().trim().length() >= 1))
      encryptedData = byte2hex(encryptedDes);

    return encryptedData;
  }

  private static byte[] getBytes(String str) {
    byte[] bt = null;
    // Null or blank input gives null, which then makes DESKeySpec or IvParameterSpec fail inside
    // decrypt's catch.
    if ((str != null) && (str.trim().length() >= 1)) {
      try {
        bt = str.getBytes("utf-8");
      } catch (UnsupportedEncodingException e) {
        LOG.E("DesUtil", "getBytes:" + e.toString());
      }
    }

    return bt;
  }

  private static byte[] getIV(String iv) {
    byte[] bt_iv = null;

    try
    {
      bt_iv = iv.getBytes("utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return bt_iv;
  }

  private static byte[] getKey(String key) {
    byte[] bt_key = null;

    try
    {
      bt_key = key.getBytes("utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return bt_key;
  }

  /**
   * Reads two hex digits per byte, so "0AFF" gives {10, -1}. A trailing odd character is ignored.
   */
  private static byte[] str2ByteArray(String data) {
    int len = data.length() / 2;
    byte[] bt = new byte[len];

    for (int i = 0; i < len; i++) {
      bt[i] = (byte)Integer.valueOf(
        data.substring(i * 2, i * 2 + 2), 16).intValue();
    }
    return bt;
  }
}
