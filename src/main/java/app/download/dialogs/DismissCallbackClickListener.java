/*
 * Button handler that runs the ConfirmDialog's onConfirm callback when one is set; it does not
 * dismiss the dialog itself.
 */
package app.download.dialogs;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DismissCallbackClickListener implements DialogInterface.OnClickListener {

	public final ConfirmDialog owner;

	@Override public final void onClick(DialogInterface dialog, int which) {
		ConfirmDialog owner = this.owner;
		Intrinsics.checkNotNullParameter(owner, "this$0");
		Function0<Unit> onConfirm = owner.onConfirm;
		// With no callback set, the click does nothing here.
		if (onConfirm != null) {
			onConfirm.invoke();
		}
	}

	public DismissCallbackClickListener(ConfirmDialog owner) {
		this.owner = owner;
	}
}
