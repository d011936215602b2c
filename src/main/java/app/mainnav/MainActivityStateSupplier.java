/*
 * Supplies a ViewModelProvider.Factory on demand through MainActivity.provideViewModelFactory and
 * the captured activity. Nothing is fetched until invoke runs, and each invoke makes that call
 * again.
 */
package app.mainnav;

import com.velrino.za.ui.main.activity.MainActivity;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelProvider;

public final class MainActivityStateSupplier implements Function0<ViewModelProvider.Factory> {
    public final MainActivity activity;

    public MainActivityStateSupplier(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return MainActivity.provideViewModelFactory(this.activity);
    }
}
