/*
 * Gives every Robolectric test the same setup. One `AppServer` per JVM is started from a JSON
 * file, and `BASE_URL` points at it before any app start. Each test first waits until two
 * "onSuccess" log entries appear, then resets the changed settings afterwards. Helpers serve a
 * video folder through `MediaStoreProvider`, open MainActivity with storage granted, and launch
 * the activity another one asked for. Others read a list's size, a laid-out row, and all texts of
 * a view.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.MainActivity;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.FilesVariableData;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AppServer;
import standin.MediaStoreProvider;

/**
 * What every test of the app shares: AppClass, started by Robolectric before each test, asks the
 * server stand-in (fed from stubs/data/server.json) for its settings and promo list.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PACKAGE = "obvevik.videoplayer.simpleplayer.hdvidplayer";
    /**
     * Static and created once, so later test classes in the same JVM reuse the running server.
     */
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new AppServer(new File("stubs/data/server.json"));
        }
        // Set before Robolectric starts the application, so AppClass's first requests go to this
        // server.
        FilesVariableData.BASE_URL = server.url();
    }

    /** Waits for the two answers to this start. */
    @Before
    public void settle() throws Exception {
        // Each start sends two requests. Waiting for both answers keeps a late answer from
        // overwriting settings a test is checking.
        await(() -> ShadowLog.getLogsForTag("onSuccess").size() >= 2);
    }

    /** Forgets what this test read or set, before the next start. */
    @After
    public void restoreServer() {
        // A test may point `BASE_URL` elsewhere, for example to check failed requests, so it is
        // put back for the next start.
        FilesVariableData.BASE_URL = server.url();
        resetSettings();
    }

    protected static void resetSettings() {
        // Only these flags, `fb_inter1`, `ad_inter1` and the promo list are cleared. Other ad ids
        // keep what the last start set.
        FilesVariableData.isshow = FilesVariableData.splashinter = FilesVariableData.game = false;
        FilesVariableData.first_page = FilesVariableData.last_page = false;
        FilesVariableData.fb_inter1 = FilesVariableData.ad_inter1 = null;
        FilesVariableData.models.clear();
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep, which lets network threads answer, plus 10 ms of
        // main-looper time to run their posted callbacks. That is about 5 seconds before giving
        // up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Fails the test if the condition never held within the limit.
        assertTrue(done.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sample videos: Camera/beach, Camera/party, Movies/cartoon, Movies/trailer. */
    protected static void serveSampleVideos() {
        MediaStoreProvider.serve(new File("stubs/data/videos"));
    }

    protected static String sample(String file) {
        // Absolute, to match the paths MediaStore rows carry, as in `sample("Movies")` for a
        // folder_path extra.
        return new File("stubs/data/videos/" + file).getAbsolutePath();
    }

    /** MainActivity, with the sample videos and storage access allowed. */
    protected static MainActivity home() {
        return home(new File("stubs/data/videos"));
    }

    protected static MainActivity home(File videos) {
        // Served before the activity is built, so its query already sees these files.
        MediaStoreProvider.serve(videos);
        // Granted up front, so MainActivity skips the request that
        // `homeAsksForStorageThenShowsTheVideoRow` answers by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts, as the system would, the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The message is the intent's text, so a failure shows what was started instead.
        assertTrue(String.valueOf(intent), intent != null && intent.getComponent().getClassName().equals(expected.getName()));
        // Built with that intent, so the extras reach the new activity as they would on a device.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The item view at a position of a list, laid out. */
    protected static View row(Activity activity, int listId, int position) {
        // Pending layout must run first. Otherwise the holder lookup returns null and `.itemView`
        // throws.
        idle();
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        // A list without an adapter counts as 0, as the home row does before storage is granted.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first, in child order: a favourite row yields title, duration, then "Remove".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
