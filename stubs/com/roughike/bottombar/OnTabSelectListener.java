// Stands in for roughike BottomBar's OnTabSelectListener (not served): the id of the tab selected.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
