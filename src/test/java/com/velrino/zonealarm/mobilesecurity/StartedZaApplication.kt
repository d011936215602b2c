package com.velrino.zonealarm.mobilesecurity

import android.content.pm.ProviderInfo
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.utils.SynchronousExecutor
import com.gallarix.sdk.initialization.AppProtectInitializer

/**
 * ZaApplication started as a device starts it. A device creates the manifest's providers (WorkManager's
 * startup initializer, the SDK's AppProtectInitializer) before Application.onCreate; Robolectric creates
 * none (robolectric issue 8461), so this does that first. Tests that start the app use
 * `@Config(application = StartedZaApplication::class)`.
 */
class StartedZaApplication : ZaApplication() {
    override fun onCreate() {
        server.StandInServer.start()
        if (!WorkManager.isInitialized()) WorkManager.initialize(this, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        AppProtectInitializer().attachInfo(this, ProviderInfo().apply { authority = "$packageName.appprotectinitializer" })
        super.onCreate()
    }
}
