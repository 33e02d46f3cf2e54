package cn.belviro.app.manage.log;

/**
 *
 * note 常用的IntentKey
 */

public class IntentKeys {

    /**
     * Extra keys shared by sender and receiver; both sides must use the same constant.
     */
    public static String LOG_TIME_KEY = "log_time";// 记录时间
    public static String CREATE_TIME = "create_time";// 创建时间

    /**
     * 记录时间 默认值
     * @return
     */
    public static String getLogTimeDefault(){
        return "";
    }
}
