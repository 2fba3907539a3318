package com.lorbedor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.lorbedor.data.model.local.CurUser;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import retrofit2.adapter.rxjava.HttpException;
import standin.StandInServer;

/**
 * The program's start (see README): starts the stand-in server, signs in with its seeded account
 * (or -Daccount=name:password) through the program's own sign-in call, launches the activity named by -Dactivity (class name, or
 * the launcher when empty) with -Dextras=key=value,... as string extras, taps the views named by
 * -Dclicks=id,... or text=Some text, and type=Label=Text types into the input beside a label (following a screen that a tap starts), prints the texts on screen and saves
 * target/screen.png of the last one.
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
        Activity activity = launch(intent);
        // The screens a tap started, to go back to when the one on top closes.
        Deque<Activity> back = new ArrayDeque<>();
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            int toasts = ShadowToast.shownToastCount();
            if (id.startsWith("type=")) {
                // type=Label=Text: taps the input beside the label that starts with Label, as a
                // finger does, types Text and leaves the field.
                String label = id.substring("type=".length(), id.lastIndexOf('='));
                View near = find(activity, "text^=" + label);
                List<View> inputs = new ArrayList<>();
                collect(near, v -> v instanceof EditText, inputs);
                while (inputs.isEmpty() && near.getParent() instanceof View) {
                    near = (View) near.getParent();
                    collect(near, v -> v instanceof EditText, inputs);
                }
                EditText field = (EditText) inputs.get(0);
                field.performClick();
                field.setText(id.substring(id.lastIndexOf('=') + 1));
                field.clearFocus();
                StandIn.settle();
                show(activity, "typed " + id);
                continue;
            }
            if (id.startsWith("hold=")) {
                // hold=name: a long press on what name names (an id or text=...), as a finger does.
                find(activity, id.substring("hold=".length())).performLongClick();
                StandIn.settle();
                frames(activity);
                StandIn.settle();
                show(activity, "held " + id.substring("hold=".length()));
                continue;
            }
            if (id.equals("back")) {
                // back: the device's back button.
                activity.onBackPressed();
                StandIn.settle();
                show(activity, "pressed back" + (activity.isFinishing() ? " (the screen closed)" : ""));
                if (activity.isFinishing() && !back.isEmpty()) {
                    activity = back.pop();
                    StandIn.settle();
                    show(activity, "back to " + activity.getClass().getSimpleName());
                }
                continue;
            }
            View view = find(activity, id);
            if (view.getParent() instanceof AdapterView) {
                // A row of a list dialog: the list takes the tap.
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
            } else {
                view.performClick();
            }
            StandIn.settle();
            frames(activity);
            StandIn.settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            show(activity, "tapped " + id + (activity.isFinishing() ? " (the screen closed)" : ""));
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  (message) " + ShadowToast.getTextOfLatestToast());
            }
            if (next != null && next.getComponent() == null && Intent.ACTION_GET_CONTENT.equals(next.getAction())
                    && !System.getProperty("picked", "").isEmpty()) {
                // -Dpicked=file: the device's picker answers as a person picking that file.
                pick(activity, next, new java.io.File(System.getProperty("picked")));
                show(activity, "picked " + System.getProperty("picked"));
            } else if (next != null && next.getComponent() == null) {
                // Another app of the device (a system picker, the camera) would answer; not followed.
                System.out.println("  (asks the device) " + next.getAction() + " " + next.getType());
            } else if (next != null) {
                back.push(activity);
                activity = launch(next);
            } else if (activity.isFinishing() && !back.isEmpty()) {
                activity = back.pop();
                StandIn.settle();
                show(activity, "back to " + activity.getClass().getSimpleName());
            }
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            window.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.drawColor(0x99000000);
            canvas.translate(40, (1280 - window.getMeasuredHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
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

    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.settle();
        show(activity, "started " + type.getSimpleName());
        return activity;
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  (dialog on top)");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * The view named "id", or "id:n" for the n-th (from 1) with that id, or "text=Some text" for the
     * first whose text that is, in the dialog on top if one shows, else on the screen. As with a
     * finger, the tap goes to the nearest view that takes taps.
     */
    private static View find(Activity activity, String name) {
        boolean byText = name.startsWith("text=");
        boolean byStart = name.startsWith("text^=");
        int colon = byText || byStart ? -1 : name.indexOf(':');
        int id = activity.getResources().getIdentifier(colon < 0 ? name : name.substring(0, colon), "id", activity.getPackageName());
        Predicate<View> wanted = byText
                ? v -> v instanceof TextView && ((TextView) v).getText().toString().equals(name.substring(5))
                : byStart ? v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(name.substring(6))
                : v -> v.getId() == id;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A list dialog makes its rows when it is laid out.
            View window = dialog.getWindow().getDecorView();
            window.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        }
        List<View> found = new ArrayList<>();
        View window = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        collect(window, wanted, found);
        // As a person does, a list is scrolled down until what is wanted shows.
        List<View> lists = new ArrayList<>();
        collect(window, v -> v instanceof RecyclerView && v.canScrollVertically(1), lists);
        for (int i = 0; found.isEmpty() && !lists.isEmpty() && i < 20; i++) {
            for (View list : lists) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            collect(window, wanted, found);
        }
        if (found.isEmpty()) {
            throw new IllegalArgumentException("nothing to tap on screen for -Dclicks " + name);
        }
        View view = found.get(colon < 0 ? 0 : Integer.parseInt(name.substring(colon + 1)) - 1);
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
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
            System.out.println("  " + ((TextView) view).getText());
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
