/*
 * Encodes bytes as standard Base64 with "=" padding, adding a space after every 60 output
 * characters.
 */
package commonlibrary.crypto;

public class Base64Encoder {

    private static final char[] ALPHABET;

    static {
        CharSequence _ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        ALPHABET = _ALPHABET.toString().toCharArray();
    }


    public static String encode(byte[] bytes) {

        int len = bytes.length;
        StringBuffer buf = new StringBuffer((len * 3) / 2);


        // Last index where a full three-byte group fits; empty input gives -3, skips every branch
        // and returns "".
        int end = len - 3;
        int i = 0;
        int n = 0;

        while (i <= end) {

            // Masking with 0x0ff stops negative bytes from sign-extending; the 24-bit value splits
            // into four 6-bit indices.
            int d = ((((int) bytes[i]) & 0x0ff) << 16) |

                    ((((int) bytes[i + 1]) & 0x0ff) << 8) |

                    (((int) bytes[i + 2]) & 0x0ff);

            buf.append(ALPHABET[(d >> 18) & 63]);
            buf.append(ALPHABET[(d >> 12) & 63]);
            buf.append(ALPHABET[(d >> 6) & 63]);
            buf.append(ALPHABET[d & 63]);
            i += 3;
            // n counts groups and the test passes on every fifteenth one, giving a space after
            // each 60 characters.
            if (n++ >= 14) {
                n = 0;
                buf.append(" ");
            }


        }
        // Length 5 ends the loop at i = 3 with two bytes left: three characters and "="; one byte
        // left gives two characters and "==".
        if (i == 0 + len - 2) {
            int d = ((((int) bytes[i]) & 0x0ff) << 16)
                    | ((((int) bytes[i + 1]) & 255) << 8);
            buf.append(ALPHABET[(d >> 18) & 63]);
            buf.append(ALPHABET[(d >> 12) & 63]);
            buf.append(ALPHABET[(d >> 6) & 63]);
            buf.append("=");
        } else if (i == 0 + len - 1) {
            int d = (((int) bytes[i]) & 0x0ff) << 16;
            buf.append(ALPHABET[(d >> 18) & 63]);
            buf.append(ALPHABET[(d >> 12) & 63]);
            buf.append("==");
        }
        return buf.toString();

    }

}
