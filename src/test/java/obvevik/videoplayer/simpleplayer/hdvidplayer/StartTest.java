/*
 * Robolectric tests of the app's start-up screens, fed by AppServer, which serves settings and a
 * promo list per package and counts installs. Settings land in FilesVariableData's static fields,
 * so tests either assert what the shared server gave or restart the app against other data. Some
 * tests then set those fields directly before building a screen, because each screen reads them
 * when it is created. Splash timing is driven by idling the main looper for set durations.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.MainActivity;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.AppClass;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.AppSecondPage;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.FilesVariableData;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.GameAct;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.LastPageApp;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.SplashScree;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.AppServer;

/** The app's start against its server: settings, promo list, splash, first page, exit page, game. */
public class StartTest extends AppTest {

    @Test
    public void settingsAndPromoListComeFromTheServer() {
        // Values AppClass read at start from the shared server's entry for PACKAGE.
        assertEquals("player-fb-inter1", FilesVariableData.fb_inter1);
        assertEquals("player-ad-inter1", FilesVariableData.ad_inter1);
        assertTrue(FilesVariableData.isshow && FilesVariableData.game && FilesVariableData.last_page);
        assertFalse(FilesVariableData.first_page);
        assertEquals("https://play.google.com/store/apps/developer?id=Obvevik", FilesVariableData.app_moreapp);
        assertEquals(3, FilesVariableData.models.size());
        assertEquals("Music", FilesVariableData.models.get(1).getAppName());
        assertEquals("com.example.music", FilesVariableData.models.get(1).getAppPackageName());
        // The icon address holds the server's own URL because AppServer replaces "{server}/" in
        // its data with url() on every answer.
        assertEquals(server.url() + "icons/app2.png", FilesVariableData.models.get(1).getAppIcon());
    }

    /** Starts the app again, as a new process would, with its server at the given address. */
    private static void restartAt(String url) {
        // BASE_URL must be set before onCreate, because that is when the app sends its requests
        // for settings and the promo list.
        FilesVariableData.BASE_URL = url;
        resetSettings();
        ((AppClass) RuntimeEnvironment.getApplication()).onCreate();
    }

    /** Starts the app again against a server fed from the given data, and waits for its answers. */
    private static AppServer restartAgainst(String data) throws Exception {
        // AppServer rereads its data file on each /ads or /apps request, so the file must exist as
        // long as the server runs; it is written once here.
        File file = File.createTempFile("server", ".json");
        Files.write(file.toPath(), data.getBytes());
        AppServer other = new AppServer(file);
        restartAt(other.url());
        // The answers arrive asynchronously; the test continues once the "onSuccess" tag has at
        // least four log entries.
        await(() -> ShadowLog.getLogsForTag("onSuccess").size() >= 4);
        return other;
    }

    @Test
    public void anEntryForAnotherPackageChangesNothing() throws Exception {
        // The only ads entry names another package, so the test expects fb_inter1 to stay null and
        // game to stay false. Settings count only from the entry whose PackageName is the app's.
        restartAgainst("{\"" + PACKAGE + "\": {\"ads\": {\"array\": [{\"PackageName\": \"com.example.notes\", \"fbinter1\": \"x\"}]},"
                + " \"apps\": {\"app_policy\": \"p\", \"app_moreapp\": \"m\", \"data\": []}}}").stop();
        assertNull(FilesVariableData.fb_inter1);
        assertFalse(FilesVariableData.game);
    }

    @Test
    public void aMissingKeyKeepsTheValuesReadBeforeIt() throws Exception {
        // fbinter1 comes first and is kept, but game stays false although the data says true,
        // since the keys in between are absent. The promo item lacks a package name, so models
        // stays empty while app_moreapp is still set.
        restartAgainst("{\"" + PACKAGE + "\": {\"ads\": {\"array\": [{\"PackageName\": \"" + PACKAGE + "\", \"fbinter1\": \"x\", \"game\": true}]},"
                + " \"apps\": {\"app_policy\": \"p\", \"app_moreapp\": \"m\", \"data\": [{\"appName\": \"A\", \"appIcon\": \"i\"}]}}}").stop();
        assertEquals("x", FilesVariableData.fb_inter1);
        assertFalse(FilesVariableData.game);
        assertEquals("m", FilesVariableData.app_moreapp);
        assertTrue(FilesVariableData.models.isEmpty());
    }

