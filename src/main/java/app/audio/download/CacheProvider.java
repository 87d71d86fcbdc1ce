package app.audio.download;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheProvider extends Lambda implements Function0 {
    // 0: download cache in the external files dir, 1: size-limited cache in the cache dir
    public final int cacheType;

    public CacheProvider(int cacheType) {
        super(0);
        this.cacheType = cacheType;
    }

    /**
     * The two instances share the one database provider but point at separate directories.
     */
    public static final CacheProvider downloadProvider = new CacheProvider(0);
    public static final CacheProvider simpleProvider = new CacheProvider(1);

    @Override
    public final Object invoke() {
        switch (cacheType) {
            case 0:
                // Downloads go in external files storage, and the no-op evictor is used with no size
                // limit given.
                File downloadContentDirectory = new File(PlayerDependencies.appContext.getExternalFilesDir(null), "downloads");
                return new SimpleCache(
                        downloadContentDirectory,
                        new NoOpCacheEvictor(),
                        PlayerDependencies.databaseProvider
                );
            case 1:
                // The cache is capped at 20971520 bytes, which is 20 × 1024 × 1024, or 20 MiB. It
                // has a folder of its own: the cache deletes any file in its folder it did not
                // write.
                return new SimpleCache(
                        new File(PlayerDependencies.appContext.getCacheDir(), "media"),
                        new LeastRecentlyUsedCacheEvictor(20971520L),
                        PlayerDependencies.databaseProvider
                );
        }
        // Any cacheType other than 0 or 1 throws here, since throwing null raises a
        // NullPointerException.
        throw null;
    }
}
