/*
 * Sets up the process at start: resets two interstitial counters in shared preferences, keeps a
 * static instance and a main-thread Handler for posting work, and starts two Retrofit requests to
 * FilesVariableData.BASE_URL keyed by the package name. The ad-settings reply fills
 * FilesVariableData ad ids and flags from the entry whose PackageName matches this app. When
 * splashinter is set, it also loads an AdMob interstitial whose close opens AppSecondPage or
 * MainActivity. The promo reply fills the policy and more-apps links and appends LocalAds entries
 * to FilesVariableData.models, the list that AppSecondPage's grid shows.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;

import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Application class holding process-wide setup and the network callbacks that fill the shared
 * FilesVariableData fields.
 */
public class AppClass extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static AppClass instance;
    SharedPreferences sharedPref;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        // The preference file name is used as is. Both counters go back to 0 on every process
        // start.
        sharedPref = getSharedPreferences("SpeakCallerName", MODE_PRIVATE);
        sharedPref.edit().putInt("counterInterstitial", 0).apply();
        sharedPref.edit().putInt("counterInterstitial2nd", 0).apply();

        // Created on the main thread in onCreate, so it is bound to the main looper; both
        // runOnUiThread methods need onCreate to have run first.
        handler = new Handler();

        instance = this;
        MultiDex.install(this);

        // Both calls are asynchronous, and Retrofit delivers their callbacks on the main thread
        // after onCreate returns. MobileAds.initialize below therefore gets the ad_appid that
        // FilesVariableData held at startup, not the one parseAdSettings stores later.
        fetchAdSettings();
        fetchPromoApps();

        AudienceNetworkAds.initialize(this);

        MobileAds.initialize(this, FilesVariableData.ad_appid);


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here makes classes from
        // secondary dex files loadable by the time onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Synchronized on the class; it only reads the reference set in onCreate.
     */
    public static synchronized AppClass getInstance() {
        return instance;
    }

    Handler handler;

    public void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * delayTime is in milliseconds, as Handler.postDelayed expects.
     */
    public void runOnUiThreadDelay(Runnable runnable, long delayTime) {
        handler.postDelayed(runnable, delayTime);
    }


    /**
     * Expects {"array": [...]}, each element carrying PackageName and the ad keys. Only elements
     * matching this app's package assign values; if several match, the last one wins, and if none
     * does, the fields keep their earlier values. A missing key throws JSONException and stops the
     * loop, but fields assigned before it keep their new values.
     */
    private void parseAdSettings(String response) {

        try {
            JSONObject j = new JSONObject(response);
            JSONArray jsonArray = j.getJSONArray("array");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String packName = jsonObject.getString("PackageName");

                if (packName.equals(getPackageName())) {


                        FilesVariableData.fb_inter1 = jsonObject.getString("fbinter1");
                        FilesVariableData.fb_inter2 = jsonObject.getString("fbinter2");
                        FilesVariableData.fb_inter3 = jsonObject.getString("fbinter3");
                        FilesVariableData.fb_inter4 = jsonObject.getString("fbinter4");


                        FilesVariableData.fb_native1 = jsonObject.getString("fbnative1");
                        FilesVariableData.fb_banner1 = jsonObject.getString("fbbanner1");

                        FilesVariableData.fb_nativebanner1 = jsonObject.getString("fbnativebanner1");
                        FilesVariableData.fb_nativebanner2 = jsonObject.getString("fbnativebanner2");
                        FilesVariableData.fb_nativebanner3 = jsonObject.getString("fbnativebanner3");
                        FilesVariableData.fb_nativebanner4 = jsonObject.getString("fbnativebanner4");


                        FilesVariableData.ad_inter1 = jsonObject.getString("ad_inter1");
                        FilesVariableData.ad_inter2 = jsonObject.getString("ad_inter2");
                    FilesVariableData.ad_inter3 = jsonObject.getString("ad_inter3");
                        FilesVariableData.ad_banner1 = jsonObject.getString("ad_banner1");
                        FilesVariableData.ad_appid = jsonObject.getString("ad_appid");


                        // org.json getBoolean accepts a JSON boolean or the strings "true" and
                        // "false"; any other value throws.
                        FilesVariableData.isshow = jsonObject.getBoolean("isshow");
                    FilesVariableData.splashinter = jsonObject.getBoolean("splashinter");
                    FilesVariableData.game = jsonObject.getBoolean("game");
                    FilesVariableData.first_page = jsonObject.getBoolean("first_page");
                    FilesVariableData.last_page = jsonObject.getBoolean("last_page");
                    Log.e("Adsss", String.valueOf(FilesVariableData.last_page));

                }


            }

            // Runs after the loop even when no element matched, using whatever the flags and ids
            // then hold.
            if (FilesVariableData.splashinter) {
                if (FilesVariableData.ad_inter1 != null) {
                    // The new object is discarded; the next lines rely on the static
                    // admobmanager.mInterstitialAd being set up by this call.
                    new admobmanager(this);


                    // The listener is attached before requestNewInterstitial, so a load that
                    // completes at once still reaches it.
                    admobmanager.mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            if (FilesVariableData.first_page){
                                Intent intent = new Intent(AppClass.this, AppSecondPage.class);
                                // NEW_TASK is needed because this starts an activity from the
                                // application context rather than from an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }else {

                                Intent intent = new Intent(AppClass.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Log.e("hhhh", String.valueOf(i));

                        }

                        @Override
                        public void onAdLoaded() {


                        }
                    });

                    admobmanager.requestNewInterstitial();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("Catchhh1111", e.getMessage());

        }
    }


    /**
     * Expects a root object with app_policy, app_moreapp and a data array of {appName, appIcon,
     * appPackageName}. Entries are appended, so parsing a second reply would add duplicates. A
     * missing key in one item stops the loop, and the items added before it remain.
     */
    private void parsePromoApps(String response) {

        try {
            JSONObject jsonRootObject = new JSONObject(response);
            FilesVariableData.app_policy = jsonRootObject.getString("app_policy");
            FilesVariableData.app_moreapp = jsonRootObject.getString("app_moreapp");

            JSONArray jsonArray = jsonRootObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String appName = jsonObject.getString("appName");
                String appIcon = jsonObject.getString("appIcon");
                String appPackageName = jsonObject.getString("appPackageName");
                Log.e("Respo", appName);

                LocalAds localAds = new LocalAds();

                localAds.setAppIcon(appIcon);
                localAds.setAppName(appName);
                localAds.setAppPackageName(appPackageName);

                // The shared static list that AppSecondPage passes to AdapterListt; rows appear
                // there once the adapter counts them.
                FilesVariableData.models.add(localAds);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Retrofit client per call. ScalarsConverterFactory hands back the raw body as a
     * String, which parsePromoApps then parses itself. Unsuccessful responses are ignored.
     */
    private void fetchPromoApps() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(FilesVariableData.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        CallUrls api = retrofit.create(CallUrls.class);
        Call<String> call = api.getPromoApps(getPackageName());
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Logs the body before the success check, so a failed response logs "null" here.
                Log.i("Responsestringddd", String.valueOf(response.body()));

                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        Log.i("onSuccess", response.body());
                        parsePromoApps(response.body());


                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");

                    }
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("WEEE", t.getMessage());

            }
        });

    }

    /**
     * Same request pattern as fetchPromoApps. A network failure is ignored silently, leaving the
     * FilesVariableData values as they were at startup.
     */
    private void fetchAdSettings() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(FilesVariableData.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        CallUrls api = retrofit.create(CallUrls.class);
        Call<String> call = api.getAdSettings(getPackageName());
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {


                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        Log.i("onSuccess", response.body());
                        parseAdSettings(response.body());


                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");

                    }
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }



    /**
     * True only when all three permissions (storage read, fine location, storage write) are
     * granted.
     */
    private boolean isAllPermGiven() {
        return (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        );
    }
}
