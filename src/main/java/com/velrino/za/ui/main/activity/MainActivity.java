/*
 * Hosts the main Compose screen and ties it to a MainNavViewModel built lazily in this activity's
 * ViewModelStore. Each resume first lets the view model handle the current intent. When it does,
 * the intent is cleared and the risk-status receiver is not registered for that resume; otherwise
 * the receiver is registered. Each pause unregisters the receiver and only logs any failure.
 * onNewIntent stores the newest intent so the following resume sees it.
 */
package com.velrino.za.ui.main.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.log.Logger;
import app.mainnav.ComposableSingletons;
import app.mainnav.MainActivityStateSupplier;
import app.mainnav.MainNavViewModel;
import app.receiver.util.SdkStatusChangeReceiver;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class MainActivity extends ComponentActivity {
    public static final int PADDING = 8;

    public static final Companion companion = new Companion(null);

    private final Lazy viewModel;

    private final BroadcastReceiver statusReceiver;

    public MainActivity() {
        super();

        MainActivityStateSupplier factoryProducer = new MainActivityStateSupplier(this);

        // Created lazily on first getValue() and kept in this activity's ViewModelStore.
        // CreationExtrasProvider gets a null producer, so the default creation extras are always used.
        viewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(MainNavViewModel.class),
                new ViewModelStoreProvider(this),
                factoryProducer,
                new CreationExtrasProvider(null, this)
        );

        // One receiver instance is kept for the activity's lifetime, so the object registered in
        // onResume is the same one unregistered in onPause.
        statusReceiver = new SdkStatusChangeReceiver();
    }

    public static ViewModelProvider.Factory provideViewModelFactory(MainActivity activity) {
        return createViewModelFactory(activity);
    }

    /**
     * Returns the shared AndroidViewModelFactory for this activity's Application, so view models
     * whose constructor takes an Application can be built.
     */
    private static final ViewModelProvider.Factory createViewModelFactory(final MainActivity this$0) {
        return ViewModelProvider.AndroidViewModelFactory.Companion.getInstance(
                this$0.getApplication()
        );
    }

    private final MainNavViewModel getViewModel() {
        return (MainNavViewModel) this.viewModel.getValue();
    }

    private final void registerRiskReceiver() {
        Logger.logDebug("MainActivity", "register sdk status change receiver");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, and only the single action
        // in the filter is delivered.
        ContextCompat.registerReceiver(
                this,
                statusReceiver,
                new IntentFilter("com.velrino.app_protect.action.RISK_STATUS_CHANGED"),
                ContextCompat.RECEIVER_NOT_EXPORTED
        );
    }

    private final void unregisterRiskReceiver() {
        // unregisterReceiver throws when the receiver is not registered, for example after a
        // resume that returned early. That exception is logged here and not rethrown.
        try {
            unregisterReceiver(statusReceiver);
        } catch (Exception e) {
            Logger.logError("MainActivity", "Failed to unregister sdk receiver", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(
                this,
                null,
                ComposableSingletons.INSTANCE.getThemedMainScreenContent()
        );
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the onResume that follows handles the new intent instead
        // of the earlier one.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logDebug("MainActivity", "onPause");

        try {
            unregisterRiskReceiver();
        } catch (Exception e) {
            Logger.logWarning(e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logDebug("MainActivity", "onResume");

        Intent intent = getIntent();
        if (intent != null) {
            if (getViewModel().handleIntentNavigation(intent)) {
                // Clearing the intent stops the same navigation from running again on the next
                // resume. On that resume getIntent() gives null and the receiver is registered.
                setIntent(null);
                return;
            }
        }

        registerRiskReceiver();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {

            this();
        }
    }
}
