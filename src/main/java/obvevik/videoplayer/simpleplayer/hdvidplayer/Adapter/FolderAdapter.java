/*
 * Lists folders by name in a RecyclerView and opens VideosList for the tapped folder, passing its
 * path as "folder_path". Row binds take turns requesting a full-screen ad, using a "call_ads" flag
 * kept in the "pref" shared preferences. A tap opens the folder at once when no ad is loaded.
 * Otherwise a progress dialog shows for two seconds, then the ad is shown, and the folder opens
 * only when the ad is dismissed, reading the tapped row from the shared pos field.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.FilesVariableData;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.ProLoadData;
import obvevik.videoplayer.simpleplayer.hdvidplayer.R;
import obvevik.videoplayer.simpleplayer.hdvidplayer.VideosList;
import obvevik.videoplayer.simpleplayer.hdvidplayer.models.FolderModel;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
    private List<FolderModel> folderModelList;
    private Context mContext;
    private InterstitialAd interstitialAd;
    /**
     * Row index of the last tap, written in onClick and read in onInterstitialDismissed; it links
     * the tap to the later ad dismissal, so a second tap before dismissal changes which folder
     * opens.
     */
    int pos = 0;
    Activity activity;
    /**
     * Progress dialog shown during the two-second wait before the ad appears.
     */
    ProLoadData pd ;

    public FolderAdapter(Context mContext, List<FolderModel> folderModelList,Activity activity) {
        this.mContext = mContext;
        this.folderModelList = folderModelList;
        this.activity = activity;

        // One ad object is shared by all rows; each load request in onBindViewHolder reuses it,
        // and the click handler checks its loaded state.
        interstitialAd = new InterstitialAd(mContext, FilesVariableData.fb_inter4);

        pd = new ProLoadData(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final FolderModel folderModel = folderModelList.get(position);

        holder.title.setText(folderModel.getName());

        // Flips the flag on every bind, so an ad load happens on every second bind: with the flag
        // at "0", binding row 0 writes "1" and loads, row 1 writes "0" and skips, and row 2 loads
        // again. The flag persists across app runs.
        if (getpreferences("call_ads").equalsIgnoreCase("0")) {
            SavePreferences("call_ads", "1");
            try {

                // Create listeners for the Interstitial Ad
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e("LOO", "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        Intent intent = new Intent(mContext, VideosList.class);
                        // Uses pos rather than a bound position, because this listener belongs to
                        // whichever bind loaded the ad, not to the row that was tapped.
                        intent.putExtra("folder_path", folderModelList.get(pos).getPath());
                        // Needed because mContext may not be an Activity, and starting an activity
                        // from a non-Activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("LOO", "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d("LOO", "Interstitial ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d("LOO", "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d("LOO", "Interstitial ad impression logged!");
                    }
                };

                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
            } catch (Exception e) {

            }
        } else {
            SavePreferences("call_ads", "0");
        }


        holder.folderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pos=position;

                // Without a loaded ad the folder opens immediately; with one, opening waits for
                // onInterstitialDismissed.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    pd.show();
                    // Posts to the looper of the thread running onClick, which is the main thread,
                    // and runs after 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pd.dismiss();
                            interstitialAd.show();
                        }
                    }, 2000);

                    Log.e("inter122","disp");

                } else {
                    Intent intent = new Intent(mContext, VideosList.class);
                    intent.putExtra("folder_path", folderModelList.get(position).getPath());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folderModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CardView folderCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.folder_title);
            folderCard = itemView.findViewById(R.id.folder_card);
        }
    }

    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the next bind's getpreferences already sees the new
        // flag.
        editor.commit();
    }

    private String getpreferences(String key) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Returns "0" when the key is absent, which makes the first bind request an ad.
        return sharedPreferences.getString(key, "0");
    }
}
