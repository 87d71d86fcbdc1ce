package app.audio.download;

import android.content.pm.PackageManager;
import android.os.Build;

import app.strings.StringUtils;
import app.util.AppUtils;

import b.f.b.b.j2.c;
import b.f.b.b.q2.q;
import b.f.b.b.w2.i0.v;
import b.f.b.b.w2.u;
import b.f.b.b.x2.j0;

import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;

import k.r.c.j_2;

/**
 * Shared objects for audio downloads and playback: user agent, database provider and caches.
 */
public final class PlayerDependencies {

    public static final PlayerDependencies instance = new PlayerDependencies();

    public static final MushafApplication appContext = MushafApplication.Companion.getAppContext();
    public static final c databaseProvider =
            new c(appContext);
    /**
     * Shaped like "<app name>/<version> (Linux;Android <release>) ExoPlayerLib/2.15.0".
     */
    public static final String userAgent;
    /**
     * Both caches are lazy, so no cache directory is opened until the first use.
     */
    public static final k.d downloadCache;
    public static final k.d simpleCache;
    public static final q dataSourceFactory;

    static {
        String appName = appContext.getString(R.string.app_name);
        int sdkInt = j0.a_4;
        // If the package lookup fails, "?" stays as the version in the user agent.
        String versionName = "?";
        try {
            String packageName = appContext.getPackageName();
            versionName = appContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        String release = Build.VERSION.RELEASE;
        // "<app name>/<version> (Linux;Android <release>) ExoPlayerLib/2.15.0"
        String agent = StringUtils.newBuilder(
                        StringUtils.lengthPlus(release,
                                StringUtils.lengthPlus(versionName,
                                        StringUtils.lengthPlus(appName, 38))),
                        appName, "/", versionName, " (Linux;Android ")
                .append(release).append(") ").append("ExoPlayerLib/2.15.0").toString();
        j_2.d(agent, "getUserAgent(context, context.getString(R.string.app_name))");
        userAgent = agent;
        downloadCache =
                AppUtils.lazy(CacheProvider.downloadProvider);
        simpleCache =
                AppUtils.lazy(CacheProvider.simpleProvider);
        // Building the factory forces the download cache to be created, which means it exists as
        // soon as this class is loaded.
        dataSourceFactory =
                new q(appContext, databaseProvider,
                        (v) ((k.h_2) downloadCache).getValue(),
                        new u(userAgent));
    }
}
