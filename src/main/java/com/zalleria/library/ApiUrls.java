package com.zalleria.library;

/**
 * 接口地址: 请求使用的唯一服务器地址, 由 AppApplication 设置, SetUrlActivity 切换
 */
public class ApiUrls {
    /**
     * Static and mutable; every request reads whatever value is current.
     */
    public static String BASE_URL = "";
}
