/*
 * Renders a DrawableData as a Compose Image. It takes its painter from the loaded drawable first,
 * then from the resource id, and draws nothing when both are null. DrawableImage follows the
 * restart-group pattern: it builds dirty bits from the changed flags and the defaults mask and
 * skips the body when nothing relevant changed. At the end it registers a DrawableImageLambda, so
 * the runtime can replay it through callDrawableImage and DrawableImageInternal with the same
 * arguments.
 */
package categories;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.painter.BitmapPainter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.graphics.drawable.DrawableKt;

public final class DrawableImageKt {
    /**
     * Entry point used by DrawableImageLambda. It returns Unit.INSTANCE after delegating.
     */
    public static Unit callDrawableImage(Modifier modifier, DrawableData data, String contentDescription, int changed, int defaultsKey, Composer composer, int composerChanged) {
        return DrawableImageInternal(modifier, data, contentDescription, changed, defaultsKey, composer, composerChanged);
    }

    /**
     * In defaultsKey, bit 1 marks modifier as defaulted and bit 4 marks contentDescription. data
     * has no default and is checked for null.
     */
    public static final void DrawableImage(Modifier modifier, DrawableData data, String contentDescription, Composer composer, int changed, int defaultsKey) {
        Painter painter;
        Intrinsics.checkNotNullParameter(data, "data");
        Composer startedComposer = composer.startRestartGroup(759806632);
        int modifierDirty;
        // Each parameter owns a slot in changed: mask 6 for modifier, 48 for data and 384 for
        // contentDescription. A defaulted parameter gets its whole slot set. When the caller left
        // a slot at zero, the composer's comparison adds 4, 32 or 256 for changed, or 2, 16 or 128
        // for unchanged.
        if ((defaultsKey & 1) != 0) {
            modifierDirty = changed | 6;
        } else if ((changed & 6) == 0) {
            modifierDirty = (startedComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifierDirty = changed;
        }
        int dirty = modifierDirty | ((changed & 48) == 0 ? startedComposer.changed(data) ? 32 : 16 : 0);
        if ((defaultsKey & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startedComposer.changed(contentDescription) ? 256 : 128;
        }
        // dirty & 147 equals 146 only when modifier, data and contentDescription are all marked
        // unchanged and bit 1 is clear. Example: with data changed, dirty 162 masks to 130, so the
        // body runs.
        if (startedComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // Defaults are resolved only when the body runs. modifier falls back to
            // Modifier.Companion and contentDescription to null.
            Modifier resolvedModifier = (defaultsKey & 1) != 0 ? Modifier.Companion : modifier;
            String resolvedContentDescription = (defaultsKey & 4) != 0 ? null : contentDescription;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(759806632, dirty, -1, "com.example.app.ui.categories.DrawableImage (DrawableImage.kt:24)");
            }
            // When both sources are set, the loaded drawable wins over the resource id.
            if (data.getDrawable() != null) {
                startedComposer.startReplaceGroup(921916659);
                boolean drawableChanged = startedComposer.changed(data.getDrawable());
                Object remembered = startedComposer.rememberedValue();
                // The remembered slot is empty on first composition, so the painter is built then.
                // It is built again whenever the composer reports the drawable as changed.
                if (drawableChanged || remembered == Composer.Companion.getEmpty()) {
                    // Cache a bitmap painter built from the drawable until the drawable changes
                    Object bitmapPainter = z1.a_2.create(AndroidImageBitmap_androidKt.asImageBitmap(DrawableKt.toBitmap(data.getDrawable(), data.getDrawable().getIntrinsicWidth(), data.getDrawable().getIntrinsicHeight(), null)), 0L, 0L, 6, null);
                    startedComposer.updateRememberedValue(bitmapPainter);
                    remembered = bitmapPainter;
                }
                painter = (BitmapPainter) remembered;
                startedComposer.endReplaceGroup();
            } else if (data.getDrawableRes() != null) {
                // Each branch opens a replace group with its own key. Switching between the
                // drawable, resource and empty cases therefore never reuses the remembered painter
                // from another branch.
                startedComposer.startReplaceGroup(29744654);
                painter = PainterResources_androidKt.painterResource(data.getDrawableRes().intValue(), startedComposer, 0);
                startedComposer.endReplaceGroup();
            } else {
                startedComposer.startReplaceGroup(922137781);
                startedComposer.endReplaceGroup();
                painter = null;
            }
            // A null painter still opens and closes a group, just with a different key from the
            // drawing case.
            if (painter == null) {
                startedComposer.startReplaceGroup(922168409);
            } else {
                startedComposer.startReplaceGroup(922168410);
                // (dirty >> 3) & 112 moves this function's contentDescription slot to Image's
                // second parameter, and (dirty << 6) & 896 moves the modifier slot to the third.
                // 24576 fills the content-scale slot. Default mask 104 (8 + 32 + 64) leaves the
                // fourth, sixth and seventh parameters at their defaults.
                ImageKt.Image(painter, resolvedContentDescription, resolvedModifier, null, ContentScale.Companion.getFillBounds(), 0.0f, null, startedComposer, ((dirty >> 3) & 112) | 24576 | ((dirty << 6) & 896), 104);
            }
            startedComposer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved values are written back, so the restart lambda below replays them
            // rather than the raw arguments.
            contentDescription = resolvedContentDescription;
            modifier = resolvedModifier;
        } else {
            // Nothing relevant changed, so the body and its children are skipped and the earlier
            // output stays.
            startedComposer.skipToGroupEnd();
        }
        // With a non-null scope, the lambda captures the current arguments so that only this
        // function can be rerun later.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DrawableImageLambda(modifier, data, contentDescription, changed, defaultsKey));
        }
    }

    /**
     * composerChanged is not read. With bit 1 in dirty, the test (dirty & 147) != 146 in
     * DrawableImage is true, so that test does not skip the replayed call.
     */
    private static final Unit DrawableImageInternal(Modifier modifier, DrawableData data, String contentDescription, int changed, int defaultsKey, Composer composer, int composerChanged) {
        // changed has bit 1 set before it goes through updateChangedFlags.
        DrawableImage(modifier, data, contentDescription, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultsKey);
        return Unit.INSTANCE;
    }
}
