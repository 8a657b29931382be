/*
 * Shows the rows from DBHelper.getAllFavourites in a vertical list through FavVideoAdapter, and
 * fills a native ad slot under the list. onCreate runs the database query before it builds the
 * adapter, and it hands the activity itself to the adapter as a third argument. The shimmer
 * container, the ad layout and rel all go to AppFbTem.loadFbNativebanner1 with the
 * fb_nativebanner1 id, and onDestroy passes the activity to AppFbTem.destroyAds.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter.FavVideoAdapter;
import obvevik.videoplayer.simpleplayer.hdvidplayer.Database.DBHelper;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.AppFbTem;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.FilesVariableData;
import obvevik.videoplayer.simpleplayer.hdvidplayer.R;
import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;

import java.util.List;

public class AllFavouriteVideos extends AppCompatActivity {
    private DBHelper mydb;

    private RecyclerView recyclerView;
    private List<VideoModel> videoModelList;
    private FavVideoAdapter adapter;

    private ShimmerFrameLayout mShimmerViewContainer;
    NativeAdLayout nativeAdLayout;
    RelativeLayout rel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_all_videos);


        mydb = new DBHelper(this);
        // The adapter is built after this, so it holds the loaded rows.
        videoModelList = mydb.getAllFavourites();
        recyclerView =findViewById(R.id.videoRecycler);
        // setHasFixedSize promises RecyclerView that adapter content changes never change the
        // list's own size, so it can skip re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new FavVideoAdapter(getApplicationContext(),videoModelList,AllFavouriteVideos.this);
        recyclerView.setAdapter(adapter);
        // The adapter already received the full list in its constructor, so this notify only asks
        // for a fresh bind of the same rows.
        adapter.notifyDataSetChanged();

//    fb ads;
        nativeAdLayout = findViewById(R.id.native_ad_container22);
        mShimmerViewContainer = findViewById(R.id.native_ad_container2);
        // The shimmer starts here, and the same container is passed to AppFbTem below, which
        // decides what happens to it once the ad request ends.
        mShimmerViewContainer.startShimmerAnimation();

        rel = findViewById(R.id.rel);
        AppFbTem.loadFbNativebanner1(AllFavouriteVideos.this, nativeAdLayout, FilesVariableData.fb_nativebanner1, mShimmerViewContainer, rel);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppFbTem.destroyAds(this);
    }
}
