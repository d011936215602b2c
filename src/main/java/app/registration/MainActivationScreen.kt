/*
 * Hosts the activation and registration flow in a Compose screen whose navigation is driven by an
 * ActivationViewModel. The view model is started in a launched effect, and its one-off navigation
 * events are turned into NavHost navigation, opened URLs, started intents or closing of the
 * activity. A scaffold shows a top bar that offers either a back arrow or an overflow menu, and a
 * NavHost maps each registration route to its screen. The screens report user actions back through
 * the view model's callbacks.
 */
package app.registration

import android.app.Application
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.R
import app.about.AboutScreen
import app.ui.registration.ZaActivationScreen
import activation.ui.ActivationCodeScreen
import registration.email.EmailRegistrationScreen
import app.license.SubscriptionExpiredScreen
import app.cellular.PartnerRegistrationScreen
import app.registration.sms.SmsRegistrationScreen
import app.registration.RegistrationScreen as Screen
import app.ui.components.ZaDropdownMenu
import app.ui.components.ZaDropdownMenuItem
import app.log.Logger
import app.contextutils.getActivity
import app.utilities.openWebUrl
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun MainActivationScreen(
    startScreen: String? = null,
    showBack: Boolean = false,
) {
    // The application context is required because AndroidViewModelFactory takes an Application, so
    // the cast relies on applicationContext being that Application.
    val context = LocalContext.current.applicationContext

    val viewModel = viewModel<ActivationViewModel>(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(context as Application)
    )

    // The state holder is fetched once per composition and kept; reading uiState.value below
    // subscribes this composable to later changes.
    val uiState = remember { viewModel.getUiState() }

    // The screen must be hosted in an activity, because the non-null assertion throws when
    // getActivity returns null.
    val activity = LocalContext.current.getActivity()!!

    val navController = rememberNavController()

    val keyboardController = LocalSoftwareKeyboardController.current

    // The effect restarts when any key changes, which calls start again and collects events anew;
    // launchIn(this) ties collection to the effect's scope, so it is cancelled when the screen
    // leaves composition.
    LaunchedEffect(viewModel, showBack, activity, navController, keyboardController) {

        viewModel.start(showBack, startScreen)

        // Handle one-off events emitted by the view model for as long as this effect is active
        viewModel.events
            .onEach { event ->
                Logger.log("handling event: $event")

                when (event) {
                    is NavigationEvent.Navigate -> {
                        // Navigation targets come only from view model events; the NavHost below
                        // just declares which routes exist.
                        navController.navigate(event.screen.route) {
                            // Prevents stacking a second copy of a destination when the same route
                            // is already on top of the back stack.
                            launchSingleTop = true
                        }
                    }

                    is NavigationEvent.OpenUrl -> {
                        activity.openWebUrl(event.url)
                    }

                    is NavigationEvent.SendIntent -> {
                        activity.startActivity(event.intent)
                    }

                    is NavigationEvent.Dismiss -> {
                        // The keyboard is hidden before closing, so it does not stay open over
                        // whatever is shown next.
                        keyboardController?.hide()
                        // When opened with a back option, the activity is simply finished;
                        // otherwise closing is delegated to the view model, which receives the
                        // activity.
                        if (showBack) {
                            activity.finish()
                        } else {
                            viewModel.finishActivity(activity)
                        }
                    }
                }
            }
            .launchIn(this)
    }

    Scaffold(
        topBar = {
            ActivationTopBar(
                navController = navController,
                onMenuSelected = viewModel::onMenuSelected,
                onBack = if (showBack) {
                    { activity.finish() }
                } else {
                    // Without showBack the top bar gets no external back action, so it shows a
                    // back arrow only when the nav back stack allows going up.
                    null
                },
            )
        }
    ) { innerPadding ->
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)) {

            // The NavHost is built only after the view model has chosen a screen; until then the
            // column stays empty.
            if (uiState.value.registrationScreen != Screen.None) {
                // startDestination is read from the current ui state, and later moves between
                // screens go through Navigate events.
                NavHost(
                    navController = navController,
                    startDestination = uiState.value.registrationScreen.route
                ) {
                    composable(Screen.ZaActivation.route) {
                        ZaActivationScreen(
                            viewModel::onUserUrlClick,
                            { viewModel.onExternalAction(1) },
                            { viewModel.onExternalAction(2) },
                        )
                    }

                    composable(Screen.Subscription.route) {
                        // The vendor-specific screen comes from the view model's flavorable object
                        // and is called with the current composer and a flags value of 0.
                        viewModel.flavorable.vendorRegistration(
                            viewModel::onUserUrlClick,
                            {
                                // The screen supplies its own action value, so it is passed
                                // through unchanged.
                                viewModel.onExternalAction(it)
                            },
                            showBack, currentComposer, 0
                        )
                    }

                    composable(route = Screen.ActivationCode.route) {
                        // The startScreen string is also passed on as the activation code.
                        ActivationCodeScreen(
                            code = startScreen,
                            onConsentLinkClick = viewModel::onUserUrlClick,
                            onSuccess = { viewModel.onExternalAction(3) }
                        )
                    }

                    composable(route = Screen.Sms.route) {
                        SmsRegistrationScreen(
                            onSuccess = { viewModel.onExternalAction(3) },
                            onLinkClicked = viewModel::onUserUrlClick
                        )
                    }

                    composable(route = Screen.Partner.route) {
                        PartnerRegistrationScreen(
                            onEvent = viewModel::onUserUrlClick,
                            onSuccess = { viewModel.onExternalAction(3) }
                        )
                    }

                    composable(route = Screen.Email.route) {
                        EmailRegistrationScreen(
                            onSuccess = { viewModel.onExternalAction(3) }
                        )
                    }

                    composable(route = Screen.LicenseExpired.route) {
                        // The view model's handler is passed directly, so this screen picks which
                        // action value to send.
                        SubscriptionExpiredScreen(
                            externalAction = viewModel::onExternalAction
                        )
                    }

                    composable(route = Screen.About.route) {
                        AboutScreen(
                            onDismiss = {
                                viewModel.onExternalAction(1)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a back arrow when the in-app back stack has a previous entry or a caller-supplied onBack
 * exists, and shows the overflow menu only when neither applies.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ActivationTopBar(
    navController: NavHostController,
    onMenuSelected: (ActivationScreenMenu) -> Unit,
    onBack: (() -> Unit)? = null,
) {
    val backStackEntry by navController.currentBackStackEntryAsState()

    // Reading backStackEntry inside derivedStateOf recomputes canGoBack on every navigation;
    // previousBackStackEntry is checked at that same moment.
    val canGoBack by remember {
        derivedStateOf { backStackEntry != null && navController.previousBackStackEntry != null }
    }

    // For example, on the start destination with showBack false, canGoBack is false and onBack is
    // null, so the menu is shown instead of an arrow.
    val hasBackAction = canGoBack || onBack != null

    Surface(modifier = Modifier.fillMaxWidth()) {
        Column {
            TopAppBar(
                title = {
                    if (hasBackAction) {
                        // A title is shown only alongside a back action; it names the About
                        // destination and is empty on every other route.
                        Text(
                            if (Screen.About.route == backStackEntry?.destination?.route) {
                                stringResource(R.string.about)
                            } else {
                                ""
                            }
                        )
                    }
                },
                navigationIcon = {
                    if (hasBackAction) {
                        IconButton(
                            onClick = {
                                if (canGoBack) {
                                    // Navigating up within the flow takes priority, so onBack
                                    // fires only at the root of the back stack.
                                    navController.navigateUp()
                                } else {
                                    onBack?.invoke()
                                }
                            }
                        ) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                },
                actions = {
                    if (!hasBackAction) {
                        // The menu and the back arrow are mutually exclusive, because both depend
                        // on hasBackAction.
                        ActivationMenu(onMenuSelected)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(R.color.top_bar_color),
                    actionIconContentColor = MaterialTheme.colorScheme.onSurface,
                ),
            )
        }
    }
}

@Composable
private fun ActivationMenu(onItemSelected: (ActivationScreenMenu) -> Unit) {
    // Local open/closed state for the dropdown, remembered across recompositions of this menu.
    var expanded by remember { mutableStateOf(false) }

    // Resource flags let builds hide menu entries without changing code.
    val reportBugEnabled = booleanResource(R.bool.report_a_bug_enabled)
    val shareEnabled = booleanResource(R.bool.shareOptionEnabled)

    IconButton(onClick = { expanded = true }) {
        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
    }

    // Dismissing the dropdown from outside also resets expanded, so the next tap on the icon opens
    // it again.
    ZaDropdownMenu(expanded, { expanded = false }) {
        // Report-bug and share entries are shown only when enabled by resources
        ActivationScreenMenu.entries
            .filter { it != ActivationScreenMenu.ReportBug || reportBugEnabled }
            .filter { it != ActivationScreenMenu.Share || shareEnabled }
            .forEach { item ->
                ZaDropdownMenuItem(
                    stringResource(item.title),
                    {
                        // The selection is reported first and the menu is then closed, so every
                        // chosen item closes the dropdown.
                        onItemSelected(item)
                        expanded = false
                    }
                )
            }
    }
}
