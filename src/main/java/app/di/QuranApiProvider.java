/*
 * Builds the Retrofit implementation of QuranCloudAPI: an OkHttp client with basic logging and
 * retries on connection failure, Gson for JSON bodies, and a coroutine call adapter. Each get
 * builds a new client and Retrofit instance, so sharing depends on the caching wrapper
 * AppComponentImpl puts around this provider.
 */
package app.di;

import com.synevio.holyquran.framework.api.QuranCloudAPI;

import java.util.Objects;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Provider;

public final class QuranApiProvider implements Provider {
    public final AppModule module;

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only request and response lines, with status, size and timing, and no headers
        // or bodies.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        // Throws NullPointerException naming the parameter if the value is null. The same check
        // guards the interceptor and the created API below.
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        loggingInterceptor.setLevel(level);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Intrinsics.checkNotNullParameter(loggingInterceptor, "interceptor");
        builder.addInterceptor(loggingInterceptor);
        builder.retryOnConnectionFailure(true);

        OkHttpClient client = builder.build();

        // Retrofit requires the base URL to end with a slash so relative endpoint paths resolve
        // under v1.
        // The system property holyquran.api.url, when set, points the app at another server (e.g.
        // a local stand-in).
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("holyquran.api.url", "https://api.alquran.cloud/v1/")).client(client)
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Returns a runtime proxy whose annotated methods become HTTP calls resolved against the
        // base URL.
        QuranCloudAPI api = retrofit.create(QuranCloudAPI.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(QuranCloudAPI::class.java)");
        return api;
    }

    public QuranApiProvider(AppModule appModule) {
        this.module = appModule;
    }
}
