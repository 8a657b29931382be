/*
 * Drives the browsing screens end to end over the sample video folders. It covers the storage
 * request on the home row, its limit of eight, the folder list, one folder's videos, and the
 * all-videos list. For each list it checks what a tap starts, what lands in `TempVideoList` and
 * history, and how rating and sharing the app leave the app.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.AllVideos;
import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.MainActivity;
import obvevik.videoplayer.simpleplayer.hdvidplayer.Database.DBHelper;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.AppFbTem;
import obvevik.videoplayer.simpleplayer.hdvidplayer.utils.TempVideoList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Browsing the device's videos: home row, folders, a folder's videos, all videos, rate, share. */
public class BrowseTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void homeAsksForStorageThenShowsTheVideoRow() {
        serveSampleVideos();
        // Built without granting storage, so MainActivity's own permission request can be
        // inspected.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // Nothing is listed until the request is answered.
        assertEquals(0, count(controller.get(), R.id.recyclerViewVideosArea));

        shadowOf(controller.get().getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant is recorded first, then delivered as the system would, so MainActivity's
        // re-check passes.
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        MainActivity main = controller.get();
        assertEquals(4, count(main, R.id.recyclerViewVideosArea));
        // Row 0 is the first sample, with its two-second duration text.
        assertEquals(Arrays.asList("beach", "00 min, 02 sec"), texts(row(main, R.id.recyclerViewVideosArea, 0)));
    }

    @Test
    public void aRefusedPermissionShowsNoVideos() {
        serveSampleVideos();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        // Nothing is granted here, so the result is a refusal.
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(0, count(controller.get(), R.id.recyclerViewVideosArea));
        assertEquals("Please allow storage permission in App Settings.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHomeRowShowsAtMostEight() throws Exception {
        for (int i = 0; i < 9; i++) {
            // Nine copies of one clip in a single temporary folder.
            Files.copy(new File("stubs/data/videos/Camera/beach.mp4").toPath(), folder.getRoot().toPath().resolve("clip" + i + ".mp4"));
        }
        MainActivity main = home(folder.getRoot());
        // One more than fits, so the home row stops at eight.
        assertEquals(8, count(main, R.id.recyclerViewVideosArea));
    }

    @Test
    public void foldersListEachFolderOnceAndOpenItsVideos() {
        MainActivity main = home();
        main.findViewById(R.id.btnVideo).performClick();
        VideoFolders folders = next(main, VideoFolders.class);
        // Four videos in two folders give two rows, each folder once.
        assertEquals(2, count(folders, R.id.videoRecycler));
        // A folder row shows only its name.
        assertEquals(Arrays.asList("Camera"), texts(row(folders, R.id.videoRecycler, 0)));
        row(folders, R.id.videoRecycler, 1).performClick();
        VideosList movies = next(folders, VideosList.class);
        // The extra is the folder's absolute path, the form VideosList compares against.
        assertEquals(sample("Movies"), movies.getIntent().getStringExtra("folder_path"));
        assertEquals(2, count(movies, R.id.videoRecycler));
        // Row 1 of Movies is trailer, so cartoon is row 0.
        assertEquals(Arrays.asList("trailer", "00 min, 05 sec"), texts(row(movies, R.id.videoRecycler, 1)));

        row(movies, R.id.videoRecycler, 1).findViewById(R.id.video_card).performClick();
        Intent play = shadowOf(movies).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The intent carries only the position in the folder's list.
        assertEquals(1, play.getIntExtra("video_id", -1));
        // The player's list is the folder's list, so index 1 resolves to trailer.
        assertEquals("trailer", TempVideoList.getInstance().getData().get(1).getName());
        // The tap also wrote history before starting the player.
        assertEquals("trailer", new DBHelper(main).getAllhistory().get(0).getName());

        // A folders screen that has gone is no longer held through its banner.
        Robolectric.buildActivity(VideoFolders.class).setup().destroy();
        // After the screen is destroyed, AppFbTem's static banner reference is null.
        assertNull(AppFbTem.fbBannerAdView);
    }

    @Test
    public void allVideosListsEveryVideoAndPlaysTheTappedOne() {
        MainActivity main = home();
        main.findViewById(R.id.btnMoreVideos).performClick();
        AllVideos all = next(main, AllVideos.class);
        // All four samples, across both folders.
        assertEquals(4, count(all, R.id.videoRecycler));
        // The placeholder rel stays shown, since no banner has loaded.
        assertTrue(all.findViewById(R.id.rel).isShown());
        row(all, R.id.videoRecycler, 2).findViewById(R.id.video_card).performClick();
        // A second tap on the same card checks that history is not doubled.
        row(all, R.id.videoRecycler, 2).findViewById(R.id.video_card).performClick();
        Intent play = shadowOf(all).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Position 2 in the four-video list.
        assertEquals(2, play.getIntExtra("video_id", -1));
        assertEquals(4, TempVideoList.getInstance().getData().size());
        // Two taps on the same title leave one history row, because presence is checked by name.
        assertEquals(1, new DBHelper(main).getAllhistory().size());
    }

    @Test
    public void rateAndShareTheApp() {
        MainActivity main = home();
        main.findViewById(R.id.rate).performClick();
        // The rate button opens the app's store page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Sharing goes through a chooser that wraps the actual text intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
        // The shared text carries both the recommendation line and the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + PACKAGE));
    }
}
