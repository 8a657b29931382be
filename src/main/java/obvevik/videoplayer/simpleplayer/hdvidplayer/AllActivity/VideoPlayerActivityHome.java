/*
 * Plays the videos of one folder as an ExoPlayer playlist and lists the same videos below the
 * player. Playback starts at the video whose path arrived in the launching intent. onCreate reads
 * that path and has parseAllVideo fill videoModelList from MediaStore with the folder's videos. It
 * then maps the path to its list position and builds the adapter and one media source per list
 * entry, in that same order. A tap on a list item records the video in the history table through
 * DBHelper unless its name is already there, and replaces the playlist with that single video.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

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
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter.VideoGridListAdapter;
import obvevik.videoplayer.simpleplayer.hdvidplayer.Database.DBHelper;
import obvevik.videoplayer.simpleplayer.hdvidplayer.R;
import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;
import obvevik.videoplayer.simpleplayer.hdvidplayer.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivityHome extends Activity {

    RecyclerView recycleview;
    SimpleExoPlayer player;
    PlayerView playerView;
    int play_count = 0;

    /**
     * Filled only by parseAllVideo. Index i is both adapter row i and playlist window i, which the
     * click handler relies on when it reads position.
     */
    private List<VideoModel> videoModelList;

    private DBHelper mydb;

    VideoGridListAdapter videoGridListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_activity);

        videoModelList = new ArrayList<>();

        Intent in = getIntent();

        Log.e("video_path", in.getStringExtra("video_path"));



        // video_id is the video's place in the list it was tapped in; the playlist below is its
        // folder's, so the start window is found again by path once that list is read.
        int startWindow = in.getIntExtra("video_id", 0);
        playerView = findViewById(R.id.player);
        recycleview = findViewById(R.id.recycleview);
        player = ExoPlayerFactory.newSimpleInstance(this);

        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, this.getPackageName()));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        mydb = new DBHelper(VideoPlayerActivityHome.this);
        // MyUtils derives the folder from the tapped video's path, and parseAllVideo then keeps
        // every MediaStore video whose path contains it.
        String parentPath = MyUtils.getParentDirPath(in.getStringExtra("video_path"));

        parseAllVideo(parentPath);
        // The loop does not stop at a match, so if a path occurs twice the last one wins, and with
        // no match startWindow keeps the intent's video_id. Example: the tapped file is the third
        // kept row, so startWindow becomes 2.
        for (VideoModel videoModel : videoModelList) {
            if (videoModel.getPath().equals(in.getStringExtra("video_path"))) {
                startWindow = videoModel.getId();
            }
        }


        recycleview.setHasFixedSize(true);
        recycleview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        videoGridListAdapter = new VideoGridListAdapter(getApplicationContext(), videoModelList);
        recycleview.setAdapter(videoGridListAdapter);
        videoGridListAdapter.notifyDataSetChanged();


        // Sources are built in list order so that window i plays videoModelList.get(i).
        MediaSource[] mediaSources = new MediaSource[videoModelList.size()];
        for (int i = 0; i < mediaSources.length; i++) {
            String videoPath = videoModelList.get(i).getPath();
            mediaSources[i] = new ExtractorMediaSource(Uri.parse(videoPath), dataSourceFactory, extractorsFactory, null, null);
        }

        // Every video of the folder becomes one playlist window.
        MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);


        player.prepare(mediaSource);


        // seekTo comes after prepare. C.TIME_UNSET asks for the window's default position rather
        // than an offset, so playback begins at the start of the chosen video.
        player.seekTo(startWindow, C.TIME_UNSET);
        player.setPlayWhenReady(true);


        player.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }
        });

        videoGridListAdapter.setOnItemClickListener(new VideoGridListAdapter.ClickListener() {

            @Override
            public void onItemClick(int position, View v) {

                // stop halts the folder playlist before a new source is prepared. After prepare
                // the player holds only the tapped video, so the playlist windows built in
                // onCreate are gone.
                player.stop();

                // History is keyed by video name here: a name already present in the history table
                // skips the insert, and if the lookup throws, the row is inserted anyway. The id
                // written is the list position from parseAllVideo, stored as text.
                try {
                    if (mydb.CheckIsDataAlreadyInDBorNot(String.valueOf(videoModelList.get(position).getName()), "video_name")) {

                    } else {

                        mydb.insert_history(String.valueOf(videoModelList.get(position).getId()), videoModelList.get(position).getName(),
                                videoModelList.get(position).getPath(), videoModelList.get(position).getDuration());
                    }
                } catch (Exception e) {

                    mydb.insert_history(String.valueOf(videoModelList.get(position).getId()), videoModelList.get(position).getName(),
                            videoModelList.get(position).getPath(), videoModelList.get(position).getDuration());
                }


                // This source is built through ExtractorMediaSource.Factory with its own data
                // source factory, not the factories made in onCreate.
                String userAgent = Util.getUserAgent(getApplicationContext(), "aa");
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), userAgent);
                Uri uri = Uri.parse(videoModelList.get(position).getPath());
                ExtractorMediaSource extractorMediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).
                        createMediaSource(uri);

                player.prepare(extractorMediaSource);
                player.setPlayWhenReady(true);

                playerView.setPlayer(player);

            }


        });

    }


    /**
     * Queries every external-storage video and appends, in cursor order, those whose full path
     * contains folderName. That is a substring test, so files in subfolders of the folder are kept
     * too. Any exception is printed and ends the scan, leaving the rows added so far in the list.
     */
    private void parseAllVideo(String folderName) {


        try {


            String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};

            Cursor cur = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);


            if (cur != null) {
                // An empty cursor skips the loop and leaves the list empty.
                if (cur.moveToFirst()) {
                    int titleColumn = cur.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
                    int durationColumn = cur.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                    int pathColumn = cur.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    int id = 0;

                    do {

                        String title = cur.getString(titleColumn);
                        String path = cur.getString(pathColumn);
                        long tempDuration = cur.getLong(durationColumn);

                        // Durations arrive in milliseconds and are stored already formatted by
                        // MyUtils, so VideoModel holds a display string rather than a number.
                        String duration = MyUtils.millisecondsToMinutesAndSeconds(tempDuration);

                        if (path.contains(folderName)) {

                            // id counts only the kept rows, from 0 in cursor order, so each
                            // id equals the video's position in videoModelList and its playlist
                            // window.
                            VideoModel videoModel = new VideoModel(id, title, path, duration);
                            videoModelList.add(videoModel);

                            id = id + 1;
                        }

                    } while (
                            cur.moveToNext());

                }

                cur.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player created in onCreate is released here and nowhere else in this class.
        player.release();


    }

    @Override
    public void onBackPressed() {

        // Back does not return to the previous screen on the stack. It opens MainActivity and then
        // finishes this activity, which leads to onDestroy releasing the player.
        Intent inn=new Intent(VideoPlayerActivityHome.this,MainActivity.class);
        startActivity(inn);
        finish();


    }
}
