package cn.galritra.agv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program under Robolectric, its host: boots the Application, starts the LAUNCHER
 * activity found through the PackageManager, follows the screens it opens and saves a screenshot of
 * each. Run with {@code mvn test-compile exec:exec@run-app} (README).
 */
public class RunApp {
  public static void main(String[] args) {
    System.setProperty("runapp.out", args.length > 0 ? args[0] : "target/run-app");
    Result r = new JUnitCore().run(Boot.class);
    for (Failure f : r.getFailures()) {
      System.err.println(f.getTrace());
    }
    System.out.println(r.wasSuccessful() ? "RunApp: OK" : "RunApp: FAILED");
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  /** Draws the activity's window into a PNG. */
  static void screenshot(Activity activity, String name) throws Exception {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File(System.getProperty("runapp.out", "target/run-app"), name + ".png");
    out.getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    System.out.println("Screenshot: " + out.getAbsolutePath());
  }

  /** Lets the main looper run for the given time (the clock is Robolectric's). */
  static void run(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Builds and shows the activity the given one started last. */
  static Activity follow(Activity from) {
    Intent next = shadowOf(from).getNextStartedActivity();
    if (next == null) {
      throw new IllegalStateException(from.getClass().getSimpleName() + " opened no screen");
    }
    try {
      Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      return Robolectric.buildActivity(cls, next).setup().get();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public static class Boot {
    @Test
    public void run() throws Exception {
      Application app = ApplicationProvider.getApplicationContext();
      System.out.println("Application: " + app.getClass().getName());
      Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (launch == null) {
        throw new IllegalStateException("no LAUNCHER activity in the manifest");
      }
      Class<? extends Activity> cls =
          Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
      Activity splash = Robolectric.buildActivity(cls, launch).setup().get();
      screenshot(splash, "1-splash");
      RunApp.run(1000);
      Activity main = follow(splash);
      RunApp.run(3000);
      screenshot(main, "2-main-robots");
      BottomNavigationView navigation = main.findViewById(R.id.amrMainNavigation);
      navigation.setSelectedItemId(R.id.nv_amr_main_setting);
      RunApp.run(500);
      screenshot(main, "3-main-settings");
    }
  }
}
