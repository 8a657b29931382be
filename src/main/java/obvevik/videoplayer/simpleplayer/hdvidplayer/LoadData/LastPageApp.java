/*
 * Shows the promo apps from `FilesVariableData.models` in a grid and offers an exit button that
 * closes the app's activities.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import obvevik.videoplayer.simpleplayer.hdvidplayer.R;

/**
 * The exit page: the promo grid, and a button that closes the app.
 */
public class LastPageApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_page);

        RecyclerView recyclerView = findViewById(R.id.recycle_view_exit);
        // Four columns, so nine promo apps fill two full rows and one cell of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter gets the shared list itself. If the server never answered it stays empty and
        // the grid shows nothing.
        recyclerView.setAdapter(new AdapterListt(this, FilesVariableData.models));

        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this activity and those below it in the task with the same affinity, so
                // the app closes instead of going back.
                finishAffinity();
            }
        });
    }
}
