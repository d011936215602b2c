package app.settings

import android.Manifest
import android.app.Application
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.daytime.DayTimePickerDialogKt
import app.daytime.SettingsEvent
import app.daytime.SettingsScreenViewModel
import app.utilities.openWebUrl
import com.velrino.za.logs.ui.SendLogActivity
import ui.OnResumeEffect

/**
 * The settings screen of the main shell: notifications, background scans, weekly summary (with its
 * day and time picker), subscription, support, detailed logs, network protection cache, device
 * name. [onSubscribeClick] runs on a click of the subscription row, clickable (with its arrow)
 * while the subscription can be changed; the system back goes through the view model's Back event.
 */
@Composable
fun SettingsScreen(onSubscribeClick: () -> Unit) {
    val context = LocalContext.current
    val viewModel: SettingsScreenViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(context.applicationContext as Application)
    )
    val state by viewModel.stateFlow.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Asked when notifications are switched on without the permission; granted, notifications are on.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) { if (viewModel.utils.isOptedIn) viewModel.reloadSettings() else viewModel.onWeeklySummary() }
    }
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    var handlesBack by remember { mutableStateOf(true) }

    OnResumeEffect { viewModel.reloadSettings() }

    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                SettingsEvent.Back -> handlesBack = false
                is SettingsEvent.OpenUrl -> context.openWebUrl(event.url)
                SettingsEvent.NotificationsPermissionMissing ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                is SettingsEvent.ShowMessage -> snackbarHostState.showSnackbar(context.getString(event.messageId))
            }
        }
    }

    BackHandler(handlesBack) { viewModel.onBack() }
    // On the view model's Back this handler stands aside and Back goes on to the navigation.
    LaunchedEffect(handlesBack) { if (!handlesBack) backDispatcher.onBackPressed() }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        if (state.isLoading) return@Scaffold
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            SwitchRow(
                stringResource(R.string.enable_notifications),
                stringResource(R.string.enable_notifications_description),
                state.notificationsState
            ) { viewModel.onWeeklySummary() }
            SwitchRow(
                stringResource(R.string.enable_background_scans_title),
                stringResource(R.string.enable_background_scans_description),
                state.backgroundScanState
            ) { viewModel.onBackgroundScanClick() }
            SwitchRow(
                stringResource(R.string.weekly_summary_title),
                state.weeklySummary.scheduleText,
                state.weeklySummary.enabled,
                onTextClick = { viewModel.onExtensiveLogToggle() }
            ) { viewModel.setNotificationsEnabled(!state.weeklySummary.enabled) }
            HorizontalDivider()

            val subscription = state.subscription
            if (subscription.visible) {
                SectionTitle(stringResource(R.string.subscription))
                if (subscription.canChangeSubscription) {
                    TextRow(subscription.subscribeText, icon = Icons.AutoMirrored.Filled.KeyboardArrowRight, onClick = onSubscribeClick)
                } else {
                    TextRow(subscription.subscribeText)
                }
                subscription.activationCodeText?.let { text ->
                    TextRow(text, action = stringResource(R.string.copy_activation_code)) { viewModel.onDeviceNameEdit() }
                }
                subscription.licenceExpiryText?.let { TextRow(it) }
                HorizontalDivider()
            }

            SectionTitle(stringResource(R.string.support))
            if (state.contactSupportVisible) {
                TextRow(stringResource(R.string.contact_support_text), onClick = { viewModel.onSubscribe() })
            }
            if (state.reportBugVisible) {
                TextRow(stringResource(R.string.report_bug), onClick = { SendLogActivity.start(context) })
            }
            if (state.extensiveLog.visible) {
                SwitchRow(
                    stringResource(R.string.extensive_logs_title),
                    stringResource(R.string.extensive_logs_message),
                    state.extensiveLog.isOn
                ) { viewModel.onActivationCodeEnter() }
            }
            TextRow(stringResource(R.string.clean_cache), onClick = { viewModel.onBackgroundScanToggle() })
            HorizontalDivider()
            TextRow(state.deviceNameText)
        }
    }

    if (state.weeklySummary.showDayTimePicker) {
        DayTimePickerDialogKt.DayTimePickerDialog(
            state.weeklySummary.pickerInitialValue,
            { viewModel.onSubscriptionAction(it) },
            { viewModel.onContactSupport() },
            currentComposer,
            0
        )
    }

    if (state.extensiveLog.showStatusDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.onStatusDialogDismiss() },
            confirmButton = {
                TextButton(onClick = { viewModel.onStatusDialogDismiss() }) { Text(stringResource(R.string.ok)) }
            },
            title = { Text(stringResource(R.string.extensive_logs_title)) },
            text = {
                Text(stringResource(if (state.extensiveLog.isOn) R.string.extensive_log_on else R.string.extensive_log_off))
            }
        )
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(text, Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp))
}

@Composable
private fun TextRow(text: String, action: String? = null, icon: ImageVector? = null, onClick: (() -> Unit)? = null) {
    val modifier = Modifier.fillMaxWidth()
    Row(
        (if (onClick != null && action == null) modifier.clickable(onClick = onClick) else modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, Modifier.weight(1f))
        if (action != null && onClick != null) {
            TextButton(onClick = onClick) { Text(action) }
        }
        icon?.let { Icon(it, null) }
    }
}

@Composable
private fun SwitchRow(
    title: String,
    description: String,
    checked: Boolean,
    onTextClick: (() -> Unit)? = null,
    onToggle: () -> Unit
) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            (if (onTextClick != null) Modifier.clickable(onClick = onTextClick) else Modifier).weight(1f)
        ) {
            Text(title)
            Text(description)
        }
        Switch(checked = checked, onCheckedChange = { onToggle() })
    }
}
