// The host's part of the start: Robolectric hosts the app here. It starts the server stand-in on
// a free loopback port with its data file (-Ddata), serves the video folder given as -Dvideos
// through the MediaStore stand-in, launches SplashScree with AppClass as the application, lets
// the splash countdown run and follows each activity that opens until MainActivity, where it
// allows storage access as a user tapping Allow would. Each screen's name and texts are printed,
// and a PNG of it is saved under target/screens/.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.MainActivity;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.FilesVariableData;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.SplashScree;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(new File(System.getProperty("data", "stubs/data/server.json")));
        FilesVariableData.BASE_URL = server.url();
    }

    private int screens;

    @Test
    public void start() throws Exception {
        MediaStoreProvider.serve(new File(System.getProperty("videos", "stubs/data/videos")));
        // One decode through a file descriptor on the main thread first: it sets up native graphics'
        // class references, and when Glide's threads are the first to need them the process aborts.
        try (FileInputStream icon = new FileInputStream("stubs/data/icons/app1.png")) {
            BitmapFactory.decodeFileDescriptor(icon.getFD());
        }
        Activity activity = Robolectric.buildActivity(SplashScree.class).setup().get();
        show(activity);
        // The settings, the promo list and the first install's post, answered by the server.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("onSuccess").size() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        while (!(activity instanceof MainActivity)) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            activity = controller.get();
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked != null) {
                show(activity);
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] allowed = new int[asked.requestedPermissions.length];
                Arrays.fill(allowed, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, allowed);
                shadowOf(Looper.getMainLooper()).idle();
                activity = controller.get();
            }
            show(activity);
        }
        System.out.println("installs counted for " + activity.getPackageName() + ": " + server.installs(activity.getPackageName()));
    }

    private void show(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println(name + " shows " + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + (++screens) + "-" + name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
