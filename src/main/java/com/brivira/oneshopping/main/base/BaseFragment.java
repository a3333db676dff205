/*
 * Adds a single list check to SupportFragment for its subclasses.
 */
package com.brivira.oneshopping.main.base;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments: a SupportFragment, so each one can start and pop fragments on its
 * stack. It registers on no bus; the subclasses that listen register themselves.
 */
public class BaseFragment extends SupportFragment {

    /**
     * False for null and for an empty list, so callers need no separate null check.
     */
    public boolean notEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }
}
