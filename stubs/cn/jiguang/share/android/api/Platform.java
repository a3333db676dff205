// Stands in for JShare's Platform (not served): the platform a share or sign-in answer is about.
package cn.jiguang.share.android.api;

public class Platform {

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
