/*
 * Fixes the three calls every screen-part handler must supply.
 */
package com.brivira.oneshopping.main.base;

import android.view.View;

/**
 * Base of the handlers of a part of a screen (a list header or footer). A subclass finds its views in
 * its constructor and then calls initView itself.
 */
public abstract class BaseViewHandle {

    /**
     * The view is not kept here; a subclass holds its own references.
     */
    public BaseViewHandle(View view) {
    }

    public abstract void initView();

    public abstract void refresh();

    public abstract void unbind();
}
