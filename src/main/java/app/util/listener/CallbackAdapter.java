package app.util.listener;

import b.f.b.d.a0.e;

import k.r.b.l_2;

public final class CallbackAdapter implements e.b_2 {
    public final  l_2 callback;
    /**
     * The callback is kept as given and never null-checked here.
     */
    public CallbackAdapter(l_2 callback) {
        this.callback = callback;
    }



}
