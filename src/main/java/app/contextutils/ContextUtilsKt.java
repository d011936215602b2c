package app.contextutils;

import aj.t_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import app.di2.AppComponent;

public final class ContextUtilsKt {
    /**
     * Unwraps ContextWrapper layers until it reaches an Activity. It returns null as soon as it
     * meets a context that is neither an Activity nor a wrapper.
     */
    public static final Activity getActivity(Context context) {
        t_2.f(context, "<this>");
        while (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            t_2.e(baseContext, "getBaseContext(...)");
            context = baseContext;
        }
        return (Activity) context;
    }

    public static final AppComponent getAppComponent(androidx.lifecycle.a_2 viewModel) {
        t_2.f(viewModel, "<this>");
        // Requires the object returned by e0 to be a ZaApplication; the cast fails otherwise.
        return ((ZaApplication) viewModel.e0()).getZaComponent();
    }
}
