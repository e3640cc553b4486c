/*
 * Builds a single Retrofit instance on first use and hands the same one to every caller. It
 * targets Constant.BASE_URL, uses Gson to turn response bodies into the model classes, and
 * delivers callbacks through a main-looper Handler.
 */
package techno.info.kurtidesignapp.webapi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import techno.info.kurtidesignapp.util.Constant;

public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Later calls skip this block, so every service made from the client shares these
        // settings.
        if (retrofit == null) {
            // Answers come back on the main thread, where the gallery touches its views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
