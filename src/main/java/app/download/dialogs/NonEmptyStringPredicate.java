/*
 * Stateless RxJava filter that passes every string except the empty one, so whitespace-only
 * strings still pass.
 */
package app.download.dialogs;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyStringPredicate implements Predicate {

	public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

	@Override public final boolean test(Object value) {
		String text = (String) value;
		Intrinsics.checkNotNullParameter(text, "it");
		return !Intrinsics.areEqual(text, "");
	}
}
