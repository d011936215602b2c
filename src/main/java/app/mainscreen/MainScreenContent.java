/*
 * Captures a modifier, a content supplier and two flag masks so the composer can rerun a
 * composable. invoke casts its arguments to Composer and Integer, hands them with the stored
 * values to ShareLinksTipKt.recomposeShareLinksTip, and returns that call's result.
 */
package app.mainscreen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class MainScreenContent implements Function2 {

    public final Modifier modifier;
    public final Function0 content;

    public final int flags;
    public final int defaultFlags;

    public MainScreenContent(
            Modifier modifier,
            Function0 content,
            int flags,
            int defaultFlags) {

        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        final Composer composer = (Composer) arg1;

        return ShareLinksTipKt.recomposeShareLinksTip(this.modifier, this.content, this.flags, this.defaultFlags, composer, (Integer) arg2);
    }
}
