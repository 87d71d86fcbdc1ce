package app.download.dialogs;

import i.a.h.c;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyStringPredicate implements c {

	public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

	@Override public final boolean a(Object value) {
		String text = (String) value;
		DownloadDialog.DownloadDialogCompanion companion = DownloadDialog.Companion;
		Intrinsics.checkNotNullParameter(text, "it");
		// Only the exact empty string fails. Whitespace such as " " passes.
		return !Intrinsics.areEqual(text, "");
	}
}
