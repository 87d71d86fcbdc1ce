package app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import g.n.c.m_2;

import k.r.c.j_2;

import app.common.PopupFactory;

/**
 * Base fragment that inflates the layout from getLayoutId() and switches between a loading view
 * and a connection error view in the host activity.
 */
public abstract class BaseLoadingFragment extends m_2 {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public abstract int getLayoutId();

    /**
     * Shows loading and hides the error view. Both views are looked up in the activity, and the
     * checks throw if either is missing or the fragment is detached.
     */
    public void showLoading() {
        Activity activity = p();
        ProgressBar loadingView = activity == null ? null : (ProgressBar) activity.findViewById(com.synevio.holyquran.R.id.loadingView);
        j_2.c(loadingView);
        PopupFactory.show(loadingView);
        Activity errorActivity = p();
        ConstraintLayout errorView = errorActivity == null ? null : (ConstraintLayout) errorActivity.findViewById(com.synevio.holyquran.R.id.connectionErrorView);
        j_2.c(errorView);
        PopupFactory.hide(errorView);
    }

    /**
     * Always hides the loading view; the error view is shown only when isError is true, and is
     * left as it was otherwise.
     */
    public final void showError(boolean isError) {
        Activity activity = p();
        ProgressBar loadingView = activity == null ? null : (ProgressBar) activity.findViewById(com.synevio.holyquran.R.id.loadingView);
        j_2.c(loadingView);
        PopupFactory.hide(loadingView);
        if (isError) {
            Activity errorActivity = p();
            ConstraintLayout errorView = errorActivity == null ? null : (ConstraintLayout) errorActivity.findViewById(com.synevio.holyquran.R.id.connectionErrorView);
            j_2.c(errorView);
            PopupFactory.show(errorView);
        }
    }

    @Override
    public void X(Bundle savedInstanceState) {
        super.X(savedInstanceState);
        // The retry button is optional here; if the activity or the button is absent, no listener
        // is set.
        Activity activity = p();
        if (activity != null) {
            MaterialButton retryButton = (MaterialButton) activity.findViewById(com.synevio.holyquran.R.id.retryButton);
            if (retryButton != null) {
                retryButton.setOnClickListener(new RetryClickListener(this));
            }
        }
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        j_2.e(inflater, "inflater");
        // attachToRoot is false, so the parent container attaches the view itself.
        View inflate = inflater.inflate(getLayoutId(), viewGroup, false);
        j_2.d(inflate, "inflater.inflate(layoutId, container, false)");
        return inflate;
    }
}
