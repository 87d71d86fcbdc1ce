package app.download.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import app.ui.base.ToastUtils;

import com.synevio.holyquran.R;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class WaitOnBackKeyListener implements DialogInterface.OnKeyListener {

	public final LoadingDialog owner;

	@Override public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Fragment owner = this.owner;
		Intrinsics.checkNotNullParameter(owner, "this$0");
		boolean handled;
		// Back is consumed so the loading dialog stays open. A toast explains the wait.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Context context = owner.getContext();
			// With no context, the toast is skipped but the key is still consumed. The key-down and
			// key-up of one press show one toast.
			if (context != null && event.getAction() == KeyEvent.ACTION_UP) {
				ToastUtils.showShortToast(context, R.string.wait);
			}
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

	public WaitOnBackKeyListener(LoadingDialog owner) {
		this.owner = owner;
	}
}
