// Stands in for JShare's SinaWeibo platform (not served): its name.
package cn.jiguang.share.weibo;

public final class SinaWeibo {
    public static final String Name = "SinaWeibo";
}
