/*
 * Builds the About screen in Jetpack Compose and turns one-off events from an AboutViewModel into
 * Android actions. AboutScreen gets the view model through the AndroidViewModelFactory and
 * collects its events flow while the screen is shown. It passes the view model's aboutState and
 * the view model itself, as callbacks, into AboutScreenContent. That content stacks a header
 * image, the version texts, a licenses button and a footer in one column. Taps and long presses on
 * the header and the version text call straight back into the view model.
 */
package app.about

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velrino.za.logs.ui.SendLogActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.R
import app.contextutils.getActivity
import androidx.compose.runtime.currentComposer

@Composable
fun AboutScreen(onDismiss: () -> Unit = ::doNothing) {
    // The cast is needed because AndroidViewModelFactory.getInstance accepts only an Application.
    val applicationContext = LocalContext.current.applicationContext as Application
    val viewModel: AboutViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(applicationContext)
    )
    // The !! throws if the screen is composed outside an Activity-backed context. The activity is
    // needed to start other activities from the event handler.
    val context: Activity = LocalContext.current.getActivity()!!
    // The key is constant, so collection starts once when the screen enters composition and is
    // cancelled when it leaves. launchIn(this) ties the collector to the effect's scope.
    LaunchedEffect(null) {
        viewModel.events.onEach { event ->
            when (event) {
                AboutEvent.OpenOpenSourceScreen -> {
                    context.startActivity(Intent(context, OssLicensesMenuActivity::class.java))
                }

                AboutEvent.SendLogs -> SendLogActivity.start(context)
                // With the default onDismiss, this event has no effect.
                AboutEvent.OpenActivationCode -> onDismiss()
                AboutEvent.RestartApp -> {
                    // Relaunch the app, then kill the current process
                    context.startActivity(viewModel.createRestartIntent())
                    // exit(0) ends the process, so no code after it runs. That is why the restart
                    // intent must be dispatched first.
                    Runtime.getRuntime().exit(0)
                }
            }
        }.launchIn(this)
    }

    AboutScreenContent(
        platformHandler = viewModel.aboutState,
        callbacks = viewModel
    )
}

/**
 * This is the default for onDismiss, so callers may omit it.
 */
private fun doNothing() {

}

@Composable
private fun AboutScreenContent(
    platformHandler: AboutScreenState,
    callbacks: AboutScreenCallbacks
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AboutHeader(platformHandler.enableSendLogs, callbacks::onSendLogs)
        Spacer(Modifier.height(10.dp))
        AboutContent(platformHandler, callbacks)
        // The weighted spacer takes all leftover height and pins the footer to the bottom. When
        // there is no spare height it shrinks to zero.
        Spacer(Modifier.fillMaxHeight().weight(1f))
        AboutFooter(index = platformHandler.copyRightText)
    }
}

@Composable
private fun VersionTextWithSpace(
    text: String
) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    )
    Spacer(Modifier.height(10.dp))
}

@Composable
private fun AboutClickableVersion(
    platformHandler: AboutScreenState,
    callbacks: AboutScreenCallbacks
) {
    var modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    // When debug is off, the version text is not clickable and no dialog state is created. Because
    // the remembered flag sits inside this branch, it is reset whenever enableDebug turns off and
    // on again.
    if (platformHandler.enableDebug) {
        var enableDebugDialog by remember { mutableStateOf(false) }
        modifier = modifier.clickable {
            // The dialog opens only if isDebugEnabled() returns true at the moment of the click. A
            // false result hides it.
            enableDebugDialog = callbacks.isDebugEnabled()
        }
        if (enableDebugDialog) {
            DebugDialogKt.DebugDialog(
                callbacks.isSendLogsEnabled(), platformHandler.debugShowCodeReg, { callbacks.onResetApp() },
                { callbacks.setDebugShowCodeReg(it) }, callbacks::onOpenActivationCode,
                {
                    // Clearing the flag removes the dialog on the next recomposition.
                    enableDebugDialog = false
                }, currentComposer, 0)
        }
    }

    Text(
        text = platformHandler.appVersion,
        modifier = modifier
    )
    Spacer(Modifier.height(10.dp))
}

@Composable
private fun AboutContent(
    platformHandler: AboutScreenState,
    callbacks: AboutScreenCallbacks
) {
    AboutClickableVersion(
        platformHandler, callbacks
    )
    VersionTextWithSpace(
        platformHandler.sdkVersion
    )
    // A null onpVersion leaves out both this text and its 10 dp spacer.
    platformHandler.onpVersion?.let { onpVersion ->
        VersionTextWithSpace(
            onpVersion
        )
    }
    Spacer(Modifier.height(10.dp))
    val listModifier = Modifier.fillMaxWidth().padding(horizontal = 3.dp)
    // A click forwards to callbacks.onDismiss.
    TextButton(onClick = callbacks::onDismiss, modifier = listModifier) {
        Text("Open source licenses")
    }
}

@Composable
private fun AboutFooter(
    index: String
) {
    Text(index, modifier = Modifier.fillMaxWidth().padding(3.dp), fontSize = 14.sp)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        // FillBounds stretches the logo into a 150 by 35 dp box, less 3 dp of padding on each
        // side, regardless of its aspect ratio.
        Image(
            painterResource(R.drawable.cplogo_black_title),
            contentDescription = null,
            modifier = Modifier.height(35.dp).width(150.dp).padding(3.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
private fun AboutHeader(enabled: Boolean, onOpenCode: () -> Unit) {
    // The top padding sits inside the fixed 65 dp size, so the image itself draws 59 dp tall.
    var modifier = Modifier.height(65.dp).width(65.dp).padding(top = 6.dp)
    // Long-press detection is attached only when enabled. Otherwise the image ignores touches. The
    // Unit key keeps the detector from restarting on recomposition.
    if (enabled) modifier = modifier.pointerInput(Unit) {
        detectTapGestures(
            onLongPress = { onOpenCode() }
        )
    }
    Image(
        painterResource(R.drawable.app_image_shorten),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillBounds
    )
}
