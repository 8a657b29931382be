/*
 * Lists the folders that hold videos indexed by the media store. onCreate first fills folderpath
 * with one parent directory per video row through parseAllVideo. getUniqueFolders then collapses
 * those into a sorted, duplicate-free list of FolderModel entries in foldersList, and only after
 * that is the list handed to FolderAdapter; in any other order the adapter would start with an
 * empty list. The screen also shows a game shortcut only when FilesVariableData.game is set, and a
 * banner ad inside a shimmer placeholder, with ads torn down in onDestroy.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer;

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
import com.facebook.shimmer.ShimmerFrameLayout;

import obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter.FolderAdapter;
import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.MainActivity;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.AppFbTem;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.FilesVariableData;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.GameAct;
import obvevik.videoplayer.simpleplayer.hdvidplayer.models.FolderModel;
import obvevik.videoplayer.simpleplayer.hdvidplayer.utils.MyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class VideoFolders extends AppCompatActivity {
    private RecyclerView recyclerView;
    private FolderAdapter adapter;
    /**
     * One entry per distinct folder, built by getUniqueFolders; the adapter is given this same
     * list.
     */
    private List<FolderModel> foldersList;
    RelativeLayout rel1;
    private ShimmerFrameLayout mShimmerViewContainer1;
    /**
     * Parent directory of each video in cursor order, repeats included; it only serves as input to
     * getUniqueFolders.
     */
    private List<String> folderpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_list);
        foldersList = new ArrayList<>();
        folderpath=new ArrayList<>();

        GifView gif = findViewById(R.id.gif1);
        // The gif opens GameAct only when the game flag is on; otherwise it is set to GONE so it
        // takes no space in the layout.
        if(FilesVariableData.game){
        gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VideoFolders.this, GameAct.class));
            }
        });} else{
            gif.setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.videoRecycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        parseAllVideo();
        getUniqueFolders();

        adapter = new FolderAdapter(getApplicationContext(), foldersList, VideoFolders.this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        rel1 = findViewById(R.id.rel);
        mShimmerViewContainer1 = findViewById(R.id.native_ad_container2);
        // The shimmer is started before the banner request, and the container, the shimmer and
        // rel1 are all passed to AppFbTem.createFBLoadBanner together with the fb_banner1 id.
        mShimmerViewContainer1.startShimmerAnimation();
        AppFbTem.createFBLoadBanner(this, findViewById(R.id.adMobView1), FilesVariableData.fb_banner1, mShimmerViewContainer1, rel1);
    }


    /**
     * Queries the external video table for only the ID and file path, with no filter or sort
     * order, and appends the parent directory of each row's path to folderpath. A null cursor or
     * an empty result leaves folderpath unchanged. Any exception is printed and swallowed, so the
     * screen then shows whatever folders were collected before the failure.
     */
    private void parseAllVideo() {
        try {
            String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA};
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndexPath = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    do {
                        String path = MyUtils.getParentDirPath(cursor.getString(columnIndexPath));
                        folderpath.add(path);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns folderpath into foldersList. The HashSet drops repeated paths, and the copy is sorted
     * in natural String order, which is case-sensitive, so "Zed" sorts before "apps". Each path
     * becomes a FolderModel whose display name is the text after the last slash:
     * "/storage/emulated/0/Movies" gives "Movies", while a path with no slash has lastIndexOf -1,
     * so substring(0) keeps the whole string. Each call appends to foldersList.
     */
    private void getUniqueFolders() {
        // Creating Hashset to remove duplicates
        HashSet<String> hashSet = new HashSet<>(folderpath);
        ArrayList<String> listWithoutDuplicates = new ArrayList<>(hashSet);
        Collections.sort(listWithoutDuplicates);
        for (int i = 0; i < listWithoutDuplicates.size(); i++) {
            String name = listWithoutDuplicates.get(i).substring(listWithoutDuplicates.get(i).lastIndexOf("/") +
                    1);
            FolderModel model = new FolderModel(name, listWithoutDuplicates.get(i));
            foldersList.add(model);
        }
    }
    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the ones below it in the same task before
        // MainActivity is started, so back leads to a new main screen instead of stepping back
        // through earlier screens.
        finishAffinity();
        startActivity(new Intent(VideoFolders.this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ads created through AppFbTem are destroyed together with the activity.
        AppFbTem.destroyAds(this);
    }

}
