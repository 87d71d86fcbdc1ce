/*
 * Holds one Kotlin single-argument function, fixed at construction and exposed unchanged.
 */
package app.util.listener;

import kotlin.jvm.functions.Function1;

public final class CallbackAdapter {
    public final  Function1 callback;
    public CallbackAdapter(Function1 callback) {
        this.callback = callback;
    }



}
