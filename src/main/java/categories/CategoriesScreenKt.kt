/*
 * Renders an expandable list of category cards with Jetpack Compose: each card has a colored
 * stripe, a tappable header and a body that animates in when expanded. CategoriesList holds the
 * single expanded key, can auto-expand and scroll to one item when first shown, and passes
 * expansion and click handlers down to CategoryListHeaderItem. The header picks SafeItem or
 * RiskyItem by risk level, and those build descriptions, toggles, buttons, links and mute controls
 * from the item details. Every user action goes back up as a TextResource through onAction or as a
 * CategoryMuteState through onMuteAction, so the caller must pass new items for the UI to change.
 */
package categories

import app.ui.web.CategoryAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.devicesecurity.AppAction
import ui.compose.custom.filledButton as ActionButton
import ui.compose.custom.outlinedButton as ButtonWrapper
import resources.R
import ui.AppTheme

private val UPDATE_APP_VERSION_ACTION = AppAction.UpdateAppVersion

private val TOGGLE_ON_STATE = ToggleState(
    true,
    CategoryAction.ToggleOnp
)

@Composable
private fun AdvancedPhishingView(onAction: (TextResource) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        InnerDivider()
        ButtonRow(
            item = R.string.save_ca_certificate_explanation,
            action = CategoryAction.SaveCaCertificate,
            onAction = onAction
        )
        InnerDivider()
        ButtonRow(
            item = R.string.install_ca_certificate_explanation,
            action = CategoryAction.InstallCaCertificate,
            onAction = onAction
        )
    }
}

/**
 * Shows items in a lazy column and keeps expansion here rather than in the items, so only one card
 * is open at a time. When expandedKey is given, the item with that key is opened and scrolled to
 * once; if no item has that key, nothing is expanded.
 */
@Composable
fun CategoriesList(
    items: List<CategoryItemData>,
    onAction: (TextResource) -> Unit,
    onMuteAction: (CategoryMuteState) -> Unit,
    expandedKey: String? = null,
) {
    // Holds at most one expanded item's key (its title when it has none), and null means all are
    // collapsed. It stores a key, not an index, so the expansion follows the same item after the
    // list reorders.
    val selectedKey = remember { mutableStateOf<String?>(null) }
    // Remembered list state lets the effect below scroll the list from code.
    val listState = rememberLazyListState()

    // Expand and scroll to the item matching expandedKey only once per key, not on every user click.
    val initialFocusDone = rememberSaveable(expandedKey) { mutableStateOf(false) }
    // The effect restarts when items or expandedKey change, so a key missing from the first list
    // is still found once a later list contains it. The flag is saved per expandedKey, so a new
    // key resets it, and a configuration change does not repeat the scroll.
    LaunchedEffect(items, expandedKey) {
        if (expandedKey == null) return@LaunchedEffect
        if (initialFocusDone.value) return@LaunchedEffect

        // indexOfFirst returns -1 when no item has that key; then nothing changes and the flag
        // stays false, so a later list can still match.
        val index = items.indexOfFirst { it.key == expandedKey }
        if (index >= 0) {
            // Setting the flag before the suspending scroll means that if this effect restarts
            // mid-scroll, it does not expand or scroll again.
            initialFocusDone.value = true
            // Matching on key here agrees with itemKey below, because a non-null key is used
            // before the title fallback.
            selectedKey.value = items[index].key
            listState.animateScrollToItem(index)
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(AppTheme.dimens.spacing),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing)
    ) {
        itemsIndexed(items = items) { index, item ->
            val itemKey = item.key ?: item.title
            CategoryListHeaderItem(
                item = item,
                expanded = selectedKey.value == itemKey,
                onHeaderClick = {
                    val current = selectedKey.value
                    selectedKey.value = if (current == itemKey) null else itemKey
                },
                onAction = onAction,
                onMuteAction = onMuteAction
            )
        }
    }
}

/**
 * Stateless card: expansion comes from the caller and clicks are reported through onHeaderClick,
 * so the card never toggles itself.
 */
