// Stands in for JShare's WechatMoments platform (not served): its name.
package cn.jiguang.share.wechat;

public final class WechatMoments {
    public static final String Name = "WechatMoments";
}
