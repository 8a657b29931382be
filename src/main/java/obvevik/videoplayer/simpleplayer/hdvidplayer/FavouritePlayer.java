/*
 * Plays one video in a full-fit ExoPlayer view. onCreate builds a player, binds it to the layout's
 * PlayerView, turns the string in the "video_path" intent extra into a URI, and prepares a single
 * extractor-based media source that starts as soon as it is ready. The player lives in the field
 * player from onCreate until onDestroy releases it, so the two methods must run in that order.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;
import obvevik.videoplayer.simpleplayer.hdvidplayer.utils.TempVideoList;

import java.util.List;

public class FavouritePlayer extends Activity {

    SimpleExoPlayer player;
    PlayerView playerView;
    RecyclerView recycleview;
    int play_count=0;

    List<VideoModel> video_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_main);

        int position = getIntent().getIntExtra("video_id", 0);
        video_list= TempVideoList.getInstance().getData();

        playerView = findViewById(R.id.player);
        recycleview = findViewById(R.id.recycleview);

        player = ExoPlayerFactory.newSimpleInstance(this);
        playerView.setPlayer(player);
        // The view's resize mode and the player's scaling mode are both set to fit, so the whole
        // frame stays visible with its aspect ratio kept rather than being cropped or stretched.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();



        String userAgent = Util.getUserAgent(getApplicationContext(), "aa");


        DefaultDataSourceFactory dataSourceFactory2 = new DefaultDataSourceFactory(getApplicationContext(), userAgent);


        // The activity expects the caller to put a URI string under "video_path"; that is the only
        // video this screen plays.
        Uri uri = Uri.parse(getIntent().getStringExtra("video_path"));

        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory2).
                createMediaSource(uri);


        // prepare starts loading the source, and with setPlayWhenReady(true) playback begins on
        // its own once enough is buffered.
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the decoders and other resources held by the player; the instance cannot be
        // prepared again afterwards.
        player.release();
    }

}
