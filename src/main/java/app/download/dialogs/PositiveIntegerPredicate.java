/*
 * Stateless RxJava filter that passes integers above zero and drops zero and negatives; a null
 * fails the not-null check with an exception.
 */
package app.download.dialogs;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class PositiveIntegerPredicate implements Predicate {

	public static final PositiveIntegerPredicate INSTANCE = new PositiveIntegerPredicate();

	@Override public final boolean test(Object value) {
		Integer integer = (Integer) value;
		Intrinsics.checkNotNullParameter(integer, "it");
		return integer.intValue() > 0;
	}
}
