/*
 * Turns task and vehicle codes and raw numbers into display text: codes map to fixed labels,
 * distances and durations are formatted with the China locale, and one method colours the end of a
 * string. Unknown codes give empty text, an unknown label or the code itself instead of failing.
 */
package cn.belviro.app.manage.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * 任务和车辆数据的显示文字。
 */
public class TaskFormatter {

    /**
     * 任务类型：0 充电，1 调度，2 整备，3 加油
     */
    public static String getTaskTypeName(int type) {
        switch (type) {
            case 0:
                return "充电";
            case 1:
                return "调度";
            case 2:
                return "整备";
            case 3:
                return "加油";
            default:
                return "";
        }
    }

    /**
     * 车辆状态：0 空闲，1 使用中，2 维修中，3 下线
     */
    public static String formatCarStatus(int status) {
        switch (status) {
            case 0:
                return "空闲";
            case 1:
                return "使用中";
            case 2:
                return "维修中";
            case 3:
                return "下线";
            default:
                return "未知";
        }
    }

    /**
     * 距离，单位米，显示为公里
     */
    public static String formatDistance(String meters) {
        try {
            // Example: "1500" gives "1.5km"; text that does not parse, including null, is returned
            // as given.
            return String.format(Locale.CHINA, "%.1fkm", Double.parseDouble(meters) / 1000);
        } catch (Exception e) {
            return meters;
        }
    }

    /**
     * 时长（毫秒），显示为 时:分:秒
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Hours are not capped at 24; e.g. 3,725,000 ms is 3725 s, shown as 01:02:05.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * 充电时长（分钟），-1 表示充满
     */
    public static String formatChargingTime(String minutes) {
        // Any other value is shown followed by the minutes suffix, without checking that it is a
        // number.
        return "-1".equals(minutes) ? "充满为止" : minutes + "分钟";
    }

    /**
     * 加油方式：1 加油，2 加注，其它原样显示
     */
    public static String formatRefuelType(String type) {
        return "1".equals(type) ? "加油" : "2".equals(type) ? "加注" : type;
    }

    /**
     * 结尾的"导航"二字显示为绿色
     */
    public static SpannableStringBuilder buildNavigationText(Context context, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Precondition: text needs at least two characters, or setSpan throws; the last two
        // characters are coloured whatever they are.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1ABE86")), text.length() - 2, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
