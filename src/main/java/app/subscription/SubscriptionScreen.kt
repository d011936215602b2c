/*
 * Draws the subscription screen and connects it to SubscriptionViewModel, which is created through
 * the Android application factory and passed down as the SubscriptionActions controller. The entry
 * composable starts a data fetch once and collects the view model's state. Each new state
 * recomposes the content column: titles, the plan chooser, a trial card, a purchase button, an
 * optional current-plan section and consent links. The same state also decides which dialog, if
 * any, is drawn on top. User actions such as purchase, restore, close and dialog dismissal all go
 * back through the controller, so the screen itself holds no state of its own.
 */
package app.subscription

import android.app.Application
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.subscription.SubscriptionActions
import app.registration.ConsentLinks
import app.contextutils.getActivity
import ui.compose.custom.ZaCard
import ui.compose.custom.filledButton
import app.ui.dialog.ZaAlertDialog
import app.ui.dialog.progressDialog
import ui.AppTheme as ZaTheme
import app.locale.UrlType

@Composable
fun SubscriptionScreen(
    onAction: (UrlType) -> Unit = {},
    externalAction: (Int) -> Unit,
    showPlans: Boolean = false
) {
    val context = LocalContext.current
    // The view model is scoped to the nearest ViewModelStoreOwner, so recompositions reuse the
    // same instance. The application context is cast to Application because
    // AndroidViewModelFactory needs one.
    val viewModel: SubscriptionViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(context.applicationContext as Application)
    )
    // collectAsState recomposes this function every time the view model emits a new
    // SubscriptionUiState.
    val uiState by viewModel.getUiState().collectAsState()
    // The constant null key means the fetch runs when the screen enters composition and not on
    // recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(null) {
        viewModel.fetchSubscriptionData()
    }
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        SubscriptionScreenContent(
            uiState,
            viewModel,
            onAction,
            showPlans
        )
        // At most one dialog is shown per state. Loading shows a progress dialog with its message
        // resource. Success's OK hands the value 3 to externalAction and leaves dismissal to the
        // caller. Error's OK asks the view model to clear the dialog. A null or any other dialog
        // shows nothing.
        when (val dialog = uiState.dialog){
            is SubscriptionDialog.Loading -> progressDialog(stringResource(dialog.message))
            is SubscriptionDialog.Success-> SubsDialog(false, dialog.titleRes, dialog.textRes, { externalAction(3)})
            is SubscriptionDialog.Error-> SubsDialog(true, dialog.titleRes, dialog.textRes, { viewModel.dismissErrorDialog()})
            else -> Unit
        }
    }
}

/**
 * The controller is the same view model instance passed in from SubscriptionScreen. showPlans only
 * changes whether the restore link appears.
 */
@Composable
private fun SubscriptionScreenContent(
    uiState: SubscriptionUiState,
    controller: SubscriptionActions,
    onAction: (UrlType) -> Unit,
    showPlans: Boolean = false
) {

    val purchasedProduct = uiState.purchasedProduct
    // widthIn comes before fillMaxSize, so the column fills the available space but never grows
    // wider than 500dp.
    Column (modifier = Modifier
        .widthIn(min = 0.dp, max = 500.dp)
        .fillMaxSize()
        .padding(horizontal = 20.dp, vertical = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
        ){
        Text(
            stringResource(R.string.subscription_screen_main_titile),
            modifier = Modifier.padding(vertical = 5.dp),
            color = ZaTheme.colors.onBackground,
            style = ZaTheme.typography.title.copy(
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )
        Text(
            stringResource(R.string.free_trial_header),
            modifier = Modifier.padding(top = 8.dp),
            color = ZaTheme.colors.onSurface,
            style = ZaTheme.typography.subtitle.copy(
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        subscriptionChooser(uiState, controller)
        Spacer(modifier = Modifier.height(15.dp))
        TrialCard(uiState.trialCardText)
        Spacer(modifier = Modifier.height(30.dp))
        RegistrationButtons(controller)
        // The purchased-plan section appears only when the state holds a purchased product. With
        // showPlans set, the restore link is hidden but the current plan card is still shown.
        if(purchasedProduct!= null){
            Spacer(modifier = Modifier.height(30.dp))
            if(!showPlans){
                RestoreSubscription(controller)
                Spacer(modifier = Modifier.height(15.dp))
            }
            SubscriptionCurrentPlan(
                purchasedProduct
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        ConsentLinks(onAction)
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
private fun TrialCard(trialCardText: String) {
    // The card stretches to full width and the row pads the bulb icon and text inside it. The
    // decorative icon has no content description.
    ZaCard(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp, end = 2.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.ic_bulb),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(trialCardText, style = ZaTheme.typography.body)
        }
    }
}

@Composable
private fun RegistrationButtons(controller: SubscriptionActions) {
    // The activity is looked up from the composition context while composing. The click handler
    // then passes it to purchase, which needs an Activity to start the flow.
    val activity = LocalContext.current.getActivity()
    filledButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = {
            controller.purchase(activity!!)
        },
        text = stringResource(R.string.subscription_screen_start_trial_button)
    )
}

@Composable
private fun RestoreSubscription(controller: SubscriptionActions) {
    val annotatedString = buildAnnotatedString {
        val unparsedTxt = stringResource(R.string.subscription_screen_restore_button)
        val link = stringResource(R.string.here_text)
        // The clickable range begins at the first occurrence of the localized "here" string inside
        // the localized restore sentence. Both resources therefore have to match word for word in
        // every locale. For example, with a sentence of 20 characters ending in a 4-character
        // "here", the range is 16 to 20.
        val linkStart = unparsedTxt.indexOf(link)
        val linkEnd = linkStart + link.length
        val linkStyle = SpanStyle(
            color = ZaTheme.colors.primary,
            fontSize = 16.sp,
            textDecoration = TextDecoration.Underline
        )
        append(unparsedTxt)
        // Only the "here" part of the text is clickable
        addLink(
            LinkAnnotation.Clickable(
                "SUBS",
                TextLinkStyles(linkStyle),
                LinkInteractionListener { controller.close() }
            ),
            linkStart,
            linkEnd
        )
    }

    Text(
        annotatedString,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(fontSize = 16.sp, textAlign = TextAlign.Center)
    )
}

@Composable
private fun SubscriptionCurrentPlan(
    plan: String
) {
    // This is an exact string comparison on the purchased product: only that one id shows the
    // monthly title, and any other value falls through to the yearly title.
    val titleRes =
        if ("mobilesecurity_renew_1m_1907" == plan) R.string.monthly_subscription else R.string.yearly_subscription
    ZaCard(Modifier.fillMaxWidth()) {
        Text(
            stringResource(R.string.current_plan),
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        )
        Text(
            stringResource(titleRes),
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(textAlign = TextAlign.Center)
        )
    }

}

@Composable
private fun SubsDialog(
    isError: Boolean,
    titleRes: Int,
    textRes: Int,
    onConfirm: () -> Unit,
) {
    val icon = if(isError) Icons.Default.Error  else Icons.Default.CheckCircle
    // The dismiss request is ignored, so the dialog stays until the OK button's onConfirm callback
    // changes the state or navigates away.
    ZaAlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(R.string.ok))
            }
        },
        icon = { Icon(icon, "dialog icon") },
        title = { Text(stringResource(titleRes)) },
        text = { Text(stringResource(textRes)) }
    )
}
