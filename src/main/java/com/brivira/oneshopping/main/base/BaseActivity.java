package com.brivira.oneshopping.main.base;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities: a SupportActivity, so each one can hold a fragment stack. It sets no
 * layout and registers on no bus; the subclasses do both themselves.
 */
public class BaseActivity extends SupportActivity {
}
