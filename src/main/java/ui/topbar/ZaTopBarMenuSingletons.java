/*
 * Holds the static composable lambda that supplies the content of the overflow menu's icon button.
 * The lambda wraps IconAndTextPreviewLambda, whose invoke calls MoreOptionsPreview, which runs
 * MoreOptionsContent traced under the same key the lambda was created with.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.internal.r2_2;

import androidx.compose.material.icons.filled.MoreVertKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.material.icons.Icons;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class ZaTopBarMenuSingletons {
    public static final ZaTopBarMenuSingletons INSTANCE = new ZaTopBarMenuSingletons();

    /**
     * Created once at class load with tracking off; getMoreOptionsLambda returns this same
     * instance to ZaTopBarMenu's IconButton on every call.
     */
    private static Function2<Composer, Integer, Unit> moreOptionsLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1044974294, false, new IconAndTextPreviewLambda());

    public final Function2<Composer, Integer, Unit> getMoreOptionsLambda() {
        return moreOptionsLambda;
    }

    public static final Unit MoreOptionsPreview(Composer composer, int changed) {
        return MoreOptionsContent(composer, changed);
    }

    private static final Unit MoreOptionsContent(Composer composer, int changed) {
        // Unless shouldExecute lets the composer skip, the body runs; otherwise skipToGroupEnd
        // moves past this group's stored slots.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1044974294, changed, -1, "com.example.za.ui.main.activity.top.ComposableSingletons$ZaTopBarMenuKt.lambda$1044974294.<anonymous> (ZaTopBarMenu.kt:29)");
            }
            // Passes the default MoreVert vector and the description "More options" to r2_2.d,
            // with no remembered state or handlers.
            r2_2.d(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), "More options", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
