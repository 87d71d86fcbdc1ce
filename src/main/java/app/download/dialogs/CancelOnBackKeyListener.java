/*
 * Back-key handler for a DownloadDialog. When Back is released, it tells the dialog's progress
 * listener to cancel and shows a short cancelled toast. It returns false in every case, so the
 * event still goes on to the dialog's default key handling.
 */
package app.download.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.ui.base.ToastUtils;

import com.synevio.holyquran.R;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CancelOnBackKeyListener implements DialogInterface.OnKeyListener {

	public final DownloadDialog owner;

	@Override public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		DownloadDialog owner = this.owner;
		Intrinsics.checkNotNullParameter(owner, "this$0");
		// A press sends a key-down and a key-up; only the key-up cancels.
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		owner.getProgressListener().onCancel();
		FragmentActivity activity = owner.getActivity();
		// getActivity is null once the fragment is detached; the cancel has already run, so only
		// the toast is skipped.
		if (activity != null) {
			ToastUtils.showShortToast(activity, R.string.cancelled);
		}
		return false;
	}

	public CancelOnBackKeyListener(DownloadDialog owner) {
		this.owner = owner;
	}
}
