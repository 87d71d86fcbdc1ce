package app.audio.download;

import app.util.AppUtils;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared objects for audio downloads and playback: user agent, database provider and caches.
 */
public final class PlayerDependencies {

    public static final PlayerDependencies instance = new PlayerDependencies();

    public static final MushafApplication appContext = MushafApplication.Companion.getAppContext();
    public static final ExoDatabaseProvider databaseProvider =
            new ExoDatabaseProvider(appContext);
    /**
     * Shaped like "<app name>/<version> (Linux;Android <release>) ExoPlayerLib/<version>".
     */
    public static final String userAgent;
    /**
     * Both caches are lazy, so no cache directory is opened until the first use.
     */
    public static final Lazy downloadCache;
    public static final Lazy simpleCache;
    public static final DownloadManager downloadManager;

    static {
        // If the package lookup fails, "?" stays as the version in the user agent.
        String agent = Util.getUserAgent(appContext, appContext.getString(R.string.app_name));
        Intrinsics.checkNotNullExpressionValue(agent, "getUserAgent(context, context.getString(R.string.app_name))");
        userAgent = agent;
        downloadCache =
                AppUtils.lazy(CacheProvider.downloadProvider);
        simpleCache =
                AppUtils.lazy(CacheProvider.simpleProvider);
        // Building the manager forces the download cache to be created, which means it exists as
        // soon as this class is loaded.
        downloadManager =
                new DownloadManager(appContext, databaseProvider,
                        (SimpleCache) downloadCache.getValue(),
                        new DefaultHttpDataSource.Factory().setUserAgent(userAgent),
                        Runnable::run);
    }
}
