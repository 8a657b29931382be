package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server at FilesVariableData.BASE_URL. Each call names the app by its package.
 */
public interface CallUrls {

    /** The ad settings: {"array": [{"PackageName": ..., the ids and flags}]}. */
    @GET("ads")
    Call<String> getAdSettings(@Query("package") String packageName);

    /** The promo list: {"app_policy", "app_moreapp", "data": [{"appName", "appIcon", "appPackageName"}]}. */
    @GET("apps")
    Call<String> getPromoApps(@Query("package") String packageName);

    /** Counts one first install of the package. */
    @FormUrlEncoded
    @POST("install")
    Call<String> postInstall(@Field("package") String packageName);
}
