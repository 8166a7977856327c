/*
 * main runs the single test through JUnitCore so the class also works as a program, printing each
 * failure's trace and exiting with 1 on failure. start() walks a chain of activities. Each one is
 * built with setup(), and then the main looper is idled in 100 ms steps until that activity starts
 * another. The started intent becomes the next link. The last activity, one that started nothing
 * within two seconds, is printed by printTexts and drawn through its decor view. NATIVE graphics
 * mode makes that drawing produce real pixels.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lanbetra.luckad.ad.AdTimeUtil;

/**
 * Starts the app the way Android does: the manifest's Application, then its MAIN/LAUNCHER activity,
 * following each activity it starts. Prints the texts on the last screen and writes a PNG of it.
 * Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code follows the JUnit result: 0 only when every test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Un-paused, Robolectric's Choreographer moves the clock a frame ahead on every vsync request, so
        // the home screen's endless rotations (one invalidate per frame) keep the looper busy forever.
        // Paused, frames come only as the loop below moves the clock.
        ShadowChoreographer.setPaused(true);
        // The hourly ad check counts as just done: GiftBoxAd.checkAd would fetch its placeholder ad host.
        AdTimeUtil.saveTime("CHK_AD_KEY");
        // setPackage keeps the query to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // The first match is used. If the manifest declares no launcher activity, get(0) throws
        // IndexOutOfBoundsException.
        Intent intent = launch.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
        Activity activity = null;
        // An intent with no component names no class to build, so it ends the chain just as no
        // intent does.
        while (intent != null && intent.getComponent() != null) {
            System.out.println("start " + intent.getComponent().getClassName());
            // Passing the intent lets the activity read its extras. If the named class is not an
            // Activity, asSubclass throws ClassCastException.
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Reset so the inner loop can tell whether this screen starts another.
            intent = null;
            // Up to two seconds on each screen: time for its delayed steps, not for endless animations.
            for (int ms = 0; ms < 2000 && intent == null; ms += 100) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                // getNextStartedActivity removes and returns the oldest recorded start, so only
                // the first activity a screen starts is followed. A screen that starts its next
                // one 1.5 s after setup is caught after 15 idles.
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }
        // activity is non-null here because the first intent always carries a component, so the
        // loop ran at least once.
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The decor view has the size laid out by setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory; if target/ does not exist,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /**
     * Prints in depth-first order, parent before children. A view that is not VISIBLE is skipped
     * with its whole subtree, even if the children are visible themselves. Every text gets the
     * same two-space indent whatever its depth.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses of TextView such as Button count too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
