// Stands in for JShare's Wechat platform (not served): its name.
package cn.jiguang.share.wechat;

public final class Wechat {
    public static final String Name = "Wechat";
}
