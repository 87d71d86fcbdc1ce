package app.download.dialogs;

import android.content.DialogInterface;

import g.n.c.l_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Negative button handler. Its only action is the owner's N0 call with both flags false.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {

	public final ConfirmDialog owner;

	@Override public final void onClick(DialogInterface dialog, int which) {
		l_2 owner = this.owner;
		ConfirmDialog.ConfirmDialogCompanion companion = ConfirmDialog.Companion;
		Intrinsics.checkNotNullParameter(owner, "this$0");
		owner.N0(false, false);
	}

	public NegativeClickListener(ConfirmDialog owner) {
		this.owner = owner;
	}
}
