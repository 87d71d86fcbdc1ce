/*
 * Builds the SimpleCache behind MushafApplication.playerCache, in a "cache" folder under the app's
 * external files directory and indexed through the shared database provider. It reads both from
 * MushafApplication, so invoke must run only after onCreate.
 */
package com.synevio.holyquran.ui.common.sharedComponent;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerCacheFactory extends Lambda implements Function0 {
    public static final PlayerCacheFactory instance = new PlayerCacheFactory();

    public PlayerCacheFactory(){
        super(0);
    }

    @Override
    public Object invoke()
    {
        SimpleCache simpleCache;

        File cacheDir = new File(MushafApplication.Companion

                .getAppContext().getExternalFilesDir(null), "cache");
        ExoDatabaseProvider databaseProvider = MushafApplication.databaseProvider;
        // The evictor caps the cache at 80 × 1024 × 1024 = 83,886,080 bytes and drops the least
        // recently used content beyond that.
        simpleCache = new SimpleCache(
                cacheDir,
                new LeastRecentlyUsedCacheEvictor(80 * 1024 * 1024),
                databaseProvider);
        return simpleCache;
    }
}
