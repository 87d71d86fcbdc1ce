package app.download.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Negative button handler. Its only action is the owner's dismissInternal call with both flags false.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {

	public final ConfirmDialog owner;

	@Override public final void onClick(DialogInterface dialog, int which) {
		DialogFragment owner = this.owner;
		Intrinsics.checkNotNullParameter(owner, "this$0");
		owner.dismiss();
	}

	public NegativeClickListener(ConfirmDialog owner) {
		this.owner = owner;
	}
}
