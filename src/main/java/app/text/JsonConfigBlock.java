/*
 * A one-argument function used as a configuration block for a kotlinx.serialization JsonBuilder.
 * It sets only prettyPrint, to the flag captured at construction, and returns Unit.
 */
package app.text;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonConfigBlock extends Lambda implements Function1 {
    public final boolean prettyPrint;

    @Override
     public Object invoke(Object builder) {
        JsonBuilder jsonBuilder = (JsonBuilder)builder;
        // Throws NullPointerException if the builder is null.
        Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
        jsonBuilder.setPrettyPrint(this.prettyPrint);
        return Unit.INSTANCE;
    }

    public JsonConfigBlock(boolean prettyPrint) {
        // Declares the lambda's arity as one argument.
        super(1);
        this.prettyPrint = prettyPrint;
    }

}
