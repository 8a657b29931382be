/*
 * Lists each row that the external MediaStore video table returns, in a vertical list through
 * VideoAdapter, and adds a native ad slot that uses the fb_nativebanner3 id. onCreate creates
 * videoModelList, then parseAllVideo appends one VideoModel per cursor row, and only after that is
 * the adapter built on the same list. The gif1 view opens GameAct when FilesVariableData.game is
 * true and is hidden otherwise. onDestroy passes the activity to AppFbTem.destroyAds.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cunoraz.gifview.library.GifView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter.VideoAdapter;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.AppFbTem;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.FilesVariableData;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.GameAct;
import obvevik.videoplayer.simpleplayer.hdvidplayer.R;
import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;
import obvevik.videoplayer.simpleplayer.hdvidplayer.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class AllVideos extends AppCompatActivity{


    private RecyclerView recyclerView;
    private List<VideoModel> videoModelList;

    private VideoAdapter adapter;


    private ShimmerFrameLayout mShimmerViewContainer;
    NativeAdLayout nativeAdLayout;
    RelativeLayout rel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_all_videos);


        GifView qureka;
        qureka = findViewById(R.id.gif1);
        // The flag is read once, at creation, so a later change only affects this screen after it
        // is created again.
        if (FilesVariableData.game) {
            qureka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AllVideos.this, GameAct.class));
                }
            });
        } else {
qureka.setVisibility(View.GONE);
        }




        // The list must exist before parseAllVideo runs, because that method only appends to it,
        // and the adapter then wraps this same list object.
        videoModelList = new ArrayList<>();
        recyclerView = findViewById(R.id.videoRecycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager( new LinearLayoutManager(getApplicationContext()));
        parseAllVideo();
        adapter = new VideoAdapter(getApplicationContext(),videoModelList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        //    fb ads;
        nativeAdLayout = findViewById(R.id.native_ad_container22);
        mShimmerViewContainer = findViewById(R.id.native_ad_container2);
        mShimmerViewContainer.startShimmerAnimation();

        rel = findViewById(R.id.rel);

        AppFbTem.loadFbNativebanner1(AllVideos.this, nativeAdLayout, FilesVariableData.fb_nativebanner3, mShimmerViewContainer, rel);


    }




    private void parseAllVideo(){
        // The selection, arguments and sort order are all null, so every row of the external video
        // table comes back in the provider's default order. Each row becomes one VideoModel whose
        // id is a counter starting at 0; for example, three rows give ids 0, 1 and 2. An empty
        // result makes moveToFirst return false, so nothing is added but the cursor is still
        // closed. Any exception is printed and swallowed, so rows added before it stay in the
        // list.
        try{
//          Get all data of video
            String[] projection = {MediaStore.Video.Media._ID,MediaStore.Video.Media.DATA,MediaStore.Video.Media.TITLE,MediaStore.Video.Media.SIZE,MediaStore.Video.Media.DURATION};
            Cursor myCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,projection,null,null,null);
            if (myCursor!=null){
                if (myCursor.moveToFirst()){
//          Data of video
                    String duration,path,title;
//         Find columns according to data
                    int path_column = myCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    int duration_column = myCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                    int title_column = myCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
                    int cnt = 0;
                    do{
//         Get data in variables
                        title = myCursor.getString(title_column);
                        path = myCursor.getString(path_column);
                        // DURATION is read as a long of milliseconds and turned into display text
                        // by MyUtils before it is stored in the model.
                        duration = MyUtils.millisecondsToMinutesAndSeconds(myCursor.getLong(duration_column));
                        VideoModel model = new VideoModel(cnt, title, path, duration);
                        videoModelList.add(model);
//          Go to next video
                        cnt++;
                    }while (myCursor.moveToNext());
                }
                myCursor.close();

            }
        }catch (Exception e){
//      If error
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // This only delegates, so Back finishes this screen as usual.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppFbTem.destroyAds(this);
    }
}
