// Stands in for JShare's BaseResponseInfo (not served): the platform's raw answer.
package cn.jiguang.share.android.model;

import java.util.HashMap;

public class BaseResponseInfo {

    private HashMap<String, Object> originData;

    public HashMap<String, Object> getOriginData() {
        return originData;
    }
}
