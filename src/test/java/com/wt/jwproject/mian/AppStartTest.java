/*
 * Boots the app as the launcher would: it resolves the manifest's single launcher activity, builds
 * it, grants every permission it asked for, walks the three guide pages and taps the image on the
 * last. The intent that tap starts must name MainActivity and is used to build it, and the test
 * waits for rec_home to fill from the stub server. The visible texts under R.id.frames are then
 * printed, and the whole window is drawn into target/start.png.
 */
package com.wt.jwproject.mian;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.adapter.FragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as the host starts the app: the manifest's launcher activity, the permissions allowed,
 * the guide pages on a first launch, then MainActivity's home tab with the stub server's data.
 * It prints what the home tab shows and writes target/start.png. Also the test of J1's first launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void firstLaunchGoesThroughTheGuideToTheHomeTab() throws Exception {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // Asks the package manager for this package's launcher entries, as the system would, and
        // requires exactly one.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        // Loading the class by its declared name follows whatever activity the manifest names.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);

        Activity loading = Robolectric.buildActivity(launcher, main).setup().get();
        // Building the activity only records its permission request. The grant is made in the
        // shadow application and then delivered through onRequestPermissionsResult, with the
        // request code read back so it matches.
        String[] asked = shadowOf(loading).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        loading.onRequestPermissionsResult(shadowOf(loading).getLastRequestedPermission().requestCode, asked, granted);
        // Runs the work posted to the main looper after the grant, before the guide is checked.
        ShadowLooper.idleMainLooper();

        ViewPager guide = loading.findViewById(R.id.vp_navigation);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(3, guide.getAdapter().getCount());
        // Moves to the last page one step at a time. Idling lets page 2's fragment create the view
        // that the tap below reads.
        guide.setCurrentItem(1);
        guide.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        ((FragmentAdapter) guide.getAdapter()).getItem(2).getView().findViewById(R.id.img_navigation).performClick();
        ShadowLooper.idleMainLooper();

        // The intent the tap started is reused to build MainActivity, so home gets exactly the
        // extras the guide sent.
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView products = home.findViewById(R.id.rec_home);
        // Waits until rec_home holds rows, then idles once more so that pending main-thread work
        // runs before the texts are read.
        TestSupport.waitFor(() -> products.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper();

        StringBuilder shown = new StringBuilder();
        collectTexts(home.findViewById(R.id.frames), shown);
        System.out.println("Home tab shows:" + shown);
        assertTrue(shown.length() > 0);

        View root = home.getWindow().getDecorView();
        // The bitmap is sized to the laid-out window; NATIVE graphics mode makes draw render real
        // pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if target is
        // missing, which fails the test.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE is skipped along with its whole
     * subtree, empty TextViews add nothing, and each text goes on its own indented line.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
