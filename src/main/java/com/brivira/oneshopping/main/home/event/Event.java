package com.brivira.oneshopping.main.home.event;

/**
 * EventBus events without data.
 */
public class Event {

    /**
     * The cart changed: reload it.
     */
    public static class RefreshCart {
    }

    /**
     * The number of cart lines changed.
     */
    public static class RefreshCartNum {
    }

    /**
     * The collection changed.
     */
    public static class RefreshCollection {
    }
}
