// Plain stand-in, written for this project from its callers, for PlatformConfig of the Umeng
// share SDK (com.umeng.socialize), which no registry here serves. The platform keys are accepted
// and not used, as no share platform is reached from here.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
