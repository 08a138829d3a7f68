/*
 * Launches the app the way the launcher does, inside a single JUnit method. It sets up the two
 * providers, takes the package's launch intent, and then hops through up to five activities. Each
 * hop builds an activity from the intent the previous one started, waiting up to 60 s of looper
 * time for it to start something. The last activity's visible texts are printed, and its decor
 * view is rendered at 1080x1920 into a PNG. The file path comes from the start.png system
 * property, or target/start-screen.png by default.
 */
package com.alreno.lanberix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, as the launcher does: the launcher activity of the manifest,
 * through the real Application; follows the activities it opens, then prints the texts that the
 * last screen shows and saves a PNG of it. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    // The manifest's providers run at process start; Robolectric does not create them by itself.
    Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
        "com.alreno.lanberix.firebaseinitprovider");
    Robolectric.setupContentProvider(com.alreno.lanberix.data.util.StartupContentProvider.class,
        "com.alreno.lanberix.startupprovider");
    ShadowLooper.idleMainLooper();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Activity activity = null;
    // The loop ends when an activity starts nothing within 60 s or after 5 hops; if there is no
    // launch intent at all, activity stays null and getWindow below throws.
    for (int hop = 0; intent != null && hop < 5; hop++) {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      ActivityController<? extends Activity> controller =
          Robolectric.buildActivity(type, intent).setup();
      activity = controller.get();
      System.out.println("start: " + type.getName());
      // peek leaves the intent queued, so getNextStartedActivity below still receives it.
      for (int i = 0; i < 60 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
      }
      intent = shadowOf(activity).getNextStartedActivity();
    }
    View root = activity.getWindow().getDecorView().getRootView();
    printTexts(root);
    int width = 1080, height = 1920;
    // EXACTLY measure specs and an explicit layout force 1080x1920, whatever display size
    // Robolectric is using.
    root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, width, height);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    String file = System.getProperty("start.png", "target/start-screen.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality value 100 has no effect on it.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("start: screen saved to " + file);
  }

  private static void printTexts(View view) {
    // A view that is not VISIBLE is skipped together with its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("text: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }
}
