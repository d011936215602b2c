package com.velrino.zonealarm.mobilesecurity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Starts the app under Robolectric: not in the suite (the name does not end in Test). Run:
 * mvn -q test -Dtest=AppLauncher -Drobolectric.graphicsMode=NATIVE [-Dactivity=...] [-Dextras=key=value,...]
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class AppLauncher {
    @Test fun launch() {
        val ctx: Context = ApplicationProvider.getApplicationContext()
        val named = System.getProperty("activity")
        val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
            ?: if (named != null) Intent() else { println("the manifest has no launcher Activity in the build yet"); return }
        named?.let { intent.setClassName(ctx, it) }
        System.getProperty("extras")?.split(',')?.filter { '=' in it }
            ?.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        var cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        var activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The launcher hands over to the screen LaunchRouter picks and finishes: follow it.
        while (activity.isFinishing) {
            val next = shadowOf(ctx as android.app.Application).nextStartedActivity
                ?: shadowOf(activity).nextStartedActivity ?: break
            println("${cls.name} started ${next.component?.className} ${next.extras?.keySet() ?: ""}")
            cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().visible().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = activity.window.decorView
        println("=== ${cls.name} (${root.width}x${root.height}) ===")
        dump(root, "")
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screenshot.png")
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    private fun dump(v: View, indent: String) {
        val id = if (v.id != View.NO_ID && (v.id ushr 24) != 0) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.let { " \"${it.text}\"" } ?: ""
        println("$indent${v.javaClass.simpleName}$id$text [${v.left},${v.top} ${v.width}x${v.height}]")
        if (v is ViewRootForTest) dump(v.semanticsOwner.unmergedRootSemanticsNode, "$indent  ")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }

    private fun dump(n: SemanticsNode, indent: String) {
        val c = n.config
        val parts = listOfNotNull(
            c.getOrNull(SemanticsProperties.Text)?.joinToString { "\"$it\"" },
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString { "desc=\"$it\"" },
            c.getOrNull(SemanticsProperties.TestTag)?.let { "tag=$it" })
        println("$indent[semantics] ${parts.joinToString(" ")} ${n.boundsInRoot}")
        n.children.forEach { dump(it, "$indent  ") }
    }
}
