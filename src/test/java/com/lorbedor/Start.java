package com.lorbedor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.lorbedor.data.model.local.CurUser;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import retrofit2.adapter.rxjava.HttpException;
import standin.StandInServer;

/**
 * The program's start (see README): starts the stand-in server, signs in with its seeded account
 * (or -Daccount=name:password) through the program's own sign-in call, launches the activity named by -Dactivity (class name, or
 * the launcher when empty) with -Dextras=key=value,... as string extras, taps the views named by
 * -Dclicks=id,... or text=Some text, and type=Label=Text types into the input beside a label (following a screen that a tap starts), prints the texts on screen and saves
 * target/screen.png of the last one. As on the device, only what a person reaches is tapped, a
 * dialog or popup on top takes taps and back first, closed screens are destroyed and asked
 * permissions are answered (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer server = StandIn.start();
        // -Daccount=name:password signs in with another account; a refused sign-in ends the run.
        String account = System.getProperty("account", StandIn.ACCOUNT + ":" + StandIn.PASSWORD);
        int colon = account.indexOf(':');
        try {
            CurUser user = StandIn.signIn(account.substring(0, Math.max(0, colon)), account.substring(colon + 1));
            System.out.println("== stand-in server at " + server.url() + ", signed in as " + user.fullName);
        } catch (HttpException e) {
            System.out.println("== stand-in server at " + server.url() + ", sign-in refused (" + e.code() + ") for '" + account + "'");
            server.stop();
            return;
        }
        String name = System.getProperty("activity", "");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            if (intent == null) {
                throw new IllegalStateException("No launcher activity yet: name one with -Dactivity=");
            }
        } else {
            intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        }
        // A comma starts the next extra only when a key and '=' follow it, so JSON values keep theirs.
        for (String pair : System.getProperty("extras", "").split(",(?=[\\w.:]+=)")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                putExtra(intent, pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // -Dsetup names a class of the tests that hands the screen what the screen before it
        // would (extras, WeakDataHolder entries), for screens whose caller is outside the program.
        String setup = System.getProperty("setup", "");
        if (!setup.isEmpty()) {
            ((java.util.function.Consumer<Intent>) Class.forName(setup).newInstance()).accept(intent);
        }
        // The device has a camera app, which answers a photo request (after a tap, below).
        StandIn.installCamera();
        Activity activity = launch(intent);
        // The screens a tap started, to go back to when the one on top closes.
        Deque<Activity> back = new ArrayDeque<>();
        String[] clicks = System.getProperty("clicks", "").split(",");
        int c = 0;
        for (; c < clicks.length && !activity.isFinishing(); c++) {
            String id = clicks[c];
            if (id.isEmpty()) {
                continue;
            }
            int toasts = ShadowToast.shownToastCount();
            if (id.startsWith("type=")) {
                // type=Label=Text: taps the input beside the label that starts with Label (or the
                // input whose hint starts with it, or of that id name), as a finger does, types Text
                // and leaves the field; type=Text types into the input that has the cursor. \n is a
                // new line, or at the end of a one-line input the keyboard's action key (search).
                int eq = id.lastIndexOf('=');
                View near = eq < "type=".length() ? top(activity).findFocus() : find(activity, "input=" + id.substring("type=".length(), eq));
                if (near == null) {
                    throw new IllegalArgumentException("no input has the cursor for -Dclicks " + id);
                }
                List<View> inputs = new ArrayList<>();
                collect(near, v -> v instanceof EditText && v.isShown(), inputs);
                while (inputs.isEmpty() && near.getParent() instanceof View) {
                    near = (View) near.getParent();
                    collect(near, v -> v instanceof EditText && v.isShown(), inputs);
                }
                EditText field = (EditText) inputs.get(0);
                if (!field.isEnabled()) {
                    System.out.println("== not typed " + id + ": the input is greyed out, a finger can't type into it");
                    continue;
                }
                field.performClick();
                String text = id.substring(eq + 1).replace("\\n", "\n");
                boolean enter = text.endsWith("\n") && (field.getInputType() & android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0;
                field.setText(enter ? text.substring(0, text.length() - 1) : text);
                if (enter) {
                    field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
                }
                field.clearFocus();
                StandIn.settle();
                show(activity, "typed " + id + (activity.isFinishing() ? " (the screen closed)" : ""));
                activity = closeFinished(activity, back);
                continue;
            }
            if (id.equals("back")) {
                // back: the device's back button; a dialog or popup on top that takes keys takes it first.
                View top = top(activity);
                if (top != activity.getWindow().getDecorView()
                        && (((android.view.WindowManager.LayoutParams) top.getLayoutParams()).flags & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    activity.onBackPressed();
                }
                StandIn.settle();
                show(activity, "pressed back" + (activity.isFinishing() ? " (the screen closed)" : ""));
                activity = closeFinished(activity, back);
                continue;
            }
            // hold=name: a long press on what name names (an id or text=...), as a finger does.
            boolean hold = id.startsWith("hold=");
            String named = hold ? id.substring("hold=".length()) : id;
            MenuItem item = hold ? null : overflow(activity, named);
            View view = item != null ? null : find(activity, named);
            String why = item != null ? (!item.isVisible() ? "it is hidden" : item.isEnabled() ? null : "it is greyed out")
                    : !view.isShown() ? "it is hidden" : !reached(view) ? "it is out of sight" : view.isEnabled() ? null : "it is greyed out";
            if (why != null) {
                // A person can tap neither a hidden view (nor one outside what the window shows) nor a greyed-out one.
                System.out.println("== not " + (hold ? "held " : "tapped ") + named + ": " + why + ", a finger can't reach it");
                continue;
            }
            if (item != null) {
                // An item of the overflow menu: ⋮ opens it and a finger taps the item.
                ((android.support.v7.view.menu.MenuItemImpl) item).invoke();
            } else if (hold) {
                view.performLongClick();
            } else if (view.getParent() instanceof AdapterView) {
                // A row of a list dialog: the list takes the tap.
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
            } else {
                view.performClick();
            }
            String tapped = (hold ? "held " : "tapped ") + named + (item != null ? " (in the overflow menu)" : "");
            Intent next = shadowOf(activity).peekNextStartedActivity();
            boolean opened = next != null && next.getComponent() != null;
            if (opened) {
                // A screen that the tap starts comes up at once, as on the device (while what the
                // tap hands over through WeakDataHolder is still held).
                show(activity, tapped);
                activity = open(activity, shadowOf(activity).getNextStartedActivity(), back);
            }
            StandIn.settle();
            permissions(activity);
            frames(activity);
            StandIn.settle();
            next = shadowOf(activity).getNextStartedActivity();
            if (!opened) {
                show(activity, tapped + (activity.isFinishing() ? " (the screen closed)" : ""));
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  (message) " + ShadowToast.getTextOfLatestToast());
            }
            if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                // The device's camera takes a photo into the file the app named (the app's photo
                // stand-in draws one where the camera left none) and answers.
                System.out.println("  (the device's camera) took a photo");
                shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
                StandIn.settle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null && Intent.ACTION_GET_CONTENT.equals(next.getAction())
                    && !System.getProperty("picked", "").isEmpty()) {
                // -Dpicked=file: the device's picker answers as a person picking that file.
                pick(activity, next, new java.io.File(System.getProperty("picked")));
                show(activity, "picked " + System.getProperty("picked"));
                next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    // The screen that the picked file goes to (the upload screen) is followed.
                    activity = open(activity, next, back);
                }
            } else if (next != null && next.getComponent() == null) {
                // Another app of the device (a system picker) would answer; not followed.
                System.out.println("  (asks the device) " + next.getAction() + " " + next.getType());
            } else if (next != null) {
                activity = open(activity, next, back);
            }
            activity = closeFinished(activity, back);
        }
        if (activity.isFinishing()) {
            // No screen is left: the program closed, and the clicks after it have nothing to tap.
            controllers.remove(activity).pause().stop().destroy();
            String left = String.join(",", Arrays.copyOfRange(clicks, c, clicks.length));
            System.out.println("== the program closed: no screen is left" + (left.isEmpty() ? "" : "; not tapped: " + left));
            new java.io.File(System.getProperty("buildDir", "target") + "/screen.png").delete();
            server.stop();
            return;
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        View window = top(activity);
        if (window != root) {
            window.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.drawColor(0x99000000);
            canvas.translate(40, (1280 - window.getMeasuredHeight()) / 2f);
            window.draw(canvas);
        }
        // Under the build directory (-DbuildDir, as the build's own).
        String png = System.getProperty("buildDir", "target") + "/screen.png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
        server.stop();
    }

    /**
     * key=value is a string extra; key:boolean=, key:int= and key:long= give those types, and
     * key:some.Class={json} an object of that class read by Gson (Parcelable or Serializable).
     */
    private static void putExtra(Intent intent, String key, String value) throws Exception {
        int colon = key.indexOf(':');
        String type = colon < 0 ? "" : key.substring(colon + 1);
        key = colon < 0 ? key : key.substring(0, colon);
        if (type.isEmpty()) {
            intent.putExtra(key, value);
        } else if (type.equals("boolean")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else if (type.equals("int")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (type.equals("long")) {
            intent.putExtra(key, Long.parseLong(value));
        } else {
            Object object = new Gson().fromJson(value, Class.forName(type));
            if (object instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) object);
            } else {
                intent.putExtra(key, (Serializable) object);
            }
        }
    }

    /**
     * Answers the picker request with the file (a small grey picture made for the run when there
     * is no such file), as the device's content would be read.
     */
    private static void pick(Activity activity, Intent request, java.io.File file) throws Exception {
        if (!file.exists()) {
            Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFFBDBDBD);
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        android.net.Uri uri = android.net.Uri.fromFile(file.getAbsoluteFile());
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        StandIn.settle();
    }

    /** Each screen's controller, to take it through its life as the device does. */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    private static Activity launch(Intent intent) throws Exception {
        // As on the device, the screen gets a copy of the intent and its extras, made through a Parcel.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // As Android does, the package manager resolves the name (an alias starts its target).
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        String name = resolved == null ? intent.getComponent().getClassName()
                : resolved.activityInfo.targetActivity != null ? resolved.activityInfo.targetActivity : resolved.activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        int toasts = ShadowToast.shownToastCount();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        controllers.put(activity, controller);
        StandIn.settle();
        permissions(activity);
        show(activity, "started " + type.getSimpleName() + (activity.isFinishing() ? " (the screen closed)" : ""));
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("  (message) " + ShadowToast.getTextOfLatestToast());
        }
        return activity;
    }

    /** The screen that a screen starts covers it: the one under it is paused and stopped. */
    private static Activity open(Activity activity, Intent next, Deque<Activity> back) throws Exception {
        back.push(activity);
        controllers.get(activity).pause();
        Activity started = launch(next);
        controllers.get(activity).stop();
        // A screen that finished as it started this one closes, as do all under one that clears the task.
        for (java.util.Iterator<Activity> under = back.iterator(); under.hasNext(); ) {
            Activity closed = under.next();
            if (closed.isFinishing() || (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                under.remove();
                controllers.remove(closed).destroy();
                System.out.println("  (" + closed.getClass().getSimpleName() + " closed)");
            }
        }
        return started;
    }

    /**
     * A screen that closed (or closed as it started) goes, and the one under it comes back (and
     * follows to a screen it starts then, as a photo's upload screen).
     */
    private static Activity closeFinished(Activity activity, Deque<Activity> back) throws Exception {
        while (activity.isFinishing() && !back.isEmpty()) {
            activity = close(activity, back);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = open(activity, next, back);
            }
        }
        return activity;
    }

    /**
     * A screen that closed is paused, stopped and destroyed, and the one under it comes back, in
     * the device's order.
     */
    private static Activity close(Activity activity, Deque<Activity> back) {
        ActivityController<? extends Activity> closed = controllers.remove(activity).pause();
        Activity under = back.pop();
        controllers.get(under).restart().resume();
        closed.stop().destroy();
        StandIn.settle();
        show(under, "back to " + under.getClass().getSimpleName());
        return under;
    }

    private static final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();

    /**
     * A permission that the screen asks for and the manifest declares is answered as a person
     * tapping Allow does (Deny with -Dpermissions=deny); Android refuses any other without asking.
     */
    private static void permissions(Activity activity) throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answered.add(request)) {
            return;
        }
        Intent prompt = shadowOf(activity).peekNextStartedActivity();
        if (prompt == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(prompt.getAction())) {
            return;
        }
        shadowOf(activity).getNextStartedActivity();  // the device's prompt, answered below
        String[] declared = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = request.requestedPermissions[i];
            boolean asked = declared != null && Arrays.asList(declared).contains(permission);
            boolean allow = asked && !System.getProperty("permissions", "").equals("deny");
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            System.out.println("  (asks for " + permission + ") " + (!asked ? "refused: the manifest does not declare it" : allow ? "Allow" : "Deny"));
        }
        StandIn.answerPermissions(activity, prompt, request.requestedPermissions, results);
    }

    /**
     * The window on top of the screen: the dialog or popup shown last over it, else the screen.
     */
    private static View top(Activity activity) {
        View top = activity.getWindow().getDecorView();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = window.getContext();
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity && window.getVisibility() == View.VISIBLE) {
                top = window;
            }
        }
        return top;
    }

    /**
     * The item of the screen's overflow menu named by its id name or text=its title, when no view
     * on screen shows it (and no dialog or popup covers the screen), a hidden or greyed-out one
     * where no other is; else null.
     */
    private static MenuItem overflow(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        if (top(activity) != root) {
            return null;
        }
        int id = name.startsWith("text=") ? 0 : activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        List<View> toolbars = new ArrayList<>();
        collect(root, v -> v instanceof Toolbar && v.isShown(), toolbars);
        MenuItem unreached = null;
        for (View toolbar : toolbars) {
            android.view.Menu menu = ((Toolbar) toolbar).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                List<View> shown = new ArrayList<>();
                // A hidden or greyed-out item is named only where no view on screen shows its name.
                collect(root, v -> v.isShown() && (v.getId() == item.getItemId() || !(item.isVisible() && item.isEnabled())
                        && v instanceof TextView && name.equals("text=" + ((TextView) v).getText())), shown);
                if (shown.isEmpty() && (id != 0 ? item.getItemId() == id
                        : name.startsWith("text=") && String.valueOf(item.getTitle()).equals(name.substring(5)))) {
                    if (item.isVisible() && item.isEnabled()) {
                        return item;
                    }
                    unreached = unreached == null ? item : unreached;
                }
            }
        }
        return unreached;
    }

    /**
     * Lets what moves as the screen draws (a drawer sliding in or out) run to its end: half a
     * second of frames on the emulated clock.
     */
    private static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(bitmap));
        }
    }

    private static void show(Activity activity, String what) {
        System.out.println("== " + what + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        View top = top(activity);
        if (top != activity.getWindow().getDecorView()) {
            System.out.println(top.getClass().getSimpleName().startsWith("Popup") ? "  (popup on top)" : "  (dialog on top)");
            print(top);
        }
    }

    /**
     * The view named "id", or "id:n" for the n-th (from 1) with that id, or "text=Some text" (also
     * "text=Some text:n") for the first whose text that is, in the dialog or popup on top if one
     * shows, else on the screen; "input=Label" the label that starts with Label, the input whose hint
     * does, or the view of that id name. As with a finger, the tap goes to the nearest view that
     * takes taps; a hidden view (or one out of the window's sight) counts only after the shown ones.
     */
    private static View find(Activity activity, String name) {
        boolean byText = name.startsWith("text=");
        boolean byStart = name.startsWith("text^=") || name.startsWith("input=");
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(?<!\\d):(\\d+)$").matcher(name);
        boolean numbered = !byStart && nth.find();
        String wantedName = numbered ? name.substring(0, nth.start()) : name;
        int id = activity.getResources().getIdentifier(byStart ? wantedName.substring(6) : wantedName, "id", activity.getPackageName());
        Predicate<View> wanted = byText
                ? v -> v instanceof TextView && ((TextView) v).getText().toString().equals(wantedName.substring(5))
                : byStart ? v -> v instanceof TextView && (((TextView) v).getText().toString().startsWith(wantedName.substring(6))
                        || v instanceof EditText && String.valueOf(((TextView) v).getHint()).startsWith(wantedName.substring(6)))
                        || name.startsWith("input=") && id != 0 && v.getId() == id
                : v -> v.getId() == id;
        View window = top(activity);
        if (window != activity.getWindow().getDecorView()) {
            // A list dialog makes its rows when it is laid out.
            window.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        }
        int n = numbered ? Integer.parseInt(nth.group(1)) : 1;
        List<View> found = new ArrayList<>();
        collect(window, wanted.and(Start::reached), found);
        // As a person does, a list, scrolling form or tab strip in sight is scrolled down (or
        // sideways, where none goes further down), letting a list load its next page between moves,
        // until what is wanted shows. A pager is not: a swipe there turns its page.
        Predicate<View> scrolls = v -> v instanceof ViewGroup && !(v instanceof ViewPager) && reached(v);
        for (int i = 0; found.size() < n && i < 30; i++) {
            List<View> lists = new ArrayList<>();
            collect(window, scrolls.and(v -> v.canScrollVertically(1)), lists);
            boolean down = !lists.isEmpty();
            if (!down) {
                collect(window, scrolls.and(v -> v.canScrollHorizontally(1)), lists);
            }
            if (lists.isEmpty()) {
                break;
            }
            for (View list : lists) {
                list.scrollBy(down ? 0 : list.getWidth() / 2, down ? list.getHeight() / 2 : 0);
            }
            StandIn.settle();
            frames(activity);
            found.clear();
            collect(window, wanted.and(Start::reached), found);
        }
        if (found.size() < n) {
            collect(window, wanted.and(v -> !reached(v)), found);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("nothing to tap on screen for -Dclicks " + name);
        }
        View view = found.get(n - 1);
        while (reached(view) && !view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Shown and inside what its window shows (not on a pager's page out of sight), as a finger reaches it. */
    private static boolean reached(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void collect(View view, Predicate<View> wanted, List<View> found) {
        if (wanted.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wanted, found);
            }
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
        }
        if (view instanceof CompoundButton) {
            System.out.println("  (" + (((CompoundButton) view).isChecked() ? "on" : "off") + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
