/*
 * Runs the app's splash screen. It starts OneSignal push setup, reports the install to a server on
 * the first launch, optionally builds and loads the splash interstitial, and starts an 8-second
 * countdown. When the countdown ends, it shows the interstitial if the ad has loaded, with a
 * progress dialog for about a second beforehand. The ad's close listener then opens the next
 * screen. If the ad has not loaded, the countdown opens the next screen itself. The next screen is
 * AppSecondPage when FilesVariableData.first_page is set, and MainActivity otherwise.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.onesignal.OneSignal;

import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.MainActivity;
import obvevik.videoplayer.simpleplayer.hdvidplayer.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SplashScree extends Activity {

    public static final String mypreference = "myprefadmob";
    ProLoadData pd;
    /**
     * Key of the boolean first-launch flag in the preferences file named after the package.
     */
    private static String INSTALL_PREF = "new_install";
    SplashInterstitial ad;
    SharedPreferences sharedpreferences;
    /**
     * Assigned in onCreate before it returns, which onDestroy relies on when it cancels the timer.
     */
    CountDownTimer countdown = null;

    boolean isInternetPresent;
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Returns false only on the first call for this install, then true. The flag is saved with
     * commit, which writes synchronously, so it is stored before reportInstall starts.
     */
    public static boolean checkNewInstall(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);

        // Defaults to false when the key is absent, so a fresh install reads false here.
        boolean isNewInstall = sp.getBoolean(INSTALL_PREF, false);
        if(!isNewInstall) {
            SharedPreferences.Editor e = sp.edit();
            e.putBoolean(INSTALL_PREF, true);
            e.commit();
            return isNewInstall;
        }
        return isNewInstall;

    }

    // Reports this package to the server; called on the first launch only
    private void reportInstall() {
        // ScalarsConverterFactory lets the call hand back the raw response body as a String.
        Retrofit retrofitobj = new Retrofit.Builder()
                .baseUrl(FilesVariableData.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        CallUrls api = retrofitobj.create(CallUrls.class);
        // Sends this app's package name; enqueue runs the request asynchronously and reports back
        // through the callback below.
        Call<String> call = api.postInstall(getPackageName());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Logs the body whenever one is present, then logs it again under onSuccess if the
                // status is 2xx.
                if (response.body() != null) {
                    Log.i("Responsestring", response.body());
                }

                if (response.isSuccessful()) {

                    if (response.body() != null) {

                        Log.i("onSuccess", response.body());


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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // OneSignal shows push messages that arrive while the app is in the foreground as system
        // notifications, and unsubscribes the device when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        if (!checkNewInstall(SplashScree.this)) {
            reportInstall();
        }

        // Used only by the countdown, which shows it for one second before the ad appears.
        pd = new ProLoadData(this);


        // The ad and its listener are set up only when the splash interstitial is enabled; the
        // countdown below runs either way.
        if (FilesVariableData.splashinter) {
            ad = new SplashInterstitial(getApplicationContext());
            // The listener goes on the static ad that the SplashInterstitial constructor just
            // created.
            SplashInterstitial.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Only logs the error code; isLoaded stays false, so the countdown navigates
                    // directly when it ends.
                    Log.e("hhhh", String.valueOf(i));
                }

                @Override
                public void onAdClosed() {
                    // When the ad is shown, navigation happens only here, after the user closes
                    // it, because the countdown's loaded branch opens no screen.
                    if(FilesVariableData.first_page){
                        Intent i = new Intent(SplashScree.this, AppSecondPage.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        SplashScree.this.finish();
                    }
                    else {
                        Intent i = new Intent(SplashScree.this, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        SplashScree.this.finish();

                    }
                }


            });
            // Starts a load; the constructor also starts one when FilesVariableData.isshow is set.
            SplashInterstitial.requestNewInterstitial();
        }

            // Runs 8000 ms with 100 ms ticks, but onTick does nothing, so only onFinish matters, 8
            // seconds after onCreate.
            countdown = new CountDownTimer(8000,100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    try {

                        // Throws NullPointerException if no interstitial was ever created, and the
                        // catch below turns that into direct navigation.
                        if (SplashInterstitial.mInterstitialAd.isLoaded()) {
                            pd.show();
                            // The ad is shown one second after the dialog appears, and the dialog
                            // is dismissed right after show is called.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SplashInterstitial.mInterstitialAd.show();
                                    pd.dismiss();

                                }
                            }, 1000);
                        } else {
                            if (FilesVariableData.first_page){
                                Intent i = new Intent(SplashScree.this, AppSecondPage.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                countdown.cancel();
                                SplashScree.this.finish();
                            }
                            else {
                                Intent i = new Intent(SplashScree.this, MainActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                SplashScree.this.finish();
                                countdown.cancel();
                                SplashScree.this.finish();
                            }
                        }
                    } catch (Exception e) {
                        if (FilesVariableData.first_page){
                            Intent i = new Intent(SplashScree.this, AppSecondPage.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            countdown.cancel();
                            SplashScree.this.finish();
                        }
                        else{
                            Intent i = new Intent(SplashScree.this, MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            SplashScree.this.finish();
                            countdown.cancel();
                            SplashScree.this.finish();
                        }
                    }
                }
            }.start();
        }

    @Override
    public void onStart() {
        super.onStart();

    }



    @Override
    public void onPause() {
        super.onPause();

    }

    // Leaving the splash before the countdown ends stops it, so it opens nothing afterwards.
    @Override
    public void onDestroy() {
        super.onDestroy();
        countdown.cancel();
    }

    /**
     * True only if all three permissions are granted.
     */
    private boolean isAllPermGiven() {
        int per1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int per2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int per3 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return per1 == PackageManager.PERMISSION_GRANTED && per2 == PackageManager.PERMISSION_GRANTED && per3 == PackageManager.PERMISSION_GRANTED;
    }
    }
