package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import obvevik.videoplayer.simpleplayer.hdvidplayer.R;

/**
 * The game screen. Its games come from an ad partner that can't be had here, so it is a plain
 * screen.
 */
public class GameAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
    }
}
