package com.gallarix.core.daily_tasks

import androidx.test.core.app.ApplicationProvider
import app.protect.api.SdkWork
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class DailyTasksTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /**
     * The daily tasks the SDK schedules at the start download the YARA rule files the stand-in
     * lists (v2/list-odd, v2/get-odd) into the app's files.
     */
    @Test fun dailyTasksDownloadTheYaraRules() {
        SdkWork.awaitAuthorization(app)
        SdkWork.runScheduled(app, DailyTasksWorker::class.java)
        for (name in listOf("base.yar", "manifest.yar", "dex.yar")) {
            assertEquals(File("stubs/server/data/odd/$name").readText(), File(app.filesDir, name).readText())
        }
    }
}
