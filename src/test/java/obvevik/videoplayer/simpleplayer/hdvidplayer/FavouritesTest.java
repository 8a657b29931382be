/*
 * Covers favourites and history from the user's side and the store's rules directly. It checks the
 * heart in the home player's list, the favourites screen, and the history list on MainActivity
 * with its clear-all button. Removal is checked through `removeAfterAsking`: a "no" keeps the row
 * and a "yes" removes it. The test also covers how DBHelper handles duplicate ids, deletes every
 * history row, and keeps working after an upgrade.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter.VideoGridListAdapter;
import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.AllFavouriteVideos;
import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.MainActivity;
import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.VideoPlayerActivityHome;
import obvevik.videoplayer.simpleplayer.hdvidplayer.Database.DBHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Favourites and history. */
public class FavouritesTest extends AppTest {

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets the dialog's handler and the list redraw run before anything is counted.
        idle();
    }

    /** Taps a row's remove control, says no, then taps it again and says yes. */
    private static void removeAfterAsking(Activity activity, int listId, int position) {
        // The list must hold two rows before this is called.
        row(activity, listId, position).findViewById(R.id.remove).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Saying no keeps both rows.
        assertEquals(2, count(activity, listId));
        row(activity, listId, position).findViewById(R.id.remove).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Saying yes leaves one.
        assertEquals(1, count(activity, listId));
    }

    @Test
    public void theHeartAddsAPlayedVideoToFavouritesOnce() {
        MainActivity main = home();
        row(main, R.id.recyclerViewVideosArea, 0).performClick();
        VideoPlayerActivityHome player = next(main, VideoPlayerActivityHome.class);
        // The heart is the row's `video_options` image.
        ImageView heart = row(player, R.id.recycleview, 0).findViewById(R.id.video_options);
        heart.performClick();
        // The second tap on the same video must add nothing: one toast and one stored favourite.
        heart.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("done", ShadowToast.getTextOfLatestToast());
        // The icon has turned red after the first tap.
        assertEquals(R.drawable.ic_favorite_red_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(1, new DBHelper(main).getAllFavourites().size());
        assertEquals(sample("Camera/beach.mp4"), new DBHelper(main).getAllFavourites().get(0).getPath());

        // Its holder, reused for the next video, shows that one's plain heart.
        RecyclerView list = player.findViewById(R.id.recycleview);
        VideoGridListAdapter adapter = (VideoGridListAdapter) list.getAdapter();
        // Rebinding this holder to position 1 must set the border icon again, not keep the red
        // one.
        adapter.bindViewHolder((VideoGridListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0), 1);
        assertEquals(R.drawable.ic_favorite_border_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouritesScreenPlaysAndRemovesAfterAsking() {
        MainActivity main = home();
        DBHelper db = new DBHelper(main);
        // Favourites are written directly, with ids as text, as the adapters would.
        db.insert_favourite("0", "beach", sample("Camera/beach.mp4"), "00 min, 02 sec");
        db.insert_favourite("3", "trailer", sample("Movies/trailer.mp4"), "00 min, 05 sec");
        main.findViewById(R.id.btnFavorite).performClick();
        AllFavouriteVideos favourites = next(main, AllFavouriteVideos.class);
        // Favourite rows add a "Remove" text after the title and duration.
        assertEquals(Arrays.asList("beach", "00 min, 02 sec", "Remove"), texts(row(favourites, R.id.videoRecycler, 0)));

        row(favourites, R.id.videoRecycler, 1).findViewById(R.id.video_card).performClick();
        Intent play = shadowOf(favourites).getNextStartedActivity();
        assertEquals(FavouritePlayer.class.getName(), play.getComponent().getClassName());
        // A favourite plays alone, by path, in FavouritePlayer.
        assertEquals(sample("Movies/trailer.mp4"), play.getStringExtra("video_path"));

        // Row 0 (beach) goes, so trailer is the only favourite left.
        removeAfterAsking(favourites, R.id.videoRecycler, 0);
        assertEquals("trailer", db.getAllFavourites().get(0).getName());
        assertEquals(1, db.getAllFavourites().size());
    }

    @Test
    public void historyRecordsEachPlayOnceAndRemovesAfterAsking() {
        MainActivity main = home();
        row(main, R.id.recyclerViewVideosArea, 1).performClick();
        // Tapping party twice must record it once.
        row(main, R.id.recyclerViewVideosArea, 1).performClick();
        row(main, R.id.recyclerViewVideosArea, 2).performClick();
        VideoPlayerActivityHome player = next(main, VideoPlayerActivityHome.class);
        // Going back finishes the player and reopens MainActivity, where history is listed.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        main = next(player, MainActivity.class);
        // History is listed in the order of first play: party, then cartoon.
        assertEquals(Arrays.asList("party", "00 min, 03 sec", "Remove"), texts(row(main, R.id.recyclerhistory, 0)));

        // A history row plays alone, by path, like a favourite.
        row(main, R.id.recyclerhistory, 1).findViewById(R.id.video_card).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(FavouritePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(sample("Movies/cartoon.mp4"), play.getStringExtra("video_path"));

        DBHelper db = new DBHelper(main);
        // Removing party uses history's `delete`, so cartoon remains.
        removeAfterAsking(main, R.id.recyclerhistory, 0);
        assertEquals("cartoon", db.getAllhistory().get(0).getName());
        assertEquals(1, db.getAllhistory().size());

        main.findViewById(R.id.clear_all).performClick();
        // Clear-all asks too, and yes empties both the list and the store.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, count(main, R.id.recyclerhistory));
        assertTrue(db.getAllhistory().isEmpty());
    }

    @Test
    public void storeRules() {
        DBHelper db = new DBHelper(home());
        assertTrue(db.getAllFavourites().isEmpty());
        assertTrue(db.getAllhistory().isEmpty());
        db.insert_favourite("1", "beach", "a", "d");
        db.insert_favourite("1", "party", "b", "d");
        db.insert_favourite("2", "trailer", "c", "d");
        // Two favourites share id "1", and both go in one call that returns 2.
        assertEquals(2, (int) db.deleteFavourite("1"));
        assertEquals("trailer", db.getAllFavourites().get(0).getName());
        db.insert_history("1", "beach", "a", "d");
        db.insert_history("2", "party", "b", "d");
        // `deleteall` returns the number of history rows removed.
        assertEquals(2, (int) db.deleteall());
        assertTrue(db.getAllhistory().isEmpty());
        // After an upgrade from version 1 to 2, inserting still succeeds and the row reads back.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertTrue(db.insert_favourite("3", "cartoon", "d", "d"));
        assertEquals("cartoon", db.getAllFavourites().get(0).getName());
    }
}