@Composable
fun CategoryListHeaderItem(
    item: CategoryItemData,
    expanded: Boolean,
    onHeaderClick: () -> Unit,
    onAction: (TextResource) -> Unit,
    onMuteAction: (CategoryMuteState) -> Unit
) {
    // The arrow animates from -90 degrees when collapsed to -180 when expanded, a further quarter
    // turn, and back again on collapse.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) -180f else -90f,
        label = "ArrowRotation"
    )
    // A remembered interaction source with a null indication makes the header clickable without a
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val stripeColor = colorResource(item.stripeColor)
    val padding = AppTheme.dimens.spacing

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = 4.dp,
            topEnd = 8.dp,
            bottomEnd = 8.dp,
            bottomStart = 4.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.cardBackground,
        ),
    ) {
        // animateContentSize lets the card height follow the body as it appears and disappears.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
        ) {
            // Accent stripe along the start edge
            Canvas(modifier = Modifier.matchParentSize()) {
                // The stripe is 4dp wide and as tall as the card; the header and body add 4dp to
                // their start padding so their content begins past it.
                drawRect(
                    color = stripeColor,
                    size = Size(4.dp.toPx(), size.height)
                )
            }

            Column {
                // Header row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onHeaderClick,
                        )
                        .padding(start = padding + 4.dp, end = padding)
                        .padding(vertical = padding)
                        .semantics {
                            // Gives screen readers a button role and an Expanded or Collapsed
                            // state for this header.
                            setExpandedSemantics(expanded)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Without a header icon the title starts at the row's start; the icon's 24dp
                    // size includes its end padding.
                    item.headerIcon?.let { icon ->
                        DrawableImageKt.DrawableImage(
                            Modifier
                                .size(24.dp)
                                .padding(end = AppTheme.dimens.smallSpacing),
                            icon, null, currentComposer, 0, 0
                        )
                    }
                    // weight(1f) makes the title fill the free width, which keeps the arrow at the
                    // end of the row.
                    Text(
                        text = item.title,
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.headerTitle
                    )
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier.rotate(arrowRotation),
                        tint = AppTheme.colors.iconTint
                    )
                }

                // Inner content
                AnimatedVisibility(visible = expanded) {
                    Column {
                        InnerDivider(
                            modifier = Modifier.padding(start = 4.dp + padding, end = padding)
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 4.dp + padding,
                                    top = AppTheme.dimens.spacing,
                                    end = padding,
                                    bottom = AppTheme.dimens.spacing
                                )
                        ) {
                            // Only a risk level of exactly 0 counts as safe; every other value,
                            // including negatives, shows the risky layout.
                            if (item.riskLevel == 0) {
                                SafeItem(item = item.details, onAction = onAction)
                            } else {
                                RiskyItem(item = item.details, onAction = onAction, onMuteAction = onMuteAction)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out a risky item's details top to bottom: description, optional recommended steps, optional
 * toggle, then either the certificate rows or the optional button, and finally the optional mute
 * control, all centered horizontally.
 */
@Composable
private fun RiskyItem(
    item: CategoryItemDetails,
    onAction: (TextResource) -> Unit,
    onMuteAction: (CategoryMuteState) -> Unit
) {
    val fontSize = 12.sp

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ItemDescription(text = item.description)

        // The bold heading and extra text appear only when recommended steps exist.
        item.recommendedSteps?.let { description ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.smallSpacing)
            ) {
                Text(
                    text = stringResource(id = R.string.not_secured_item_2),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold
                )
                // Without link text the steps are plain description text; with it, only the link
                // part of the steps is clickable.
                if (item.linkText == null) {
                    ItemDescription(
                        text = description
                    )
                } else {
                    ItemWithLink(
                        text = description,
                        item = item.linkText,
                        fontSize = fontSize,
                        onAction = onAction
                    )
                }
            }
        }

        // The toggle is shown on its own condition, independent of the steps and the button.
        item.toggleState?.let {
            ToggleButton(
                toggle = it,
                onAction = onAction
            )
        }

        // When a link text is set it is used as the link in the recommended steps and the two
        // certificate rows replace the action button, so item.button is not shown.
        if (item.linkText != null) {
            AdvancedPhishingView(onAction = onAction)
        } else {
            item.button?.let {
                ItemButton(
                    item = it,
                    onAction = onAction
                )
            }
        }

        // The mute state object is passed back unchanged; the caller decides what muting does and
        // supplies the new state.
        item.muteState?.let {
            MuteButton(
                muted = it.isMuted,
                onClick = {
                    onMuteAction(it)
                }
            )
        }
    }
}

/**
 * Safe layout shows only the description, the optional toggle and the optional button; recommended
 * steps, link text and mute state are not used here.
 */
@Composable
private fun SafeItem(
    item: CategoryItemDetails,
    onAction: (TextResource) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing)
    ) {
        ItemDescription(text = item.description)

        item.toggleState?.let {
            ToggleButton(
                toggle = it,
                onAction = onAction
            )
        }
        item.button?.let {
            ItemButton(
                item = it,
                onAction = onAction
            )
        }
    }
}

/**
 * Shows the action's label beside a switch drawn at 75 percent scale.
 */
