// Stands in for JShare's QQ platform (not served): its name.
package cn.jiguang.share.qqmodel;

public final class QQ {
    public static final String Name = "QQ";
}
