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
