/*
 * Gives every tab an unread-count hook that does nothing by default.
 */
package com.brivira.oneshopping.main.base;

/**
 * Base of the tabs of the main screen. MainFragment hands each tab the unread message count.
 */
public class DefaultFragment extends BaseFragment {

    /**
     * Does nothing unless overridden, as UserFragment does.
     */
    public void setUnreadCount(int unreadCount) {
    }
}
