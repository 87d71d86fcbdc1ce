package app.di;

import com.synevio.holyquran.framework.api.QuranCloudAPI;

import java.util.Objects;

import k.r.c.j_2;

import m.c0;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP client and Retrofit service for the Quran Cloud API.
 */
public final class QuranApiProvider implements j.a.a {
    public final AppModule module;

    @Override
    public Object get() {
        AppModule module = this.module;
        Objects.requireNonNull(module);
        // BASIC level logs the request line and response status, not headers or bodies.
        m.o0.a loggingInterceptor = new m.o0.a(null, 1);
        m.o0.a.a_2 level = m.o0.a.a_2.BASIC;
        j_2.f(level, "<set-?>");
        loggingInterceptor.b_4 = level;
        c0.a builder = new c0.a();
        j_2.f(loggingInterceptor, "interceptor");
        builder.c_3.add(loggingInterceptor);
        // Set after the interceptor is added; the builder is turned into a client only once all
        // settings are applied.
        builder.f = true;

        c0 client = new c0(builder);

        // Retrofit requires the base URL to end with a slash so relative endpoint paths resolve
        // under v1.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.alquran.cloud/v1/").client(client)
                .addCallAdapterFactory(new b.g.a.a.a.a.c(null))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Object create = retrofit.create(QuranCloudAPI.class);
        // Only checks the created service is not null before it is returned.
        j_2.d(create, "retrofit.create(QuranCloudAPI::class.java)");
        return (QuranCloudAPI) create;
    }

    public QuranApiProvider(AppModule appModule) {
        this.module = appModule;
    }
}
