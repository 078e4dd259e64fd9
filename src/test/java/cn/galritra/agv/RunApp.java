/*
 * Drives the app through JUnit from a command line. main stores the output folder in the
 * runapp.out system property, runs Boot, prints each failure's trace and exits with 0 on success
 * or 1 otherwise. Boot starts one robot per address in runapp.robots. It then walks the splash
 * screen, the main settings tab, the robot list and, if any robot was started, the first robot's
 * screen. It uses run to advance the main looper, follow to open each started activity and
 * screenshot to save PNGs into that folder.
 */
package cn.galritra.agv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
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
    // Set before JUnit runs, in the same process, so that screenshot reads back this folder; the
    // fallback matches screenshot's own.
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
    // The bitmap takes the decor view's laid-out size; a view with zero width or height makes
    // createBitmap throw.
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
    // getNextStartedActivity takes the intent off the shadow's queue, so each started activity is
    // followed once.
    Intent next = shadowOf(from).getNextStartedActivity();
    if (next == null) {
      throw new IllegalStateException(from.getClass().getSimpleName() + " opened no screen");
    }
    try {
      Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      // setup() takes the activity through create, start, resume and visible, so it is laid out
      // and ready to draw.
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
      java.util.List<robot.Robot> robots = new java.util.ArrayList<>();
      // Comma-separated addresses; blank entries are skipped, and each robot gets only its address
      // setting.
      for (String address : System.getProperty("runapp.robots", "").split(",")) {
        if (!address.isBlank()) {
          robots.add(robot.Robot.start(robot.Robot.Settings.parse(new String[] {"address=" + address.trim()})));
        }
      }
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
      // One second of looper time lets the splash screen start its successor; if it started
      // nothing, follow fails with "opened no screen".
      RunApp.run(1000);
      Activity main = follow(splash);
      BottomNavigationView navigation = main.findViewById(R.id.amrMainNavigation);
      navigation.setSelectedItemId(R.id.nv_amr_main_setting);
      RunApp.run(500);
      screenshot(main, "2-main-settings");
      navigation.setSelectedItemId(R.id.nv_amr_main_home);
      RecyclerView list = main.findViewById(R.id.recycler_view_amr_discover_robot);
      // Waits up to 100 rounds for the list to show one row per started robot, advancing both the
      // looper's clock and real time by 100 ms each round, since the two are separate; with no
      // robots the loop ends at once.
      for (int waited = 0; waited < 10_000 && list.getChildCount() < robots.size(); waited += 100) {
        RunApp.run(100);
        Thread.sleep(100);
      }
      RunApp.run(500);
      screenshot(main, "3-main-robots");
      if (!robots.isEmpty()) {
        // Taps the first row's item view, which should start the robot's screen that follow then
        // builds.
        list.getChildAt(0).findViewById(R.id.lin_discover_robot_item).performClick();
        RunApp.run(500);
        Activity robotMain = follow(main);
        // Gives the robot screen 3 s of both looper and real time to load before its screenshot.
        for (int i = 0; i < 30; i++) {
          RunApp.run(100);
          Thread.sleep(100);
        }
        screenshot(robotMain, "4-robot-main");
      }
      for (robot.Robot r : robots) {
        r.stop();
      }
    }
  }
}
