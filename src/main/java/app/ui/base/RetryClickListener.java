/*
 * Click handler for the retry button that hides the connection-error panel and restarts loading on
 * the owning fragment.
 */
package app.ui.base;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevio.holyquran.R;

import app.common.PopupFactory;
import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {

    public final BaseLoadingFragment fragment;

    public RetryClickListener(BaseLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseLoadingFragment baseLoadingFragment = this.fragment;
        Intrinsics.checkNotNullParameter(baseLoadingFragment, "this$0");
        Activity activity = baseLoadingFragment.getActivity();
        ConstraintLayout errorView;
        if (activity == null) {
            errorView = null;
        } else {
            errorView = (ConstraintLayout) activity.findViewById(R.id.connectionErrorView);
        }
        // Throws if the fragment has no activity or the activity lacks the error panel.
        // showLoading, which the subclass may override, then brings the spinner back.
        Intrinsics.checkNotNull(errorView);
        PopupFactory.hide(errorView);
        baseLoadingFragment.showLoading();
    }
}