    @Test
    public void withTheServerDownTheDefaultsStayAndTheAppStarts() throws Exception {
        // Started and stopped at once, so its address is a closed port and every request fails.
        AppServer down = new AppServer(new File("stubs/data/server.json"));
        down.stop();
        restartAt(down.url());
        await(() -> !ShadowLog.getLogsForTag("WEEE").isEmpty());
        assertTrue(FilesVariableData.models.isEmpty());
        Activity splash = Robolectric.buildActivity(SplashScree.class).setup().get();
        // With no promo list and no settings, the splash still moves on to MainActivity within 8
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        next(splash, MainActivity.class);
    }

    @Test
    public void splashPostsTheFirstInstallOnceThenOpensTheNextScreen() throws Exception {
        // AppServer counts each POST to /install per package; before lets the test ignore counts
        // from earlier tests.
        int before = server.installs(PACKAGE);
        Activity splash = Robolectric.buildActivity(SplashScree.class).setup().get();
        await(() -> server.installs(PACKAGE) == before + 1);
        // Nothing starts at 7 s, but MainActivity has started by 8 s, so the splash hands over
        // between 7 and 8 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        // With first_page on, a second splash opens AppSecondPage instead. After 300 ms the count
        // is still before + 1, so only the first splash posted an install.
        FilesVariableData.first_page = true;
        Activity again = Robolectric.buildActivity(SplashScree.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        next(again, AppSecondPage.class);
        Thread.sleep(300);
        assertEquals(before + 1, server.installs(PACKAGE));
    }

    @Test
    public void firstPageShowsThePromoGridAndItsButtons() {
        AppSecondPage page = Robolectric.buildActivity(AppSecondPage.class).setup().get();
        assertEquals(3, count(page, R.id.recycle_view_exit));
        View item = row(page, R.id.recycle_view_exit, 2);
        assertEquals("Camera", texts(item).get(0));
        // The rating text is not asserted against the data, only that it lies from 3 to 5.
        double rating = Double.parseDouble(texts(item).get(1));
        assertTrue(rating >= 3 && rating <= 5);
        assertNotNull(item.findViewById(R.id.install).getAnimation());
        item.performClick();
        // An item tap opens the store page of that item's package, with an http scheme.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.camera",
                shadowOf(page).getNextStartedActivity().getDataString());

        page.findViewById(R.id.game).performClick();
        next(page, GameAct.class);
        page.findViewById(R.id.more).performClick();
        assertEquals(FilesVariableData.app_moreapp, shadowOf(page).getNextStartedActivity().getDataString());
        page.findViewById(R.id.getStrtedButton).performClick();
        next(page, MainActivity.class);
    }

    @Test
    public void withoutGameTheFirstPageOffersToRateTheApp() {
        // Set before the page is built: without game, the game button shows rate_app and opens the
        // store page for the app's own package.
        FilesVariableData.game = false;
        AppSecondPage page = Robolectric.buildActivity(AppSecondPage.class).setup().get();
        ImageView game = page.findViewById(R.id.game);
        assertEquals(R.drawable.rate_app, shadowOf(game.getDrawable()).getCreatedFromResId());
        game.performClick();
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, store.getDataString());
    }

    @Test
    public void backOpensTheExitPageWhichClosesTheApp() {
        MainActivity main = home();
        // With last_page on, back from MainActivity or AppSecondPage opens LastPageApp, whose exit
        // button finishes it.
        main.onBackPressed();
        LastPageApp exit = next(main, LastPageApp.class);
        assertEquals(3, count(exit, R.id.recycle_view_exit));
        assertEquals("Notes", texts(row(exit, R.id.recycle_view_exit, 0)).get(0));
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());

        AppSecondPage page = Robolectric.buildActivity(AppSecondPage.class).setup().get();
        page.onBackPressed();
        next(page, LastPageApp.class);

        // With last_page off, back finishes MainActivity without starting another screen.
        FilesVariableData.last_page = false;
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void gameEntriesShowOnlyWithGameAndOpenTheGameScreen() {
        MainActivity main = home();
        main.findViewById(R.id.qureka).performClick();
        next(main, GameAct.class);
        VideoFolders folders = Robolectric.buildActivity(VideoFolders.class).setup().get();
        folders.findViewById(R.id.gif1).performClick();
        next(folders, GameAct.class);

        // Both screens are built again because they apply the game flag to qureka and gif1 at
        // creation; without it, both are GONE.
        FilesVariableData.game = false;
        main = home();
        assertEquals(View.GONE, main.findViewById(R.id.qureka).getVisibility());
        folders = Robolectric.buildActivity(VideoFolders.class).setup().get();
        assertEquals(View.GONE, folders.findViewById(R.id.gif1).getVisibility());
    }
}
