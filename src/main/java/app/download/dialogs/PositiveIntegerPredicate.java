package app.download.dialogs;

import i.a.h.c;

import kotlin.jvm.internal.Intrinsics;

public final class PositiveIntegerPredicate implements c {

	public static final PositiveIntegerPredicate INSTANCE = new PositiveIntegerPredicate();

	@Override public final boolean a(Object value) {
		Integer integer = (Integer) value;
		DownloadDialog.DownloadDialogCompanion companion = DownloadDialog.Companion;
		Intrinsics.checkNotNullParameter(integer, "it");
		// Zero and negatives fail. A null value throws in the null check instead.
		return integer.intValue() > 0;
	}
}
