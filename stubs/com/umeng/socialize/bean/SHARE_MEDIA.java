// Plain stand-in, written for this project from its callers, for SHARE_MEDIA of the Umeng share
// SDK (com.umeng.socialize.bean), which no registry here serves: the share platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
