/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode, using the SHA-256 digest of a seed
 * string as the 256-bit key. encrypt puts a fresh random 16-byte IV in front of the ciphertext and
 * Base64-encodes both together. decrypt splits that same layout apart, so it can read encrypt's
 * output when given the same seed. encrypt always takes its seed from getKeySeed, while decrypt
 * takes the seed from the caller. Both log and return null when one of the caught crypto
 * exceptions occurs.
 */
package com.misanix.liverfatstudy.util;

import android.util.Base64;

import com.misanix.common.log.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    //加密模式，AES 的 CBC 算法模式，以SHA-256摘要生成秘钥KEY，最终输出BASE64编码后的字符串
    private static final String ALGORITHM = "AES/CBC/PKCS7Padding";
    //CBC模式需要1个IV向量初始化，长度与底层密文分组长度（AES为16字节）相同
    private static final int IV_SIZE = 16;

    /**
     * Expects Base64 of a 16-byte IV followed by ciphertext. Input that decodes to fewer than 16
     * bytes returns null at once. A wrong seed or damaged ciphertext normally fails the padding
     * check, which also ends in null.
     */
    public static String decrypt(String base64Str, String networkKey) {
        try {
            byte[] totalStream = Base64.decode(base64Str, Base64.DEFAULT);
            if (totalStream == null || totalStream.length < IV_SIZE) {
                return null;
            }
            byte[] ivCache = new byte[IV_SIZE];
            // 获取初始化向量
            byte[] streamCache = new byte[totalStream.length - IV_SIZE];
            // 获取加密流（子流）
            System.arraycopy(totalStream, 0, ivCache, 0, IV_SIZE);// 纯IV
            System.arraycopy(totalStream, IV_SIZE, streamCache, 0, totalStream.length - IV_SIZE);// IV后是需解密的正文子流
            // 1、初始化一个解密器的实例，注意加密/解密模式，这里是解密模式
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // ivCache holds the first 16 decoded bytes, which must be the IV written by encrypt.
            // doFinal below decrypts straight from totalStream starting at offset IV_SIZE.
            IvParameterSpec ivSpec = new IvParameterSpec(ivCache);
            // 由秘钥种子生成解密秘钥
            SecretKeySpec keySpec = buildSecretKey(networkKey);
            // 2、初始化解密器
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // 3、直接从子流的首个字节数据（IV_SIZE位）开始解密，得到解密后的明文字节流
            byte[] plainStream = cipher.doFinal(totalStream, IV_SIZE, totalStream.length - IV_SIZE);
            // 4、最终将得到的明文字节流转换成字符串
            return new String(plainStream, StandardCharsets.UTF_8);
        } catch (InvalidAlgorithmParameterException e) {
            LogUtils.e("AESUtils", "decrypt exception:" + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("AESUtils", "decrypt exception:" + e.getMessage());
        } catch (InvalidKeyException e) {
            LogUtils.e("AESUtils", "decrypt exception:" + e.getMessage());
        } catch (NoSuchPaddingException e) {
            LogUtils.e("AESUtils", "decrypt exception:" + e.getMessage());
        } catch (BadPaddingException e) {
            LogUtils.e("AESUtils", "decrypt exception:" + e.getMessage());
        } catch (IllegalBlockSizeException e) {
            LogUtils.e("AESUtils", "decrypt exception:" + e.getMessage());
        }
        return null;
    }

    //利用内置秘钥对数据进行加密
    public static String encrypt(String source) {
        // Size example: a 5-byte UTF-8 input pads to one 16-byte block, so streams holds 32 bytes,
        // which Base64 turns into 44 characters. Base64.DEFAULT also wraps long output and ends it
        // with a line break.
        try {
            // 生成初始化向量
            byte[] aesIVBytes = generateIv();
            String networkKey = getKeySeed();
            // 转换Key格式
            SecretKeySpec key = buildSecretKey(networkKey);
            // 初始化为加密Cipher
            Cipher mCipher = Cipher.getInstance(ALGORITHM);
            // A new IV on each call makes equal plaintexts encrypt to different outputs. The IV
            // has to travel with the data, which is why it is copied in front of the ciphertext
            // below.
            mCipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(aesIVBytes));
            // 进行加密
            byte[] bb = mCipher.doFinal(source.getBytes(StandardCharsets.UTF_8));
            // 由向量流和密文流拼接得到总流
            byte[] streams = new byte[bb.length + IV_SIZE];
            System.arraycopy(aesIVBytes, 0, streams, 0, IV_SIZE);
            System.arraycopy(bb, 0, streams, IV_SIZE, bb.length);
            // 编码并返回加密字符串
            return Base64.encodeToString(streams, Base64.DEFAULT);
        } catch (InvalidKeyException e) {
            LogUtils.e("AESUtils", "encrypt exception:" + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("AESUtils", "encrypt exception:" + e.getMessage());
        } catch (NoSuchPaddingException e) {
            LogUtils.e("AESUtils", "encrypt exception:" + e.getMessage());
        } catch (IllegalBlockSizeException e) {
            LogUtils.e("AESUtils", "encrypt exception:" + e.getMessage());
        } catch (BadPaddingException e) {
            LogUtils.e("AESUtils", "encrypt exception:" + e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
            LogUtils.e("AESUtils", "encrypt exception:" + e.getMessage());
        }
        return null;
    }

    /**
     * Returns 16 fresh random bytes, using the SHA1PRNG generator when it is available and the
     * platform's default SecureRandom otherwise.
     */
    private static byte[] generateIv() {
        SecureRandom random = null;
        try {
            random = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            random = new SecureRandom();
            LogUtils.e("AESUtils", "encrypt exception:" + e.getMessage());
        }
        byte[] iv = new byte[IV_SIZE];
        random.nextBytes(iv);
        return iv;
    }

    private static String getKeySeed() {
        return "AES_KEY_SEED_PLACEHOLDER";
    }

    /**
     * SHA-256 always yields 32 bytes, so the key is AES-256 and equal seeds give equal keys. A
     * null seed throws from getBytes, and that exception is not among those the callers catch.
     */
    private static SecretKeySpec buildSecretKey(String keySeed) throws NoSuchAlgorithmException {
        MessageDigest mDigest = MessageDigest.getInstance("SHA-256");
        byte[] keyBuffers = mDigest.digest(keySeed.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(keyBuffers, "AES");
    }

}
