/*
 * Test helpers that drive an activity's screen through AppHost. view, shows and text look views up
 * from the window's decor view; click, type, tab and pick act on them and then call AppHost.idle
 * so the work they post runs before the next check. The wait helpers (waitForTop, smsCode,
 * waitForToast, settle, pick, waitForRow) all hand a condition to AppHost.waitUntil. They read
 * toasts and dialogs through Robolectric's ShadowToast and ShadowAlertDialog, and SMS codes from
 * AppHost.server(). click resets the toast record first, so waitForToast only matches toasts
 * raised after the latest click.
 */
package com.brivira.oneshopping.main.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivira.oneshopping.AppHost;
import com.brivira.oneshopping.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** Finding, clicking and typing on the shown screen of an activity; waiting for answers and toasts. */
final class Screens {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private Screens() {
    }

    /** The shown view with this id (the first in layout order). */
    static View view(Activity activity, int id) {
        // A null here means no shown view has the id; view turns that into a test failure.
        View view = AppHost.shown(activity.getWindow().getDecorView(), id);
        // The message uses the id's resource entry name rather than the number, so a failure reads
        // as a layout name; getResourceEntryName throws for an id that is not a resource.
        assertNotNull("no shown view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    /** Clicks the shown view with this id; toasts shown before are forgotten. */
    static void click(Activity activity, int id) {
        // Reset before the click, so a toast left from an earlier step cannot satisfy a later
        // waitForToast for the same text.
        ShadowToast.reset();
        view(activity, id).performClick();
        // Lets the work the click posted on the main looper run before the caller checks the
        // screen.
        AppHost.idle();
    }

    /**
     * Sets the text directly, with no key events, then idles as click does; the view must be a
     * TextView or the cast throws ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
        AppHost.idle();
    }

    /** Whether the shown view with this id shows this text. */
    static boolean shows(Activity activity, int id, String text) {
        // Unlike view, a missing view gives false instead of failing, so shows can be polled while
        // the screen is still loading.
        View view = AppHost.shown(activity.getWindow().getDecorView(), id);
        // contentEquals compares against whatever CharSequence the view holds, such as a
        // Spannable, without converting it first.
        return view != null && text.contentEquals(((TextView) view).getText());
    }

    /**
     * Fails like view when no shown view has the id.
     */
    static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The bottom bar's tab: 0 home, 1 categories, 2 cart, 3 me. */
    static void tab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(index).performClick();
        // The bar is found with findViewById, not view, so an index past the last child gives a
        // NullPointerException rather than an assertion message.
        AppHost.idle();
    }

    /** Goes to the main screen and opens the login screen of the "me" tab; returns the main screen. */
    static Activity loginScreen() throws IOException {
        Activity main = AppHost.mainScreen();
        // Index 3 is the "me" tab in tab's order.
        tab(main, 3);
        // ll_not_login must be shown, so this works only while no one is logged in.
        click(main, R.id.ll_not_login);
        return main;
    }

    /** The last added fragment of the activity that is shown. */
    static Fragment top(Activity activity) {
        // The activity must be a FragmentActivity or the cast fails. The loop walks from the end,
        // so the last added fragment that is visible wins.
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        // Null when no fragment is visible, for example before the first one attaches.
        return null;
    }

    static void waitForTop(Activity activity, Class<?> type) {
        // The class must match exactly; a subclass of type does not count.
        AppHost.waitUntil(() -> top(activity) != null && top(activity).getClass() == type);
    }

    /** Waits until the code the stand-in sent to this phone is in its log. */
    static String smsCode(String phone) throws IOException {
        // A one-slot array lets the lambda hand the code back, since a lambda can only capture
        // effectively final locals.
        String[] code = new String[1];
        AppHost.waitUntil(() -> {
            try {
                // Assigns and tests in one step; a null code means none has been sent yet, so the
                // wait goes on.
                return (code[0] = AppHost.server().lastSmsCode(phone)) != null;
            } catch (IOException e) {
                // IOException cannot escape the lambda, so it is rethrown as an AssertionError,
                // which fails the test.
                throw new AssertionError(e);
            }
        });
        return code[0];
    }

    /** A code that is not this one. */
    static String wrong(String code) {
        // "000000" gives "111111" and any other code gives "000000", so the result never equals
        // code.
        return code.equals("000000") ? "111111" : "000000";
    }

    static void waitForToast(String text) {
        try {
            // On timeout, waitUntil's AssertionError is replaced below by one that names both the
            // toast waited for and the latest one shown.
            AppHost.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\", not \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    /** Runs the main looper for half a second, so answers that were asked for have landed. */
    static void settle() {
        // A deadline 500 ms of wall-clock time ahead; the condition stays false until then, so
        // waitUntil keeps going for the whole half second.
        long end = System.currentTimeMillis() + 500;
        AppHost.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Lets the answers still on their way land, then stops the stand-in: the next test gets the
     * seeded shop, and no answer (or refused connection) of this test reaches it.
     */
    static void freshShop() {
        settle();
        AppHost.stopServer();
    }

    /** Picks the item of this text in the list dialog shown last, once it is shown. */
    static void pick(String item) {
        // Waits for the latest dialog to be showing and to list item, because the list can fill
        // after the click that opened it.
        AppHost.waitUntil(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && Arrays.asList(shadowOf(dialog).getItems()).contains(item);
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks by the item's index; if the text appears twice, the first one is picked.
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(item));
        AppHost.idle();
    }

    /** The row of the shown list that shows this text, or null. */
    static View row(Activity activity, String text) {
        // Only the RecyclerView's attached children are searched, so a row scrolled out of the
        // list is not found until the list is scrolled to it.
        RecyclerView list = (RecyclerView) view(activity, R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // AppHost.find searches the row's whole view tree, so any text inside the row matches.
            if (AppHost.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Waits for the text anywhere on screen and then takes its row; this can still give null if
     * the text is outside the list.
     */
    static View waitForRow(Activity activity, String text) {
        AppHost.waitForText(activity, text);
        return row(activity, text);
    }
}
