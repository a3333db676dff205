/*
 * Static helpers shared by the Robolectric tests. They start a local ShopServer on the port the
 * app is built to call, launch activities through ActivityController and keep a record of them,
 * and drive the main looper until a condition holds. The server, the controllers and the queued
 * requests are shared static state that stopServer clears, so each test starts through server or
 * launch and ends with stopServer. The view lookups only consider shown views, since tab fragments
 * stay attached while hidden.
 */
package com.brivira.oneshopping;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.model.VolleyFactory;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.main.user.activity.WellcomeUI;
import com.brivira.oneshopping.utils.UserUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ShopServer;

/**
 * Test plumbing: the shop stand-in, launching the app as the launcher does, waiting for the
 * server's answers (Volley hands them to the main looper), reading what a screen shows.
 */
public final class AppHost {

    /**
     * Null between tests; server creates it on demand and stopServer clears it.
     */
    private static ShopServer server;
    /**
     * Every controller that start has created, kept so stopServer can destroy them.
     */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private AppHost() {
    }

    /**
     * The shop stand-in on the port of R.string.server_url, started on first use. Every test that
     * uses it ends with stopServer (in its @After): the requests still on their way are cancelled
     * (their answers would land in the next test), the activities it started are destroyed and the
     * stand-in stops, so the next test finds the port free and a fresh shop.
     */
    public static ShopServer server() throws IOException {
        if (server == null) {
            Context app = RuntimeEnvironment.getApplication();
            // Binds the port taken from the app's server URL resource, so the app's requests reach
            // this server as they are.
            server = ShopServer.start(URI.create(app.getString(R.string.server_url)).getPort());
        }
        return server;
    }

    public static void stopServer() {
        // cancelAll with an always-true filter drops every request still queued or in flight on
        // the app's shared Volley queue.
        VolleyFactory.getInstance().initRequestQueue(RuntimeEnvironment.getApplication()).cancelAll(request -> true);
        closeActivities();
        if (server != null) {
            server.stop();
            // Cleared so the next call to server starts a new one with fresh data.
            server = null;
        }
    }

    /** Starts the stand-in and the manifest's launcher activity. */
    public static Activity launch() throws IOException {
        server();
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, the same
        // intent a launcher sends.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity start(Intent intent) {
        try {
            // The intent must name an explicit component; its class is loaded and must be an
            // Activity subclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate and resume and makes the activity visible, so
            // its views are laid out.
            ActivityController<? extends Activity> activity = Robolectric.buildActivity(type, intent).setup();
            started.add(activity);
            return activity.get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of forcing a checked exception on every
            // caller.
            throw new AssertionError(e);
        }
    }

    /**
     * Destroys the activities started so far, newest first, as leaving the app does: what they
     * registered on the app-wide event bus does not hear the next test's events.
     */
    private static void closeActivities() {
        for (int i = started.size() - 1; i >= 0; i--) {
            // Takes each activity down the lifecycle in order, newest first, as a back stack
            // unwinds.
            started.get(i).pause().stop().destroy();
        }
        started.clear();
    }

    /** The activity that {@code from} started last, created and resumed. */
    public static Activity next(Activity from) {
        // getNextStartedActivity consumes the recorded intent, so a later call sees the following
        // start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the starting activity's name when it started nothing.
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        return start(intent);
    }

    /** Runs the launcher activity (the splash) until it goes on, and returns where it went. */
    public static Activity leaveSplash(Activity splash) {
        waitUntil(() -> {
            // the advert's countdown runs on the clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Each round moves the looper clock another second on top of waitUntil's own 20 ms, so
            // a countdown of several seconds ends after a few rounds of real time.
            return splash.isFinishing();
        });
        return next(splash);
    }

