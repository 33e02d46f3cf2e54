/*
 * Two string checks. isBlank treats null, the text "null" in any case, and whitespace-only strings
 * as blank. isIdCard tests for a 15- or 18-character number whose last character may be a letter.
 */
package cn.belviro.app.manage.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能：封装一些工具类方法
 */
public class StringUtils {

    /**
     * 判断字符串是空
     *
     * @param s 要判断的字符串
     * @return 判断的状态
     */
    public static boolean isBlank(String s) {
        // The "null" test compares the untrimmed text, so "  NULL " is not blank, while " \t" is,
        // because trim drops tabs too.
        return ((s == null
                || "null".equalsIgnoreCase(s))
                || (s != null && s.trim().length() == 0)
                || (s != null && s.replace(" ", "").length() == 0));
    }

    /**
     * 验证身份证
     *
     * @param text
     * @return
     */
    public static boolean isIdCard(String text) {
        boolean state = false;
        try {
            // 15位或18位，末位可为数字或字母
            String idCard15 = "\\d{14}[0-9a-zA-Z]";
            String idCard18 = "\\d{17}[0-9a-zA-Z]";
            // matches needs the whole string to fit, so 16 digits or surrounding spaces fail. Only
            // the format is checked, not a checksum or date.
            Pattern pattern = Pattern.compile("(" + idCard15 + ")|(" + idCard18 + ")");
            // A null text makes matcher throw, and the catch turns that into false.
            Matcher matcher = pattern.matcher(text);
            state = matcher.matches();
        } catch (Exception ignored) {

        }

        return state;
    }
}
