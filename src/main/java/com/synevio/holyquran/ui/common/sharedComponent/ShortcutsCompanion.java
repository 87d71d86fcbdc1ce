/*
 * Carries no fields or behaviour; ShortcutsActivity holds one as its Companion.
 */
package com.synevio.holyquran.ui.common.sharedComponent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShortcutsCompanion {
    public ShortcutsCompanion(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
