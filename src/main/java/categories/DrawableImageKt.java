package categories;

import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.y3_2;

import u.m0_2;

public final class DrawableImageKt {
    /**
     * Entry point used by DrawableImageLambda. It returns ji.j0_2.a after delegating.
     */
    public static ji.j0_2 callDrawableImage(androidx.compose.ui.d_2 modifier, DrawableData drawableData, String str, int i, int i2, androidx.compose.runtime.m_2 composer, int i3) {
        return DrawableImageInternal(modifier, drawableData, str, i, i2, composer, i3);
    }

    /**
     * changed and defaultsKey are bit fields. In defaultsKey, bit 1 means modifier was not given
     * and bit 4 means contentDescription was not given.
     */
    public static final void DrawableImage(androidx.compose.ui.d_2 modifier, DrawableData data, String contentDescription, androidx.compose.runtime.m_2 composer, int changed, int defaultsKey) {
        z1.b_2 painter;
        aj.t_2.f(data, "data");
        androidx.compose.runtime.m_2 startedComposer = composer.p(759806632);
        int changed2;
        // dirty holds two bits per parameter: modifier 2/4, data 16/32, contentDescription
        // 128/256. A defaulted parameter gets both of its bits, e.g. 6 for modifier.
        if ((defaultsKey & 1) != 0) {
            changed2 = changed | 6;
        } else if ((changed & 6) == 0) {
            changed2 = (startedComposer.S(modifier) ? 4 : 2) | changed;
        } else {
            changed2 = changed;
        }
        int dirty = changed2 | ((changed & 48) == 0 ? startedComposer.S(data) ? 32 : 16 : 0);
        if ((defaultsKey & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startedComposer.S(contentDescription) ? 256 : 128;
        }
        // 146 is 2|16|128 with bit 1 clear. Only that exact pattern of the tested bits takes the
        // else branch.
        if (startedComposer.B((dirty & 147) != 146, dirty & 1)) {
            androidx.compose.ui.d_2 modifier2 = (defaultsKey & 1) != 0 ? androidx.compose.ui.d_2.a_5 : modifier;
            String contentDescription2 = (defaultsKey & 4) != 0 ? null : contentDescription;
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(759806632, dirty, -1, "com.example.app.ui.categories.DrawableImage (DrawableImage.kt:24)");
            }
            // When both are set, the Drawable wins over drawableRes.
            if (data.getDrawable() != null) {
                startedComposer.T(921916659);
                boolean drawableChanged = startedComposer.S(data.getDrawable());
                Object obj = startedComposer.f();
                if (drawableChanged || obj == androidx.compose.runtime.m_2.a.a()) {
                    // Cache a bitmap painter built from the drawable until the drawable changes
                    Object obj2 = new z1.a_2(v1.l0_2.c(r3.b_2.b(data.getDrawable(), 0, 0, null, 7, null)), 0L, 0L, 6, null);
                    startedComposer.K(obj2);
                    obj = obj2;
                }
                painter = (z1.a_2) obj;
                startedComposer.J();
            } else if (data.getDrawableRes() != null) {
                startedComposer.T(29744654);
                painter = s2.d_2.c(data.getDrawableRes().intValue(), startedComposer, 0);
                startedComposer.J();
            } else {
                // Neither source is set, so painter stays null and no image is emitted.
                startedComposer.T(922137781);
                startedComposer.J();
                painter = null;
            }
            if (painter == null) {
                startedComposer.T(922168409);
            } else {
                startedComposer.T(922168410);
                // The shifts move parameter bits into the callee's slots. contentDescription's 256
                // becomes 32, and modifier's 4 becomes 256.
                m0_2.c(painter, contentDescription2, modifier2, null, l2.h_2.a.b(), 0.0f, null, startedComposer, ((dirty >> 3) & 112) | 24576 | ((dirty << 6) & 896), 104);
            }
            startedComposer.J();
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
            // On this path the lambda below captures the resolved defaults. On the other path it
            // captures the arguments as received.
            contentDescription = contentDescription2;
            modifier = modifier2;
        } else {
            startedComposer.y();
        }
        y3_2 scope = startedComposer.x();
        if (scope != null) {
            scope.a(new DrawableImageLambda(modifier, data, contentDescription, changed, defaultsKey));
        }
    }

    private static final ji.j0_2 DrawableImageInternal(androidx.compose.ui.d_2 modifier, DrawableData data, String contentDescription, int changed, int defaultsKey, androidx.compose.runtime.m_2 composer, int composerChanged) {
        // changed has bit 1 set before it goes through d3_2.a.
        DrawableImage(modifier, data, contentDescription, composer, d3_2.a(changed | 1), defaultsKey);
        return ji.j0_2.a;
    }
}
