/*
 * Fades the image to full transparency over 450 ms. Only alpha changes, so the view keeps its
 * place in the layout.
 */
package app.quran.reader.controls;

import android.widget.ImageView;

public final class FadeOutRunnable implements Runnable {
    public final ImageView view;

    @Override
    public final void run() {
        view.animate().alpha(0.0F).setDuration(450).start();
    }

    public FadeOutRunnable(ImageView view) {
        this.view = view;
    }
}
