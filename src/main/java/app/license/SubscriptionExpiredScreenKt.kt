/*
 * Renders the screen for an expired subscription and passes its outcomes to the caller.
 * SubscriptionExpiredScreen gets an AndroidViewModel, reads its uiState and collects its one-off
 * events, turning each into an integer code for externalAction. SubscriptionExpiredContent draws
 * the title, subtitle, a spinner or warning ring, an optional button and step-dependent dialogs.
 * It sends clicks back to the same view model through the ActivationDialogListener interface.
 */
package app.license

import android.app.Application
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.AppTheme as ZaTheme
import ui.compose.custom.outlinedButton
import app.ui.dialog.ErrorDialog as ZaErrorDialog

@Composable
fun SubscriptionExpiredScreen(
    externalAction: (Int) -> Unit
) {
    val context = LocalContext.current
    // The cast is needed because AndroidViewModelFactory.getInstance takes an Application, not a
    // plain Context.
    val applicationContext = context.applicationContext as Application

    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses it rather than creating a new one.
    val viewModel: SubscriptionExpiredViewModel =
        viewModel(factory = ViewModelProvider.AndroidViewModelFactory.getInstance(applicationContext))

    // remember keeps the same state holder across recompositions, and reading it through the
    // delegate makes this function recompose when the state changes.
    val uiState by remember { viewModel.uiState }

    // Keyed on Unit, the effect starts once when the screen enters composition, and launchIn(this)
    // cancels collection when it leaves.
    LaunchedEffect(Unit) {
        viewModel.events.onEach { event ->
            when (event) {
                ExpiredScreenEvent.SubscribeClicked -> {
                    // Each event becomes a bare integer code: SubscribeClicked sends 4 and
                    // ActivationSuccess sends 3.
                    externalAction(4)
                }
                ExpiredScreenEvent.ActivationSuccess -> {
                    externalAction(3)
                }
            }
        }.launchIn(this)
    }

    // The view model doubles as the listener, so button and dialog callbacks return to the object
    // that owns uiState.
    SubscriptionExpiredContent(
        uiState = uiState,
        listener = viewModel
    )

}

@Composable
private fun SubscriptionExpiredContent(
    uiState: SubsExpUiState,
    listener: ActivationDialogListener
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = uiState.title,
            modifier = Modifier.padding(
                start = 5.dp,
                end = 5.dp,
                top = 20.dp,
                bottom = 5.dp
            ),
            color = ZaTheme.colors.onSurface,
            fontSize = 25.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = uiState.subTitle,
            modifier = Modifier.padding(5.dp),
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )

        // weight(1f) gives this Box the column height left after the texts and button are
        // measured.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            when(uiState.step){
                // The spinner shows only while the step is Loading; every other step shows the
                // warning ring and icon.
                ActivationStep.Loading.INSTANCE ->{
                    CircularProgressIndicator(modifier = Modifier.requiredSize(90.dp))
                }
                else -> {
                    WarningCircle()
                }
            }
        }

        // ── BOTTOM BUTTONS ──────────────────────────────────────────────────
        if(uiState.buttonVisible)
        // The button is drawn only when buttonVisible is true and is enabled only when the step is
        // Success.
        outlinedButton(
            modifier = Modifier.padding(50.dp),
            enabled = uiState.step == ActivationStep.Success.INSTANCE,
            text = uiState.buttonText,
            onClick = { listener.onPrimaryButtonClick() }
        )

        // Binding step to a val lets the ActivationErrorDialog branch smart-cast and read msg.
        when(val step = uiState.step){
            ActivationStep.Idle.INSTANCE -> {
                // In the Idle step a dialog appears, and dismissing it calls
                // onSecondaryButtonClick.
                ZaErrorDialog(
                    title = stringResource(R.string.activate),
                    message = stringResource(R.string.activation_code_success),
                    onDismiss = { listener.onSecondaryButtonClick() }
                )
            }

           is ActivationStep.ActivationErrorDialog -> {
               ZaErrorDialog(
                   title = stringResource(R.string.activate),
                   message = step.msg,
                   onDismiss = { listener.onSecondaryButtonClick() }
               )
           }
            else ->{

            }
        }

    }
}


// The ring and the icon are emitted as siblings; the caller's Box centres both.
@Composable
private fun WarningCircle() {
    // RoundedCornerShape(50) rounds 50 percent of each corner, so the 200 dp square is clipped to
    // a circle that matches the CircleShape border.
    Box(
        modifier = Modifier
            .requiredSize(200.dp)
            .clip(RoundedCornerShape(50))
            .border(
                width = 2.dp,
                color = ZaTheme.colors.onSurface,
                shape = CircleShape
            )
            .background(Color.Transparent)
    )

    // A null contentDescription marks the 60 dp icon as decorative for accessibility services.
    Image(
        modifier = Modifier.requiredSize(60.dp),
        painter = painterResource(R.drawable.subscription_icon),
        contentDescription = null,
        colorFilter = null,
        contentScale = ContentScale.Fit
    )
}
