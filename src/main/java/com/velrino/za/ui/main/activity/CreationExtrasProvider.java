/*
 * Supplies the CreationExtras for a lazily created view model: it asks the optional producer
 * first, and falls back to the activity's default extras when the producer is absent or returns
 * null.
 */
package com.velrino.za.ui.main.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

/** Class for a lambda */
public final class CreationExtrasProvider implements Function0<CreationExtras> {
    /**
     * May be null. MainActivity passes null, so there only the activity fallback is used.
     */
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            extras = (CreationExtras)producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        return this.activity.getDefaultViewModelCreationExtras();
    }
}
