/*
 * Encrypts and decrypts messages with AES-CBC under a 32-byte key and signs them with
 * SignatureUtil. encryptMessage builds a plaintext of 16 random characters, a 4-byte big-endian
 * length, the message and corpId. It pads that with Pkcs7Encoder, encrypts it and Base64-encodes
 * the result, then signs it. decryptMessage checks the signature first, then reverses those steps
 * and compares the trailing corpId.
 */
package com.quavivex.lib.encrypt.aes;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Objects;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * 提供消息的加密解密
 */

public class AesMessageCrypt {
    private static Charset UTF8 = Charset.forName("utf-8");
    private byte[] aesKey;
    private String token;
    private String corpId;
    private Base64 base64Codec = new Base64();

    /**
     * 消息加解密
     * @param token    验证令牌
     * @param enCodingAesKey 43位的Base64编码的AES密钥
     * @param corpId   企业ID
     * @throws AesException aeskey非法
     */
    public AesMessageCrypt(String token, String enCodingAesKey, String corpId) throws AesException {

        // 43 Base64 characters plus "=" make 44, which decode to 32 bytes, an AES-256 key.
        if (enCodingAesKey.length() != 43) {
            throw new AesException(-40004);
        }

        this.token = token;
        this.corpId = corpId;
        aesKey = base64Codec.decode(enCodingAesKey + "=");
    }
    /**
     * Reads the first four bytes big-endian, the reverse of intToBytes: {0,0,1,2} gives 258.
     */
    private int bytesToInt(byte[] bytes) {
        int number = 0;
        for (int i=0; i<4; i++) {
            number <<= 8;
            number |= bytes[i] & 0xff;
        }
        return number;
    }

    private String encrypt(String random, String message) throws AesException {
        ByteCollector byteCollector = new ByteCollector();
        byte[] randomStrBytes = random.getBytes(UTF8);
        byte[] textBytes = message.getBytes(UTF8);
        byte[] networkBytesOrder = intToBytes(textBytes.length);
        byte[] corpIdBytes = corpId.getBytes(UTF8);

        // randomStr + networkBytesOrder + text + corpIdBytes
        byteCollector.append(randomStrBytes);
        byteCollector.append(networkBytesOrder);
        byteCollector.append(textBytes);
        byteCollector.append(corpIdBytes);

        // Padding always adds 1 to 32 bytes and makes the total a multiple of 32, so the NoPadding
        // cipher gets whole 16-byte blocks.
        byte[] padBytes = Pkcs7Encoder.getPadding(byteCollector.size());
        byteCollector.append(padBytes);
        byte[] unencrypted = byteCollector.toArray();

        try {

            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec keySpec = new SecretKeySpec(this.aesKey, "AES");
            // The IV is the first 16 key bytes, the same bytes decrypt uses, so both sides agree
            // without passing an IV.
            IvParameterSpec iv = new IvParameterSpec(aesKey, 0, 16);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);

            byte[] encrypted = cipher.doFinal(unencrypted);

            return base64Codec.encodeToString(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AesException(-40006);
        }

    }

    private String decrypt(String text) throws AesException {
        byte[] original;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
            IvParameterSpec iv = new IvParameterSpec(Arrays.copyOfRange(aesKey, 0, 16));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);

            byte[] encrypted = Base64.decodeBase64(text);

            original = cipher.doFinal(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AesException(-40007);
        }

        String xmlContent, fromCorpId;
        try {

            // The offsets assume encrypt's layout: 16 random bytes, then the length in bytes 16 to
            // 19, then the content. For "hi", bytes 16 to 19 are 00 00 00 02, the content is bytes
            // 20 and 21, and corpId runs from 22 to the end.
            byte[] bytes = Pkcs7Encoder.unpad(original);

            byte[] rawContent = Arrays.copyOfRange(bytes, 16, 20);
            int xmlLength = bytesToInt(rawContent);

            xmlContent = new String(Arrays.copyOfRange(bytes, 20, 20 + xmlLength), UTF8);
            fromCorpId = new String(Arrays.copyOfRange(bytes, 20 + xmlLength, bytes.length),
                    UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            // A length that points past the end of the array fails here as well.
            throw new AesException(-40008);
        }

        // A message that decrypts correctly but carries a different corpId is still rejected.
        if (!fromCorpId.equals(corpId)) {
            throw new AesException(-40005);
        }
        return xmlContent;
    }

    public String[] encryptMessage(String replyMsg, String timeStamp, String nonce) throws AesException {
        String random = randomString();
        String encrypt = encrypt(random, replyMsg);

        // Only an empty string is replaced by the current time in milliseconds; null is passed on
        // unchanged.
        timeStamp = Objects.equals(timeStamp, "") ? Long.toString(System.currentTimeMillis()) : timeStamp;

        String signature = SignatureUtil.sign(token, timeStamp, nonce, encrypt);

        // Callers rely on this order: ciphertext, signature, timestamp, nonce.
        return new String[]{encrypt, signature, timeStamp, nonce};
    }
    public String decryptMessage(String signature, String timestamp, String nonce, String msg) throws AesException {
        String originalString;
        String currentSignature = SignatureUtil.sign(token, timestamp, nonce, msg);
        // The signature is checked over the Base64 text before any decryption is tried.
        if (!currentSignature.equals(signature)) {
            throw new AesException(-40001);
        }
        originalString = decrypt(msg);

        return originalString;
    }

    private byte[] intToBytes(int value) {
        byte[] number = new byte[4];

        number[3] = (byte) (value & 0xFF);
        number[2] = (byte) (value >> 8 & 0xFF);
        number[1] = (byte) (value >> 16 & 0xFF);
        number[0] = (byte) (value >> 24 & 0xFF);
        return number;
    }



    /**
     * Produces 16 characters from 62 letters and digits, all ASCII and so 16 bytes in UTF-8;
     * decrypt's fixed offset of 16 depends on that.
     */
    private String randomString() {
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

        Random random = new SecureRandom();
        StringBuilder stringBuilder = new StringBuilder();

        for (int i=0; i<16; i++) {
            stringBuilder.append(chars[random.nextInt(chars.length)]);
        }
        return stringBuilder.toString();
    }
}
