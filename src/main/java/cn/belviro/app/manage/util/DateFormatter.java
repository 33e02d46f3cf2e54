/*
 * Two unrelated helpers: an instance that colors the first occurrence of each keyword in a text,
 * and a static formatter that turns a millisecond timestamp string into date-time text. highlight
 * stores the colored text in the spannable field and returns this for chaining.
 */
package cn.belviro.app.manage.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DateFormatter {

    private List<String> keywords;
    private Context context;
    /**
     * Starts as a color resource ID and is overwritten with the resolved color value when
     * highlight runs.
     */
    private int color;
    private int start = 0;
    private int end = 0;
    private SpannableStringBuilder spannable;
    private String text;

    public DateFormatter(Context context, String text, List<String> keywords, int color) {
        this.context = context;
        this.text = text;
        this.keywords = keywords;
        this.color = color;

    }



    public DateFormatter highlight() {
        // With null or empty keywords, or empty text, nothing is built and spannable keeps its
        // previous value, which is null on a fresh instance.
        if (keywords != null && keywords.size() > 0 && !TextUtils.isEmpty(text)) {
            spannable = new SpannableStringBuilder(text);
            color = context.getResources().getColor(color);
            for (String keyword : keywords) {
                if (!TextUtils.isEmpty(keyword) && text.contains(keyword)) {
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    // indexOf finds only the first match, so a repeated keyword is colored once.
                    // For example, keyword "ab" in "abcab" spans 0 to 2 only.
                    start = text.indexOf(keyword);
                    end = start + keyword.length();
                    // SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge of the span
                    // uncolored.
                    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return this;
    }






    public static String formatTimestamp(String timestamp) {
        // A new SimpleDateFormat on each call avoids sharing that non-thread-safe class; it
        // formats in the device's default time zone.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time;
        // Empty text, "0" and the literal "null" give an empty string. Any other non-numeric text
        // makes Long.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(timestamp) && !TextUtils.equals("0",timestamp) && !TextUtils.equals("null",timestamp)) {
            long timestampNumber = Long.valueOf(timestamp);
            time = simpleDateFormat.format(new Date(timestampNumber));
        }else {
            time = "";
        }
        return time;
    }
}
