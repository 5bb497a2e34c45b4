package com.torrotro;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.torrotro";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String OAK = "YOUR_OAK_KEY";
    public static final String UTSVersion = "31424335304234";
    public static final int VERSION_CODE = 202;
    public static final String VERSION_NAME = "2.0.2";
}
