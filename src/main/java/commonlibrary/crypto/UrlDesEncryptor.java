/*
 * Encrypts text with Triple DES in CBC mode with PKCS5 padding, Base64-encodes the cipher bytes
 * via Base64Encoder, then URL-encodes that text as UTF-8.
 */
package commonlibrary.crypto;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class UrlDesEncryptor {
    private static String encryptDesEde(String str) throws Exception {
        String strKey = "YOUR_24_BYTE_DESEDE_KEY_";

        // Key bytes use the platform default charset; DESedeKeySpec needs at least 24 of them.
        byte[] arrkey = strKey.getBytes();
        DESedeKeySpec desSpec = new DESedeKeySpec(arrkey);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");//DESede
        SecretKey desKey = skf.generateSecret(desSpec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // A fixed IV makes equal plaintexts give equal output.
        byte[] iv = "01234567".getBytes();
        IvParameterSpec ips = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, desKey, ips);
        byte[] encryptedData = cipher.doFinal(str.getBytes("utf-8"));
        return Base64Encoder.encode(encryptedData);
    }

    public static String encrypt(String plainText) {
        try {
            // URLEncoder turns "+", "/", "=" into "%2B", "%2F", "%3D" and the encoder's spaces
            // into "+".
            return URLEncoder.encode(encryptDesEde(plainText), "utf-8");
        } catch (Exception e) {
            throw new RuntimeException("UnsupportedEncodingException" + e.getMessage(), e);
        }
    }
}
