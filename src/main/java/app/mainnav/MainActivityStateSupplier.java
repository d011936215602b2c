package app.mainnav;

import com.velrino.za.ui.main.activity.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Looks up the activity's view model factory on every call; nothing is cached here.
 */
public final class MainActivityStateSupplier implements Function0<Object> {
    public final MainActivity activity;

    public MainActivityStateSupplier(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return MainActivity.getViewModelFactory(this.activity);
    }
}
