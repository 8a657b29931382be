/*
 * Robolectric tests that reach each player activity by tapping a row on the screen that starts it.
 * Each test builds the started player through play, waits for its ExoPlayer to become ready, and
 * checks the timeline size, the current window and the file path. It then taps a row in the
 * player's own list where there is one, checks the history the DBHelper keeps, and ends with
 * assertReleasedWhenItGoes on the same controller.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.AllFavouriteVideos;
import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.AllVideos;
import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.MainActivity;
import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.VideoPlayerActivityHome;
import obvevik.videoplayer.simpleplayer.hdvidplayer.Database.DBHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Playing videos: home player, list player, single-file player, each released when it goes. */
public class PlayerTest extends AppTest {
    /**
     * Set by play, so assertReleasedWhenItGoes must come after play and acts on the player that
     * play opened last.
     */
    private ActivityController<? extends Activity> controller;

    /** Opens the player that the screen started, and waits until it has read its file. */
    private Activity play(Activity from, Class<? extends Activity> type) throws InterruptedException {
        // getNextStartedActivity takes the intent the tapping screen started, and setup runs
        // create, start and resume with it, so the player gets the extras it was started with.
        controller = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
        awaitReady(controller.get());
        return controller.get();
    }

    private static void awaitReady(Activity activity) throws InterruptedException {
        // ExoPlayer's states rise as IDLE 1, BUFFERING 2, READY 3, ENDED 4, so ">= READY" also
        // accepts a file that has already ended.
        await(() -> player(activity).getPlaybackState() >= Player.STATE_READY);
    }

    private static Player player(Activity activity) {
        return ((PlayerView) activity.findViewById(R.id.player)).getPlayer();
    }

    /**
     * windows is the playlist length and window the index now playing. The expected file is
     * compared as the path of sample(file) against the playing item's URI path.
     */
    private static void assertPlays(Activity activity, int windows, int window, String file) {
        assertEquals(windows, player(activity).getCurrentTimeline().getWindowCount());
        assertEquals(window, player(activity).getCurrentWindowIndex());
        assertEquals(sample(file), player(activity).getCurrentMediaItem().playbackProperties.uri.getPath());
    }

    private void assertReleasedWhenItGoes() {
        // The player is taken before destroy, because the view and its player reference are gone
        // afterwards; the test expects it back in STATE_IDLE once the activity is destroyed.
        Player player = player(controller.get());
        controller.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void homePlayerPlaysTheTappedVideosFolderFromIt() throws Exception {
        MainActivity main = home();
        row(main, R.id.recyclerViewVideosArea, 2).performClick();
        Activity player = play(main, VideoPlayerActivityHome.class);
        assertPlays(player, 2, 0, "Movies/cartoon.mp4");
        assertEquals(2, count(player, R.id.recycleview));
        // History gets an entry for the file that starts playing, so its first entry is the tapped
        // folder's first video.
        assertEquals("cartoon", new DBHelper(main).getAllhistory().get(0).getName());

        // Tapping a row in the player's list swaps the playlist for that one file: the timeline
        // drops to 1 window, and history grows to 2.
        row(player, R.id.recycleview, 1).performClick();
        awaitReady(player);
        assertPlays(player, 1, 0, "Movies/trailer.mp4");
        assertEquals(2, new DBHelper(main).getAllhistory().size());
        assertReleasedWhenItGoes();
    }

    @Test
    public void listPlayerPlaysTheListFromTheTappedVideo() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.btnMoreVideos).performClick();
        AllVideos all = next(main, AllVideos.class);
        // Tapping the card of row 3 loads the whole 4-video list and starts at window 3, not a
        // one-item list.
        row(all, R.id.videoRecycler, 3).findViewById(R.id.video_card).performClick();
        Activity player = play(all, VideoPlayerActivity.class);
        assertPlays(player, 4, 3, "Movies/trailer.mp4");
        assertEquals(4, count(player, R.id.recycleview));

        row(player, R.id.recycleview, 0).performClick();
        awaitReady(player);
        assertPlays(player, 1, 0, "Camera/beach.mp4");
        // The list tap adds "beach" after the first entry, so it sits at index 1 of history.
        assertEquals("beach", new DBHelper(main).getAllhistory().get(1).getName());
        assertReleasedWhenItGoes();
    }

    @Test
    public void singleFilePlayerPlaysTheGivenFile() throws Exception {
        // The favourite is stored before AllFavouriteVideos is built, so its list, read at
        // creation, holds it as row 0.
        new DBHelper(home()).insert_favourite("1", "party", sample("Camera/party.mp4"), "00 min, 03 sec");
        AllFavouriteVideos favourites = Robolectric.buildActivity(AllFavouriteVideos.class).setup().get();
        row(favourites, R.id.videoRecycler, 0).findViewById(R.id.video_card).performClick();
        Activity player = play(favourites, FavouritePlayer.class);
        assertPlays(player, 1, 0, "Camera/party.mp4");
        assertReleasedWhenItGoes();
    }
}
