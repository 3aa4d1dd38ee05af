/*
 * Keeps its own stack of ActivityControllers that mirrors the back stack: start builds and resumes
 * an activity, and follow drains Robolectric's records of started activities and pops finished
 * ones, handing results down. settle advances the main looper in small steps and calls follow
 * after each, so every action that starts or finishes a screen must be followed by settle before
 * top() reflects it. windows, collect and offScreen decide which views count as shown on the top
 * screen, and find, click, js and save all search through them. The constructor rebinds ARouter,
 * so a driver made in a test sees that test's Application.
 */
package com.caldaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Drives the app under Robolectric as Android would: starts the launcher from the manifest, follows
 * every activity the app starts (from an activity or the application context, e.g. through ARouter),
 * hands results back, and lets a user act on the top window (activity, dialog or popup).
 */
public class AppDriver {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The head of the deque is the foreground activity; each Entry keeps the request code (-1 when
     * no result is wanted) and the intent it was started with, both needed to deliver a result
     * when it finishes.
     */
    private final Deque<Entry> stack = new ArrayDeque<>();
    /** Intents for screens outside the app (browser, share sheet, installer ...). */
    public final List<Intent> external = new ArrayList<>();

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Intent intent;

        Entry(ActivityController<? extends Activity> controller, int requestCode, Intent intent) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    public AppDriver() {
        bindARouter();
    }

