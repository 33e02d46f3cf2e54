/*
 * Holds one static switch for network logging, off at start.
 */
package commonlibrary.volley;

/**
 * @desc: 网络日志开关
 */
public class VolleyLog {
    public static boolean DEBUG = false;
}
