package com.velrino.zonealarm.mobilesecurity

import android.content.Context
import android.content.pm.ProviderInfo
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import com.gallarix.sdk.initialization.AppProtectInitializer

/**
 * ZaApplication started as a device starts it. A device creates the manifest's providers (WorkManager's
 * startup initializer, the SDK's AppProtectInitializer) before Application.onCreate; Robolectric creates
 * none (robolectric issue 8461), so this does that first. Tests that start the app use
 * `@Config(application = StartedZaApplication::class)`. Robolectric keeps a class's statics from one test
 * to the next; each start here is a new process, so the once-per-process holders are emptied first.
 */
open class StartedZaApplication : ZaApplication() {
    /** ZaApplication.attachBaseContext sets the foreground component's holder: emptied first. */
    override fun attachBaseContext(base: Context) {
        app.lifecycle.injection.SharedComponentHolder::class.java.getDeclaredField("sharedComponent")
            .apply { isAccessible = true }.set(null, null)
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        server.StandInServer.start()
        for (holder in listOf(app.di.CoreComponentHolder::class.java to "coreComponent",
                androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java to "_instance"))
            holder.first.getDeclaredField(holder.second).apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(this, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        AppProtectInitializer().attachInfo(this, ProviderInfo().apply { authority = "$packageName.appprotectinitializer" })
        super.onCreate()
    }
}
