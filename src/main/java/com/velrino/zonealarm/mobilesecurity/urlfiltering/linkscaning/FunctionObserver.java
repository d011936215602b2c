package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import androidx.lifecycle.Observer;

import kk.n_2;
import kk.t_2;

/**
 * Adapts a function to a LiveData Observer. equals and hashCode go by the wrapped function, so two
 * observers wrapping the same function compare equal.
 */
final class FunctionObserver implements Observer , n_2 {
    private final jk.l_2 function;
    
    FunctionObserver(jk.l_2 function) {
        super();
        t_2.f(function, "function");
        this.function = function;
    }
    
    @Override
    public final void onChanged(Object value) {
        function.i(value);
    }
    
    @Override
    public final uj.e_2<?> c() {
        return function;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Observer) || !(other instanceof n_2)) {
            return false;
        }
        return t_2.b(this.c(), ((n_2) other).c());
    }
    
    @Override
    public final int hashCode() {
        return this.c().hashCode();
    }
}
