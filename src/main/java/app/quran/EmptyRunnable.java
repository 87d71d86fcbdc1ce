package app.quran;

/**
 * Has one shared instance; running it reads HomeFragment.pageCode and has no other effect.
 */
public final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable instance = new EmptyRunnable();

    @Override
    public final void run() {
        // The value is read and then discarded.
        int pageCode = HomeFragment.pageCode;
    }
}
