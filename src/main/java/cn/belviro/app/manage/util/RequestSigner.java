package cn.belviro.app.manage.util;

import commonlibrary.volley.RequestMap;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 用于签名请求
 * <p>
 * 签名规则：提取请求的 path，与 params 中字段按 key 排序拼接后，与预定好的 key 拼接后返回 md5
 */

public class RequestSigner {
        private final static String SIGNER_KEY = "YOUR_SIGNER_KEY";

        /**
         * 对请求参数进行签名，并返回签名 md5 串
         *
         * @param apiName 待请求的 API 名字
         * @param urlParams 待签名参数和对应的值
         * @return md5 编码的签名值
         */

    public static String sign( String apiName,RequestMap urlParams) {

            // TreeMap sorts keys in String natural order, which is case-sensitive with uppercase
            // before lowercase. A null key throws. Only the values are appended, with no keys or
            // separators.
            Map<String, String> map = new TreeMap<>(urlParams.getUrlParams());
            Set<Map.Entry<String, String>> set = map.entrySet();

            // Only the part of apiName after the last '/' is signed: "api/task/list" gives "list".
            // With no '/', lastIndexOf returns -1 and the whole name is used.
            StringBuilder builder = new StringBuilder();

            for (Map.Entry<String, String> entry : set) {
                builder.append(entry.getValue());
            }

            // 拼接 并 md5
            return md5(SIGNER_KEY + apiName.substring(apiName.lastIndexOf("/") + 1) + builder.toString());
        }

        /**
         * MD5加密
         */

        public static String md5(String value) {

            if (value != null) {
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    // getBytes() uses the platform default charset. The result is 32 uppercase hex
                    // characters. Null input or a digest failure returns null.
                    return toHex(messageDigest.digest(value.getBytes())).toUpperCase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        private static String toHex(byte[] bytes) {
            StringBuffer md5str = new StringBuffer();
            // 把数组每一字节换成16进制连成md5字符串

            for (int i = 0; i < bytes.length; i++) {
                md5str.append(byteToHex(bytes[i]));
            }
            return md5str.toString();
        }

        private final static String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
                "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

        /**
         * Takes the raw bytes from the digest and formats them correct.
         *
         * @param b the raw byte from the digest.
         * @return the formatted byte.
         */
        private static String byteToHex(byte b) {
            // Returns hex String representation of byte b
            int n = b;
            if (n < 0) {
                // Maps a signed byte to 0–255. For example, -16 becomes 240, giving d1 = 15 and d2
                // = 0, so "f0".
                n = 256 + n;
            }
            int d1 = n / 16;
            int d2 = n % 16;
            return HEX_DIGITS[d1] + HEX_DIGITS[d2];
        }
}
