// Stand-in for the obfuscated androidx.compose.foundation.e_2 (ClickableKt): clickable-oSLSa3U takes a Role and is inline-class mangled.
@file:JvmName("e_2")

package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@JvmName("h")
fun h(
    modifier: Modifier,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit,
): Modifier = modifier.clickable(enabled, onClickLabel, role, interactionSource, onClick)

/** clickable-oSLSa3U$default: defaults for enabled, onClickLabel, role and interactionSource (bits 0-3). */
@JvmName("h")
fun h(
    modifier: Modifier,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit,
    mask: Int,
    marker: Any?,
): Modifier = modifier.clickable(
    if (mask and 1 != 0) true else enabled,
    if (mask and 2 != 0) null else onClickLabel,
    if (mask and 4 != 0) null else role,
    if (mask and 8 != 0) null else interactionSource,
    onClick,
)

/** clickable-O2vRcR0$default: defaults for enabled and onClickLabel (bits 2, 3) and role (bit 4). */
@JvmName("f")
fun f(
    modifier: Modifier,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    onClick: () -> Unit,
    mask: Int,
    marker: Any?,
): Modifier = modifier.clickable(
    interactionSource,
    indication,
    if (mask and 4 != 0) true else enabled,
    if (mask and 8 != 0) null else onClickLabel,
    if (mask and 16 != 0) null else role,
    onClick,
)
