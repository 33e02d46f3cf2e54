package com.zalleria.library;

/**
 * 服务器配置
 */
public class ServerConfig {
    /**
     * 应用下载地址
     */
    public static String downloadUrl;
    /**
     * 日志上传地址
     */
    public static String logUploadUrl;
}
