/*
 * Keeps a process-wide registry of callbacks keyed by class name. set adds an Action under the
 * name of a class, and post hands an object to every Action registered under the exact runtime
 * class name of that object, so an Action registered for a superclass is not called. The single
 * instance comes from get, and remove drops all callbacks stored under a name at once.
 */
package com.brivira.oneshopping.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TZ {

    /**
     * The field is volatile so that the double-checked get shows other threads a fully constructed
     * instance.
     */
    private static volatile TZ instance;
    private Map<String, List<Object>> map = new HashMap<>();

    private TZ() {
    }

    public static TZ get() {
        if (instance == null) {
            synchronized (TZ.class) {
                if (instance == null) {
                    instance = new TZ();
                }
            }
        }
        return instance;
    }

    /**
     * 添加返回标示
     *
     * @return 返回String类型标示，在任何地方都可以调用remove方法删除
     */
    public <T> String set(Class<T> cls, Action<T> action) {
        String key = cls.getName();
        if (map.get(key) == null) {
            List<Object> list = new ArrayList<>();
            list.add(action);
            map.put(key, list);
        } else {
            map.get(key).add(action);
        }
        return key;
    }

    public void post(Object obj) {
        String key = obj.getClass().getName();
        List<Object> list = map.get(key);
        if (list != null) {
            if (list.size() > 0) {
                // The size is read once, so an Action added for the same class during this loop is
                // not called until the next post.
                for (int i = 0, len = list.size(); i < len; i++) {
                    ((Action) list.get(i)).onNext(obj);
                }
            }
        }
    }

    /**
     * 删除监听
     */
    public void remove(String key) {
        map.remove(key);
    }

    /**
     * 删除多个监听
     */
    public void remove(Set<String> keys) {
        if (keys == null) return;
        if (keys.size() < 0) return;
        for (String key : keys) {
            map.remove(key);
        }
    }

    public interface Action<T> {
        void onNext(T event);
    }

}
