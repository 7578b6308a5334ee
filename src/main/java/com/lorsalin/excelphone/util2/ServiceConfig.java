/*
 * Mutable statics rather than constants, so tests can repoint them before each run; CloudStorage
 * reads the endpoint and keys only once, when first built.
 */
package com.lorsalin.excelphone.util2;

/**
 * Addresses and keys of the services the app uses. Runs and tests point them at the stand-in
 * servers of stubs/.
 */
public class ServiceConfig {
    /** The customer service QQ number shown on the purchase notice. */
    public static String qqNumber = "123456";
    /** The template shop. */
    public static String shopUrl = "https://shop.example";
    /** The cloud storage (OSS) that holds the course videos. */
    public static String ossEndpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    /**
     * Read on every CloudStorage call.
     */
    public static String ossBucket = "excel-course";
    public static String ossAccessKeyId = "";
    public static String ossAccessKeySecret = "";
}
