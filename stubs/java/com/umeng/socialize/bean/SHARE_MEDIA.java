// Stand-in for the Umeng share SDK (com.umeng.socialize): the platforms the app shares to and
// signs in with.
package com.umeng.socialize.bean;

/**
 * The Umeng enum has many more platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
