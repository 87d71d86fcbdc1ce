package app.text;

import k.r.b.l_2;
import k.r.c.j_2;
import k.r.c.k_2;

/**
 * Config block that applies the stored pretty-print flag to the JSON builder passed to it.
 */
public final class JsonConfigBlock extends k_2 implements l_2 {
    public final boolean prettyPrint;

    @Override
     public Object invoke(Object builder) {
        l.b.i.c jsonBuilder = (l.b.i.c)builder;
        j_2.e(jsonBuilder, "$this$Json");
        jsonBuilder.b = this.prettyPrint;
        return k.l_2.a;
    }

    public JsonConfigBlock(boolean prettyPrint) {
        // Arity 1: the block takes the builder as its single argument.
        super(1);
        this.prettyPrint = prettyPrint;
    }

}
