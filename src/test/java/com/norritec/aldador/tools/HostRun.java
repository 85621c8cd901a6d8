package com.norritec.aldador.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Plays the Android host for the start command (not a test: surefire runs it only when named):
 *   mvn -B -q test -Dtest=HostRun -Dhost.run=true [-Dhost.activity=com.x.SomeActivity] [-Dhost.extras=groupIdx=9,name=abc]
 * Starts the launcher activity of the manifest (or host.activity), prints every visible TextView/Button
 * and saves the screen (1080x1920) as target/screen.png (or -Dhost.png=FILE).
 * Extras: key=value, comma separated; the type is guessed (int, long, double, boolean, else String),
 * or given as key:string=value (string, int, long, float, double, boolean).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HostRun {
    private static final int WIDTH = 1080, HEIGHT = 1920;

    @Test
    public void run() throws Exception {
        Assume.assumeTrue("start it with -Dhost.run=true", Boolean.getBoolean("host.run"));
        // as on a device, a spinner calls its listener only when its selection changes
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Context ctx = RuntimeEnvironment.getApplication();
        String name = System.getProperty("host.activity", "").trim();
        Intent intent;
        if (name.isEmpty()) {
            intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest; give -Dhost.activity");
        } else {
            intent = new Intent(Intent.ACTION_MAIN).setClassName(ctx, name.startsWith(".") ? ctx.getPackageName() + name : name);
        }
        for (String pair : System.getProperty("host.extras", "").split(",")) {
            if (!pair.isBlank()) putExtra(intent, pair.trim());
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("host: starting " + cls.getName() + " " + intent.getExtras());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {            // twice: lists fill their rows after a first layout
            root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, WIDTH, HEIGHT);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("host: title=" + activity.getTitle());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("host.png", "target/screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("host: screen saved to " + png);
    }

    private static void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() == View.NO_ID ? "" : "#" + idName(v);
            System.out.println("host: " + v.getClass().getSimpleName() + id + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toString(v.getId());
        }
    }

    private static void putExtra(Intent intent, String pair) {
        int eq = pair.indexOf('=');
        if (eq < 0) throw new IllegalArgumentException("extra without '=': " + pair);
        String key = pair.substring(0, eq), value = pair.substring(eq + 1), type = "";
        if (key.contains(":")) {
            type = key.substring(key.indexOf(':') + 1);
            key = key.substring(0, key.indexOf(':'));
        } else if (value.matches("-?\\d{1,9}")) type = "int";
        else if (value.matches("-?\\d+")) type = "long";
        else if (value.matches("-?\\d*\\.\\d+")) type = "double";
        else if (value.equals("true") || value.equals("false")) type = "boolean";
        switch (type) {
            case "int": intent.putExtra(key, Integer.parseInt(value)); break;
            case "long": intent.putExtra(key, Long.parseLong(value)); break;
            case "float": intent.putExtra(key, Float.parseFloat(value)); break;
            case "double": intent.putExtra(key, Double.parseDouble(value)); break;
            case "boolean": intent.putExtra(key, Boolean.parseBoolean(value)); break;
            default: intent.putExtra(key, value);
        }
    }
}
