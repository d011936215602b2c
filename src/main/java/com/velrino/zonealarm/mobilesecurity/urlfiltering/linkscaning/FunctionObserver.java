/*
 * Wraps a one-argument Kotlin function as a LiveData Observer, so LinkScanningFragment can observe
 * view state with a lambda. Equality and hash code follow the wrapped function, so two adapters
 * around the same function count as one observer.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;
    
    FunctionObserver(Function1 function) {
        super();
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }
    
    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
    
    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }
    
    @Override
    public final boolean equals(Object other) {
        // Only an object that is both an Observer and a FunctionAdapter can be equal; anything
        // else compares unequal.
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }
    
    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
