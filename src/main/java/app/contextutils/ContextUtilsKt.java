/*
 * Kotlin extension helpers. One finds the Activity behind a possibly wrapped Context; the other
 * reaches the application's AppComponent from an AndroidViewModel.
 */
package app.contextutils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import app.di2.AppComponent;
import androidx.lifecycle.AndroidViewModel;

public final class ContextUtilsKt {
    public static final Activity getActivity(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Peels ContextWrapper layers until an Activity appears. Any context that is neither an
        // Activity nor a wrapper ends the search with null.
        while (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
            context = baseContext;
        }
        return (Activity) context;
    }

    public static final AppComponent getAppComponent(AndroidViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<this>");
        // The cast assumes the Application is a ZaApplication. Any other Application type throws
        // ClassCastException here.
        return ((ZaApplication) viewModel.getApplication()).getZaComponent();
    }
}
