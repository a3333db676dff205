package com.brivira.oneshopping.main.home.event;

/**
 * Asks the main screen to show the home tab.
 */
public class SelectHomeTabEvent {
}
