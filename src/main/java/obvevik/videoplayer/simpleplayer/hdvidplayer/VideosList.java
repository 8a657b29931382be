/*
 * Reads every external video from MediaStore and keeps the ones whose parent directory path equals
 * the "folder_path" extra. It shows them through a `VideoAdapter` in a vertical list. The activity
 * then takes no further part: taps, history and playback are handled by the adapter.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter.VideoAdapter;
import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;
import obvevik.videoplayer.simpleplayer.hdvidplayer.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos that lie in the folder given as "folder_path". Ids count the kept rows from 0,
 * so each is the video's place in this list.
 */
public class VideosList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        String folderPath = getIntent().getStringExtra("folder_path");
        List<VideoModel> videoModelList = new ArrayList<>();
        // The order here fixes the column indexes used below: 0 is the path, 1 the title, 2 the
        // duration in milliseconds.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION};
        // No selection is passed, so every video on the device is read and the folder filter runs
        // in Java.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Exact string equality against the extra. For Movies, only paths whose parent
                // path is exactly that folder's absolute path are kept.
                if (MyUtils.getParentDirPath(path).equals(folderPath)) {
                    // Reading the size before adding numbers kept rows 0, 1, 2. For Movies,
                    // cartoon gets 0 and trailer 1.
                    videoModelList.add(new VideoModel(videoModelList.size(), cursor.getString(1), path, MyUtils.millisecondsToMinutesAndSeconds(cursor.getLong(2))));
                }
            }
            // Closed only when the query returned a cursor. A null cursor leaves the list empty.
            cursor.close();
        }

        RecyclerView recyclerView = findViewById(R.id.videoRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The application context is passed, which is why `VideoAdapter` must add NEW_TASK when
        // starting the player.
        recyclerView.setAdapter(new VideoAdapter(getApplicationContext(), videoModelList));
    }
}
