/*
 * Base fragment that inflates the layout named by getLayoutId and toggles a loading spinner and a
 * connection-error panel through PopupFactory. Both views are looked up in the host activity, not
 * in the fragment, so the activity layout must contain them. A retry button found in onCreate gets
 * a RetryClickListener, which hides the error panel and calls showLoading again; subclasses may
 * override showLoading.
 */
package app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.common.PopupFactory;

public abstract class BaseLoadingFragment extends Fragment {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public abstract int getLayoutId();

    /**
     * Throws if the fragment has no activity or either view is missing, because checkNotNull
     * rejects null.
     */
    public void showLoading() {
        Activity activity = getActivity();
        ProgressBar loadingView = activity == null ? null : (ProgressBar) activity.findViewById(com.synevio.holyquran.R.id.loadingView);
        Intrinsics.checkNotNull(loadingView);
        PopupFactory.show(loadingView);
        Activity errorActivity = getActivity();
        ConstraintLayout errorView = errorActivity == null ? null : (ConstraintLayout) errorActivity.findViewById(com.synevio.holyquran.R.id.connectionErrorView);
        Intrinsics.checkNotNull(errorView);
        PopupFactory.hide(errorView);
    }

    /**
     * Always hides the spinner, so showError(false) just ends loading, while showError(true) also
     * shows the error panel.
     */
    public final void showError(boolean isError) {
        Activity activity = getActivity();
        ProgressBar loadingView = activity == null ? null : (ProgressBar) activity.findViewById(com.synevio.holyquran.R.id.loadingView);
        Intrinsics.checkNotNull(loadingView);
        PopupFactory.hide(loadingView);
        if (isError) {
            Activity errorActivity = getActivity();
            ConstraintLayout errorView = errorActivity == null ? null : (ConstraintLayout) errorActivity.findViewById(com.synevio.holyquran.R.id.connectionErrorView);
            Intrinsics.checkNotNull(errorView);
            PopupFactory.show(errorView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment's own view does not exist yet in onCreate, so only a button already in the
        // activity layout can be wired here; a missing activity or button is skipped without
        // error.
        Activity activity = getActivity();
        if (activity != null) {
            MaterialButton retryButton = (MaterialButton) activity.findViewById(com.synevio.holyquran.R.id.retryButton);
            if (retryButton != null) {
                retryButton.setOnClickListener(new RetryClickListener(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(getLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(layoutId, container, false)");
        return view;
    }
}