    /**
     * ARouter is set up once per process and keeps the first test's Application, while Robolectric
     * makes a new Application for every test in the same process: point ARouter at this one.
     */
    public static void bindARouter() {
        try {
            // mContext is a static field, hence set(null, ...); any lookup or access failure is
            // rethrown as IllegalStateException.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, ApplicationProvider.getApplicationContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the manifest names as launcher. */
    public AppDriver launch() {
        // A request code of -1 means the launcher returns no result; the 1500 ms settle lets the
        // launcher's posted work run and any activity it starts be followed.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent, -1);
        settle(1500);
        return this;
    }

    public Activity top() {
        // push adds at the head, so peek returns the most recently started activity still on the
        // stack.
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        // An implicit intent is resolved through the package manager; an intent that resolves to
        // nothing or to another package is only recorded in external and starts nothing.
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            external.add(intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            // A component named in the manifest whose class cannot be loaded is treated like an
            // outside screen.
            external.add(intent);
            return;
        }
        // The current top is paused and stopped as it would be when covered; a finishing top is
        // left alone, since follow will destroy it.
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.peek().controller.pause().stop();
        }
        // Setting the resolved component on the intent keeps it in the Entry, which later passes
        // it to receiveResult.
        intent.setComponent(component);
        stack.push(new Entry(Robolectric.buildActivity(cls, intent).setup(), requestCode, intent));
    }

    /** Runs the main looper (and its clock) for about ms, following started and finished activities. */
    public void settle(long ms) {
        // Bounded by wall-clock time: each pass advances the main looper 50 ms of simulated time,
        // follows, and sleeps 50 ms so background threads can progress; settle(300) makes roughly
        // six passes. The do-while always runs at least one pass, and the final idle runs tasks
        // already due without moving the clock.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() {
        // Loops until one pass changes nothing, so an activity just started is itself checked for
        // starts and finishes on the next pass.
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = top();
            if (top != null) {
                ShadowActivity shadow = shadowOf(top);
                ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
                if (forResult != null) {
                    // Robolectric records an activity's start in the application's list too
                    Intent same = shadowOf(app).peekNextStartedActivity();
                    // filterEquals compares action, data, type, component and categories but not
                    // extras; dropping the matching app-level record stops the same start being
                    // followed twice.
                    if (same != null && same.filterEquals(forResult.intent)) {
                        shadowOf(app).getNextStartedActivity();
                    }
                    start(forResult.intent, forResult.requestCode);
                    changed = true;
                    continue;
                }
            }
            Intent fromApp = shadowOf(app).getNextStartedActivity();
            if (fromApp != null) {
                // Starts recorded only at the application level, such as ARouter navigation from
                // the application context, expect no result and get request code -1.
                start(fromApp, -1);
                changed = true;
                continue;
            }
            // finished activities leave the stack; the one below gets its result and comes back
            Entry entry = stack.peek();
            // Only the top is checked, so a finishing activity below the top stays on the stack
            // until everything above it is gone.
            if (entry != null && entry.controller.get().isFinishing()) {
                Activity done = entry.controller.get();
                stack.pop();
                entry.controller.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    Activity below = top();
                    // A result goes down only when the finished activity was started for one, with
                    // its result code and intent, keyed by the intent it was started with.
                    if (entry.requestCode >= 0) {
                        shadowOf(below).receiveResult(entry.intent, shadowOf(done).getResultCode(),
                                shadowOf(done).getResultIntent());
                    }
                    stack.peek().controller.restart().resume();
                }
                changed = true;
            }
        }
    }

    /** Root views of every window, the activity's first, in the order they were added. */
    public List<View> windows() {
        // Views added to the window manager in order; one that is neither shown nor VISIBLE is
        // dropped.
        List<View> roots = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.isShown() || v.getVisibility() == View.VISIBLE) {
                roots.add(v);
            }
        }
        Activity top = top();
        List<View> result = new ArrayList<>();
        if (top != null) {
            result.add(top.getWindow().getDecorView());
        }
        // Beyond the top activity's decor, a window is kept only if it is attached, belongs to the
        // top activity or to no activity, and is not the decor of any activity on the stack, so
        // screens below the top never appear; the last element is the topmost window.
        for (View v : roots) {
            if (v.getContext() != null && !result.contains(v) && v.getWindowToken() != null
                    && isOfTop(v, top) && !isDecorOfStack(v)) {
                result.add(v);
            }
        }
        return result;
    }

    /** A DecorView's context is not its activity: tell the windows of activities below by their decor. */
    private boolean isDecorOfStack(View root) {
        for (Entry e : stack) {
            if (e.controller.get().getWindow().peekDecorView() == root) {
                return true;
            }
        }
        return false;
    }

    private static boolean isOfTop(View root, Activity top) {
        // With no activity on the stack every window counts; a context chain that reaches no
        // Activity, as with the application context, also counts as the top's.
        if (top == null) {
            return true;
        }
        android.content.Context c = root.getContext();
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) {
                return c == top;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return true;
    }

    /** The n-th (from 0) shown view with that id name, searching the topmost window first. */
    public View find(String idName, int n) {
        // getIdentifier returns 0 for an unknown name, and the id != 0 test makes such a name
        // match nothing and end in the AssertionError.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> windows = windows();
        List<View> found = new ArrayList<>();
        // Matches accumulate across windows from the topmost down, so n counts through all of
        // them: with one match in a dialog and one in the activity below, n = 1 returns the
        // activity's view.
        for (int i = windows.size() - 1; i >= 0; i--) {
            collect(windows.get(i), v -> v.getId() == id && id != 0, found);
            if (found.size() > n) {
                return found.get(n);
            }
        }
        throw new AssertionError("no shown view with id " + idName + " (#" + n + ")");
    }

    public View findText(String text) {
        List<View> windows = windows();
        // Unlike find, each window gets a fresh list, so the first window with any match wins and
        // its first match in tree order is returned; the match is a substring test.
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(windows.get(i), v -> v instanceof TextView && ((TextView) v).getText() != null
                    && ((TextView) v).getText().toString().contains(text), found);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        throw new AssertionError("no shown view with text " + text);
    }

    private interface Match {
        boolean test(View v);
    }

    private static void collect(View v, Match m, List<View> out) {
        // By operator precedence this skips a view that is off screen, or not shown while it has a
        // parent; a view with no parent is searched even though isShown is false for it, and
        // skipping a view also skips its whole subtree.
        if (!v.isShown() && v.getParent() != null || offScreen(v)) {
            return;
        }
        // Checked before the children, so a parent comes before its descendants in out.
        if (m.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), m, out);
            }
        }
    }

    /**
     * A view beside the window, as the pages of a pager that aren't showing are, is not on screen
     * (one below or above it is: the user scrolls to it).
     */
    private static boolean offScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int width = v.getRootView().getWidth();
        // Before layout any width is 0 and the view counts as on screen. With a window 1080 wide,
        // a pager page at x = 1080 (at[0] >= 1080) or at x = -1080 (-1080 + 1080 <= 0) is off
        // screen, while one at x = 540 is on it.
        return width > 0 && v.getWidth() > 0 && (at[0] >= width || at[0] + v.getWidth() <= 0);
    }

    /**
     * Clicks the view as a tap on it would: the view itself, else the first shown view inside it
     * that takes clicks (e.g. the slide a banner shows), else its nearest clickable parent.
     */
    public void click(View v) {
        if (!v.hasOnClickListeners()) {
            List<View> inside = new ArrayList<>();
            collect(v, View::hasOnClickListeners, inside);
            if (!inside.isEmpty()) {
                v = inside.get(0);
            }
        }
        View target = v;
        // Climbs from the chosen view to the nearest ancestor with a listener; if none has one,
        // performClick still goes to the chosen view itself.
        while (target != null && !target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target != null && target.hasOnClickListeners() ? target : v).performClick();
    }

    public void clickItem(String recyclerIdName, int position) {
        RecyclerView list = (RecyclerView) find(recyclerIdName, 0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the item is not laid out; scrolling and a 200 ms settle let the list
        // lay it out before looking again.
        if (holder == null) {
            list.scrollToPosition(position);
            settle(200);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            throw new AssertionError(recyclerIdName + " has no item " + position);
        }
        click(holder.itemView);
    }

    /** Pulls the view's content down with a finger, as pull-to-refresh expects. */
    public void pull(View view) {
        // Every event shares down time t: a down at y = 10, 33 moves from y = 30 to 990 in steps
        // of 30 at t + y, then an up at y = 1000 at t + 1100, all at the view's horizontal centre.
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1000; y += 30) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1100, android.view.MotionEvent.ACTION_UP, x, 1000, 0));
    }

    public void type(String idName, String text) {
        ((EditText) find(idName, 0)).setText(text);
    }

    public void tab(int index) {
        BottomNavigationView nav = (BottomNavigationView) find("navigation", 0);
        // index is the menu position; selecting by the item's id goes through the same path a tap
        // on that item does.
        nav.setSelectedItemId(nav.getMenu().getItem(index).getItemId());
    }

    /** Presses back on the topmost window (dialog, popup or the activity itself). */
    public void back() {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            return;
        }
        // The last window from windows() is the topmost, so a dialog or popup over the activity
        // gets the key pair rather than the activity.
        View topWindow = windows.get(windows.size() - 1);
        topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    }

    /** Calls a method of a JS interface of the first shown WebView, as its page would. */
    public Object js(String iface, String method, Object... args) throws Exception {
        // WebViews are gathered window by window, the activity's first, so the first one shown in
        // the activity is used whenever it has any.
        List<View> webViews = new ArrayList<>();
        for (View w : windows()) {
            collect(w, v -> v instanceof WebView, webViews);
        }
        if (webViews.isEmpty()) {
            throw new AssertionError("no WebView shown");
        }
        Object target = ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(webViews.get(0))).getJavascriptInterface(iface);
        if (target == null) {
            throw new AssertionError("no JS interface " + iface);
        }
        // A method is picked by name and argument count only, the first such one getMethods
        // returns; exceptions thrown inside it come back wrapped by invoke.
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                Class<?>[] types = m.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    // a page's call arrives as text: numbers and true/false as the method takes them
                    if (args[i] instanceof String && types[i] == int.class) {
                        args[i] = Integer.valueOf((String) args[i]);
                    } else if (args[i] instanceof String && types[i] == boolean.class) {
                        args[i] = Boolean.valueOf((String) args[i]);
                    }
                }
                return m.invoke(target, args);
            }
        }
        throw new AssertionError("no method " + method + "/" + args.length + " on " + iface);
    }

    /** Saves the screen (activity with its dialogs and popups) as PNG and a view-tree dump. */
    public void save(File dir, String name) throws IOException {
        dir.mkdirs();
        List<View> windows = windows();
        if (windows.isEmpty()) {
            return;
        }
        // The activity's window sets the image size, at least 1 x 1, and is painted over white.
        View main = windows.get(0);
        int w = Math.max(1, main.getWidth()), h = Math.max(1, main.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        main.draw(canvas);
        StringWriter tree = new StringWriter();
        PrintWriter out = new PrintWriter(tree);
        out.println("activity: " + (top() == null ? "-" : top().getClass().getName()));
        dump(main, 0, out);
        for (View win : windows.subList(1, windows.size())) {
            // A window not yet laid out has no size, so it is neither drawn nor dumped.
            if (win.getWidth() == 0) {
                continue;
            }
            // Each further window darkens what is already drawn, then is drawn centred unless its
            // gravity says otherwise: a 800-wide dialog on a 1080-wide screen starts at x = 140, a
            // bottom window sits flush with the bottom edge, and a top window goes to its own x
            // and y.
            canvas.drawColor(0x66000000);
            int x = (w - win.getWidth()) / 2, y = (h - win.getHeight()) / 2;
            if (win.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) win.getLayoutParams();
                int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                if (vertical == Gravity.BOTTOM) {
                    y = h - win.getHeight();
                } else if (vertical == Gravity.TOP) {
                    x = lp.x;
                    y = lp.y;
                }
            }
            canvas.save();
            canvas.translate(x, y);
            win.draw(canvas);
            canvas.restore();
            out.println("window: " + win.getClass().getSimpleName());
            dump(win, 0, out);
        }
        out.flush();
        try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (FileOutputStream txt = new FileOutputStream(new File(dir, name + ".txt"))) {
            txt.write(tree.toString().getBytes("UTF-8"));
        }
    }

    private void dump(View v, int depth, PrintWriter out) {
        // A GONE view is skipped with its whole subtree, matching what is drawn.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (v.getVisibility() == View.INVISIBLE) {
            line.append(" (invisible)");
        }
        // Each line shows the class, id name, invisibility, bounds as left,top relative to the
        // parent with width x height, then any text with line breaks flattened, the WebView's last
        // URL or the RecyclerView's item count; children are indented two spaces per level.
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText().toString().replace('\n', ' ')).append('"');
        }
        if (v instanceof WebView) {
            line.append(" url=").append(shadowOf((WebView) v).getLastLoadedUrl());
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            line.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
        }
        out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, out);
            }
        }
    }
}
