// Stands in for JShare's QZone platform (not served): its name.
package cn.jiguang.share.qqmodel;

public final class QZone {
    public static final String Name = "QZone";
}