@Composable
private fun ToggleButton(
    toggle: ToggleState,
    onAction: (TextResource) -> Unit
) {
    val actionText = stringResource(id = toggle.action.textRes)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // The row reports the label as its description and a Switch role to accessibility
                // services.
                setTextRoleSemantics(
                    text = actionText,
                    role = Role.Switch
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = actionText,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.label
        )

        // The new checked value is ignored: every change sends toggle.action, and the switch only
        // moves when the caller passes a ToggleState with a different isChecked.
        Switch(
            checked = toggle.isChecked,
            onCheckedChange = {
                onAction(toggle.action)
            },
            modifier = Modifier.scale(0.75f)
        )
    }
}

/**
 * item is a string resource id for the explanation on the left; the outlined button on the right
 * shows the action's own text and sends the action when clicked.
 */
@Composable
private fun ButtonRow(
    item: Int,
    action: TextResource,
    onAction: (TextResource) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(item),
            modifier = Modifier.weight(1f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        ButtonWrapper(
            onClick = { onAction(action) },
            text = stringResource(action.textRes)
        )
    }
}

/**
 * Shared 1dp divider in the theme color; the caller's modifier supplies any padding.
 */
@Composable
private fun InnerDivider(
    modifier: Modifier = Modifier
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = AppTheme.colors.divider
    )
}

/**
 * Full-width body text in the secondary color with a fixed 21sp line height, used for descriptions
 * and plain recommended steps.
 */
@Composable
private fun ItemDescription(
    text: String
) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.body.copy(
            lineHeight = 21.sp
        )
    )
}

/**
 * Full-width filled button labelled from the resource's text; a click sends that same resource
 * back through onAction.
 */
@Composable
private fun ItemButton(
    item: TextResource,
    onAction: (TextResource) -> Unit
) {
    ActionButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = {
            onAction(item)
        },
        text = stringResource(id = item.textRes)
    )
}

/**
 * Highlights the link label inside text and makes only that span clickable.
 */
@Composable
private fun ItemWithLink(
    text: String,
    item: TextResource,
    fontSize: TextUnit,
    onAction: (TextResource) -> Unit
) {
    val linkText = stringResource(id = item.textRes)
    // indexOf finds the first occurrence, so the label must appear in text. Example: text "Open
    // Settings now" with the label "Settings" gives startIndex 5 and endIndex 13.
    val startIndex = text.indexOf(linkText)
    val endIndex = startIndex + linkText.length

    // The text is rebuilt as the part before the link, the link in the theme link color, and the
    // part after it, so character offsets match the original string.
    val displayText = buildAnnotatedString {
        append(text.substring(0, startIndex))
        withStyle(
            style = SpanStyle(
                color = AppTheme.colors.link,
            )
        ) {
            append(linkText)
        }
        append(text.substring(endIndex))
    }

    // Line height is 1.3 times the font size: 15.6sp for the 12sp that RiskyItem passes.
    ClickableText(
        text = displayText,
        style = TextStyle.Default.copy(
            color = colorResource(R.color.main_screen_text_color),
            fontSize = fontSize,
            lineHeight = fontSize * 1.3
        ),
        onClick = { offset ->
            // Only clicks on the link part trigger the action
            if (offset in startIndex..<endIndex)
                onAction(item)
        }
    )
}

/**
 * The label and icon name the action a click will do: a muted item shows unmute, and an unmuted
 * item shows mute.
 */
@Composable
private fun MuteButton(
    muted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val muteText = stringResource(id = when (muted) {
        true -> R.string.unmute
        else -> R.string.mute
    })
    val muteIcon = when (muted) {
        true -> R.drawable.unmute
        else -> R.drawable.mute
    }
    // Padding comes after clickable, so the whole row including its 12dp padding reacts to clicks.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(12.dp)
            .semantics {
                setTextRoleSemantics(
                    text = muteText,
                    role = Role.Button
                )
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no description because the row's semantics already carry the text.
        Icon(
            painter = painterResource(muteIcon),
            contentDescription = null,
        )
        Text(
            text = muteText,
            fontSize = 12.sp,
        )
    }
}

/**
 * Sets both role and content description; this.role is needed because the parameter named role
 * shadows the property.
 */
private fun SemanticsPropertyReceiver.setTextRoleSemantics(
    text: String,
    role: Role
) {
    this.role = role
    contentDescription = text
}

/**
 * Marks a node as a button whose state reads Expanded or Collapsed; the card header uses it.
 */
private fun SemanticsPropertyReceiver.setExpandedSemantics(expanded: Boolean) {
    role = Role.Button
    stateDescription = if (expanded) "Expanded" else "Collapsed"
}
