/*
 * Shows a scrollable list of categories from a view model's UI state, with each category as a
 * tappable card, followed by a reset button. ParentBlockedCategoriesScreen gets the view model,
 * collects its state and requests a refresh once. It then hands that state to ParentCategoryList,
 * which lays out a header, one card per category and the reset button. Card taps go to the
 * caller's callback with the tapped category, while reset taps go straight to the view model.
 */
package parent.categories

import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.dialog.LoadingScreenBody
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.miscellaneous.ParentCategoryEnum
import ui.AppTheme as ZaTheme
import ui.compose.custom.ZaCard

@Composable
fun ParentBlockedCategoriesScreen(onCategoryClick: (ParentCategoryEnum) -> Unit) {
	// The cast assumes the application context is an Application, which AndroidViewModelFactory
	// needs. viewModel() returns the same instance across recompositions for the current owner.
	val viewModel: ParentBlockedCategoriesViewModel = viewModel(
		factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
			LocalContext.current.applicationContext as Application
		)
	)
	val uiState by viewModel.getUiState().collectAsState()

	// The constant key means refreshData runs once each time this composable enters composition.
	// Recomposition does not run it again.
	LaunchedEffect(null) {
		viewModel.refreshData()
	}

	LoadingScreenBody(uiState.isLoading) {
		ParentCategoryList(
			state = uiState,
			onCategoryClick = onCategoryClick,
			onResetClick = viewModel::onResetClick,
		)
	}
}

@Composable
private fun ParentCategoryList(
	state: ParentCategoryUiState,
	onCategoryClick: (ParentCategoryEnum) -> Unit,
	onResetClick: () -> Unit,
) {
	LazyColumn(
		modifier = Modifier.fillMaxSize(),
		contentPadding = PaddingValues(
			horizontal = ZaTheme.dimens.spacingMedium,
			vertical = ZaTheme.dimens.spacingMedium,
		),
		verticalArrangement = Arrangement.spacedBy(ZaTheme.dimens.spacingMedium),
	) {
		item(key = "header", contentType = "header") {
			ParentCategoryHeader(
				stringResource(R.string.parent_blocked_categories_title),
				stringResource(R.string.parent_blocked_categories_subtitle)
			)
		}

		// LazyColumn keys must be unique, so each category may appear only once in the list. For
		// example, a category with ordinal 3 gets the key "cat:3", which cannot clash with
		// "header" or "reset".
		items(
			items = state.categories,
			key = { "cat:" + it.category.ordinal },
			contentType = { "categories-parent" }
		) { item ->
			ParentCategoryItem(item = item) { onCategoryClick(item.category) }
		}

		item(key = "reset", contentType = "reset") {
			// isDefault disables the button, so reset can only be tapped when the state is not the
			// default.
			ResetButton(enabled = !state.isDefault, onClick = onResetClick)
		}
	}
}

@Composable
private fun ParentCategoryItem(item: ParentCategoryItem, onClick: () -> Unit) {
	ZaCard(Modifier.fillMaxWidth()) {
		// clickable comes before padding, so the padding is part of the touch target and the whole
		// card row responds to taps.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.clickable(role = Role.Button, onClick = onClick)
				.padding(ZaTheme.dimens.spacingMedium),
			horizontalArrangement = Arrangement.spacedBy(ZaTheme.dimens.spacingSmall),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// weight(1f) gives the text column all the width the icon leaves free, which keeps the
			// arrow at the end of the row.
			Column(modifier = Modifier.weight(1f)) {
				Text(
					text = item.title,
					color = ZaTheme.colors.textPrimary,
					style = ZaTheme.typography.title,
				)
				Text(
					text = item.subtitle,
					color = ZaTheme.colors.textSecondary,
					style = ZaTheme.typography.body.copy(lineHeight = 21.sp),
				)
			}
			// The row already carries the Button role and the click, so the arrow is decorative
			// and has no description.
			Icon(
				imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
				contentDescription = null,
				tint = ZaTheme.colors.icon,
			)
		}
	}
}

/**
 * Public, so other screens can reuse it. The heading semantics on the title let screen readers
 * jump between headings.
 */
@Composable
fun ParentCategoryHeader(
	title: String,
	subtitle: String,
	modifier: Modifier = Modifier
) {
	Column(
		modifier = modifier
			.fillMaxWidth()
			.padding(bottom = ZaTheme.dimens.spacingSmall),
		verticalArrangement = Arrangement.spacedBy(ZaTheme.dimens.spacingMedium),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Text(
			text = title,
			modifier = Modifier.semantics { heading() },
			color = ZaTheme.colors.textPrimary,
			style = ZaTheme.typography.headline.copy(textAlign = TextAlign.Center),
		)
		Text(
			text = subtitle,
			color = ZaTheme.colors.textSecondary,
			style = ZaTheme.typography.body.copy(textAlign = TextAlign.Center, lineHeight = 21.sp),
		)
	}
}

@Composable
private fun ResetButton(enabled: Boolean, onClick: () -> Unit) {
	Box(
		modifier = Modifier.fillMaxWidth(),
		contentAlignment = Alignment.Center,
	) {
		// When disabled, the button uses the secondary text colour at half alpha, so it looks
		// dimmed next to the enabled primary colour.
		TextButton(
			onClick = onClick,
			enabled = enabled,
			colors = ButtonDefaults.textButtonColors(
				contentColor = ZaTheme.colors.textPrimary,
				disabledContentColor = ZaTheme.colors.textSecondary.copy(alpha = 0.5f),
			),
		) {
			Text(text = stringResource(R.string.reset))
		}
	}
}