    /** Launches the app and goes on to the main screen, through the welcome guide on a first run. */
    public static Activity mainScreen() throws IOException {
        Activity activity = leaveSplash(launch());
        // The guide appears only on a first run; other launches go straight to the main screen.
        if (activity instanceof WellcomeUI) {
            ((ViewPager) activity.findViewById(R.id.welcomeViewpager)).setCurrentItem(2);
            // Lets the page change finish before the start button's parent is clicked.
            idle();
            ((View) activity.findViewById(R.id.btn_start).getParent()).performClick();
            activity = next(activity);
        }
        return activity;
    }

    /**
     * The main screen with the seeded account logged in through the login screen of the "me" tab,
     * which stays shown.
     */
    public static Activity login() throws IOException {
        Activity main = mainScreen();
        ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(3).performClick();
        idle();
        // The not-logged-in area of the "me" tab opens the login screen.
        main.findViewById(R.id.ll_not_login).performClick();
        signIn(main);
        return main;
    }

    /** Logs the seeded account (13800138000 / 123456) in on the login screen the activity shows. */
    public static void signIn(Activity activity) {
        // Waits for the login screen's account-password title, so the fields exist before they are
        // filled.
        waitForText(activity, "账号密码登录");
        ((TextView) activity.findViewById(R.id.etAccount)).setText("13800138000");
        ((TextView) activity.findViewById(R.id.etPwd)).setText("123456");
        activity.findViewById(R.id.btnLogin).performClick();
        // Returns only once the app itself holds a login, so later calls carry a token.
        waitUntil(UserUtils::isLogin);
    }

    /** Asks the shop for this action as the signed-in user, and waits for the answer. */
    public static void call(int action, Object... fields) {
        Map<String, Object> params = new HashMap<>();
        // Sent with every call, so the shop answers as the signed-in user.
        params.put("login_token", UserUtils.getToken());
        // Fields come in name, value pairs: call(4004, "address_id", 1) sends address_id=1 beside
        // the token.
        for (int i = 0; i < fields.length; i += 2) {
            params.put((String) fields[i], fields[i + 1]);
        }
        // A one-element array, so the anonymous listener can set a flag that the lambda reads.
        boolean[] done = new boolean[1];
        HttpShell.request0(action, params, new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                // Only a success answer sets the flag; any other outcome ends in waitUntil's
                // timeout.
                done[0] = true;
            }
        });
        AppHost.waitUntil(() -> done[0]);
    }

    public static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock going on with the real one, until {@code done} holds; fails after 15 s. */
    public static void waitUntil(BooleanSupplier done) {
        // 15000 ms of wall time, not looper time, because the answers come from real server
        // threads.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Advances looper time 20 ms per round, running the tasks that fall due, such as
            // answers Volley has delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met in the last round still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The real sleep gives the network threads time to work before the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity shows {@code text} and returns the view showing it. */
    public static TextView waitForText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        TextView[] found = new TextView[1];
        try {
            // The lambda stores the match as it tests for it, so no second search is needed.
            waitUntil(() -> (found[0] = find(root, text)) != null);
        } catch (AssertionError e) {
            // The failure names the text sought and lists every text shown instead.
            throw new AssertionError("\"" + text + "\" not in " + texts(root));
        }
        return found[0];
    }

    /** The shown text view under {@code root} that shows {@code text}, or null. */
    public static TextView find(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        for (TextView view : views) {
            // contentEquals compares the characters, so styled or editable texts match too; the
            // first match in layout order wins.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /**
     * The shown view under {@code root} with this id, the first in layout order, or null (the tabs'
     * hidden fragments reuse ids).
     */
    public static View shown(View root, int id) {
        // A hidden view hides its whole subtree, so an id inside a hidden fragment is never
        // returned.
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the text views shown under {@code root}, in layout order. */
    public static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            if (view.getText().length() > 0) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private static void collect(View view, List<TextView> out) {
        // isShown is false when the view or any ancestor is not visible, so whole hidden branches
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/NAME.png (needs @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target directory must exist or
        // FileOutputStream throws.
        File file = new File("target", name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
