package app.audio.download;

import b.f.b.b.w2.i0.s;
import b.f.b.b.w2.i0.t;
import b.f.b.b.w2.i0.v;

import java.io.File;

import k.r.b.a;
import k.r.c.k_2;

public final class CacheProvider extends k_2 implements a {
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
    public final Object b() {
        switch (cacheType) {
            case 0:
                // Downloads go in external files storage, and the t evictor is used with no size
                // limit given.
                File downloadContentDirectory = new File(PlayerDependencies.appContext.getExternalFilesDir(null), "downloads");
                return new v(
                        downloadContentDirectory,
                        new t(),
                        PlayerDependencies.databaseProvider
                );
            case 1:
                // The cache directory is capped at 20971520 bytes, which is 20 × 1024 × 1024, or
                // 20 MiB.
                return new v(
                        PlayerDependencies.appContext.getCacheDir(),
                        new s(20971520L),
                        PlayerDependencies.databaseProvider
                );
        }
        // Any cacheType other than 0 or 1 throws here, since throwing null raises a
        // NullPointerException.
        throw null;
    }
}
