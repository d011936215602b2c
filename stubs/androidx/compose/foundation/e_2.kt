// Stand-in for foundation ClickableKt under its obfuscated name: h = Modifier.clickable(enabled, onClickLabel, role,
// interactionSource, onClick) with defaults (bits 0-3), mangled for Java.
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
    mask: Int,
    marker: Any?,
): Modifier = modifier.clickable(
    enabled = if (mask and 1 != 0) true else enabled,
    onClickLabel = if (mask and 2 != 0) null else onClickLabel,
    role = if (mask and 4 != 0) null else role,
    interactionSource = if (mask and 8 != 0) null else interactionSource,
    onClick = onClick,
)
