/*
 * Plays the shared video list from TempVideoList as one playlist, starting at the index passed in
 * the "video_id" extra, and shows the same list below the player. onCreate wraps each path in its
 * own extractor source and concatenates them, so the player can move from item to item. Tapping a
 * row instead records it in the history database through DBHelper and replaces the playlist with
 * that single video. The player and mydb are created in onCreate and used by the click handler,
 * and the player is stopped and released when the user goes back or the activity is destroyed.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter.VideoGridListAdapter;
import obvevik.videoplayer.simpleplayer.hdvidplayer.Database.DBHelper;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.FilesVariableData;
import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;
import obvevik.videoplayer.simpleplayer.hdvidplayer.utils.TempVideoList;

import java.util.List;

public class VideoPlayerActivity extends Activity {

    SimpleExoPlayer player;
    PlayerView playerView;
    RecyclerView recycleview;
    VideoGridListAdapter videoGridListAdapter;
    /**
     * Promo image shown only when FilesVariableData.game is true; its click handler is attached
     * either way and calls FilesVariableData.loadqureka.
     */
    ImageView qbanner;
    int play_count = 0;

    List<VideoModel> video_list;
    private DBHelper mydb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_activity);
        mydb = new DBHelper(this);

        // Index of the item to start with, used below as a playlist window index in seekTo; it
        // defaults to 0, the first video.
        int position = getIntent().getIntExtra("video_id", 0);
        // The same list backs both the playlist and the adapter, so its order decides which row
        // matches which playlist index.
        video_list = TempVideoList.getInstance().getData();

        qbanner = findViewById(R.id.qbanner);
        if (FilesVariableData.game) {
            qbanner.setVisibility(View.VISIBLE);
        } else {
            qbanner.setVisibility(View.GONE);
        }
        qbanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilesVariableData.loadqureka(VideoPlayerActivity.this);
            }
        });
        playerView = findViewById(R.id.player);
        recycleview = findViewById(R.id.recycleview);

        player = ExoPlayerFactory.newSimpleInstance(this);
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // One media source per list entry, in list order, so array index i matches window index i
        // in the player's timeline.
        MediaSource videoSources[] = new MediaSource[video_list.size()];

        for (int i = 0; i < videoSources.length; i++) {
            String current_path = video_list.get(i).getPath();

            Uri uri = Uri.parse(current_path);

            videoSources[i] = new ExtractorMediaSource(uri,
                    dataSourceFactory,
                    extractorsFactory,
                    null,
                    null);
        }

        // A single source is used directly. Any other count, including zero, goes through
        // ConcatenatingMediaSource, so the items play back to back as one timeline.
        MediaSource videoSource = videoSources.length == 1 ? videoSources[0]
                : new ConcatenatingMediaSource(videoSources);

        player.prepare(videoSource);
        // Seeks to window number position, and C.TIME_UNSET asks for that window's default start
        // rather than a fixed time. With three videos and video_id 2, playback begins at the third
        // video.
        player.seekTo(position, C.TIME_UNSET);
        player.setPlayWhenReady(true);

        player.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups,
                                        TrackSelectionArray trackSelections) {


            }
        });

        recycleview.setHasFixedSize(true);
        recycleview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        videoGridListAdapter = new VideoGridListAdapter(getApplicationContext(), video_list);
        recycleview.setAdapter(videoGridListAdapter);
        videoGridListAdapter.notifyDataSetChanged();
        videoGridListAdapter.setOnItemClickListener(new VideoGridListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                try {
                    // A history row is inserted only when the check reports that this name is not
                    // yet stored under video_name. If the check throws, the catch inserts the row
                    // anyway, so a failing check still records the video.
                    if (!mydb.CheckIsDataAlreadyInDBorNot(String.valueOf(video_list.get(position).getName()), "video_name")) {
                        mydb.insert_history(String.valueOf(video_list.get(position).getId()), video_list.get(position).getName(), video_list.get(position).getPath(), video_list.get(position).getDuration());
                    }
                } catch (Exception es) {
                    mydb.insert_history(String.valueOf(video_list.get(position).getId()), video_list.get(position).getName(), video_list.get(position).getPath(), video_list.get(position).getDuration());
                }

                // Stops the current playlist before preparing the tapped item; from here on the
                // player holds only this one source instead of the concatenated list.
                player.stop();

                // Builds a new data source factory on each tap rather than reusing the one from
                // onCreate, and parses the tapped path the same way as the playlist entries.
                String userAgent = Util.getUserAgent(getApplicationContext(), "aa");

                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), userAgent);

                Uri uri = Uri.parse(video_list.get(position).getPath());

                MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).
                        createMediaSource(uri);

                player.prepare(videoSource);
                player.setPlayWhenReady(true);
                playerView.setPlayer(player);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback before the player's resources are released.
        player.stop();
        player.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes the activity first, and the player is then stopped and
        // released here, so playback ends at once instead of waiting for onDestroy.
        player.stop();
        player.release();
    }
}
