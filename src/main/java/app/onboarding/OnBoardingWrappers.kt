package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** PermissionsScreenKt.PermissionsScreen in the form OnBoardingActivityKt calls it. */
@Composable
fun PermissionsScreen(state: OnBoardingUiState, onClick: (Permission) -> Unit, onNextClick: () -> Unit) {
    PermissionsScreenKt.PermissionsScreen(state, onClick, onNextClick, currentComposer, 0)
}
