/*
 * Keeps recent search keywords, newest first, as a JSON string list in SharedPreferences through
 * SPUtils. addRecord reads the list with getHistorySearch, moves or inserts the keyword at the
 * front, then writes it back with storeSp. clear stores an empty string, which getHistorySearch
 * then reports as null.
 */
package com.brivira.oneshopping.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.brivira.oneshopping.http.config.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchUtils {
    public Gson gson = new Gson();

    /**
     * Returns null rather than an empty list when nothing or an empty string is stored, so callers
     * must check for null.
     */
    public List<String> getHistorySearch() {
        String historyJson = SPUtils.getInstance(Constant.SP_YIHAOCANG).getString(Constant.SP_SEARCH_HISTORY, "");
        if (!TextUtils.isEmpty(historyJson)) {
            return gson.fromJson(historyJson, new TypeToken<List<String>>() {
            }.getType());
        }
        return null;
    }

    public void addRecord(String keyword) {
        //拿到原数据
        List<String> historySearch = getHistorySearch();
        if (historySearch != null) {
            // A repeated keyword is moved to the front instead of being duplicated, e.g. ["a","b"]
            // plus "b" gives ["b","a"] with the size unchanged.
            if (historySearch.contains(keyword)) {
                for (int i = 0; i < historySearch.size(); i++) {
                    if (keyword.equals(historySearch.get(i))) {

                        historySearch.remove(historySearch.get(i));
                        historySearch.add(0, keyword);
                        break;
                    }
                }

            } else {
                //超过10条时去掉最后一条
                if (historySearch.size() >= 10) {
                    // Inserting first and then dropping the tail keeps a full 10-entry list at 10
                    // and discards the oldest keyword.
                    historySearch.add(0, keyword);
                    historySearch.remove(historySearch.size() - 1);

                } else {
                    historySearch.add(0, keyword);
                }
            }
        } else {
            historySearch = new ArrayList<>();
            historySearch.add(0, keyword);
        }

        storeSp(historySearch);
    }

    private void storeSp(List<String> historySearch) {
        String json = gson.toJson(historySearch, new TypeToken<List<String>>() {
        }.getType());
        SPUtils.getInstance(Constant.SP_YIHAOCANG).put(Constant.SP_SEARCH_HISTORY, json);
    }

    public void clear() {
        SPUtils.getInstance(Constant.SP_YIHAOCANG).put(Constant.SP_SEARCH_HISTORY, "");
    }
}
