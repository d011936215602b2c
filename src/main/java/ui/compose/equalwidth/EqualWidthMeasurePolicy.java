package ui.compose.equalwidth;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.ranges.RangesKt;

/**
 * Measure policy of EqualWidthButtonsRow.
 */
final class EqualWidthMeasurePolicy extends l2.c0_2 {

    /**
     * The horizontal gap between the two buttons.
     */
    final float spacing;

    /**
     * Whether the two buttons should share the available width when it is bounded.
     */
    final boolean useFullWidth;

    EqualWidthMeasurePolicy(final float spacing, final boolean useFullWidth) {
        this.spacing = spacing;
        this.useFullWidth = useFullWidth;
    }

    /**
     * Measures the two buttons (at index 0 and index 1).
     * <p>
     * When the wider button fits in half of the available width (after the spacing), both buttons get the same width.
     * Otherwise the wide button gets at least half of the available width and the narrow one the rest.
     */
    @Override
    public final MeasureResult d(final MeasureScope measureScope, final List<? extends Measurable> measurables, long constraints) {
        // Spacing converted to whole pixels for the current density.
        final int spacingPx = R1(measureScope, spacing);
        // Width left for the two buttons after the spacing, clipped at 0
        final int available = RangesKt.coerceAtLeast(l(constraints) - spacingPx, 0);

        // Exactly two children are expected. get(1) throws when there are fewer, and any further
        // children are neither measured nor placed.
        final int firstMax = measurables.get(0).maxIntrinsicWidth(Integer.MAX_VALUE);
        final int secondMax = measurables.get(1).maxIntrinsicWidth(Integer.MAX_VALUE);
        final int max = Math.max(firstMax, secondMax);
        // useFullWidth alone is not enough. When the constraint check is false, the compact
        // equal-width branch is used instead.
        final boolean fill = useFullWidth && h(constraints);
        Pair<Integer, Integer> result;
        // Example with 300 available: widths 80 and 120 give 240, which fits, so both get 120, or
        // 150 and 150 when filling.
        if (max * 2 <= available) {
            if (fill) {
                // Share the available width; the second button gets the odd pixel
                final int half = available / 2;
                // For example, 301 available gives 150 and 151.
                result = TuplesKt.to(half, available - half);
            } else {
                // Keep the buttons compact with equal width
                result = TuplesKt.to(max, max);
            }
        } else if (firstMax >= secondMax) {
            // The wide button gets at least half, and no more than what the narrow one leaves
            final int n = RangesKt.coerceAtLeast(Math.min(firstMax, available - secondMax), available / 2);
            // Example with 300 available: widths 200 and 60 give 200 and 100, while 200 and 150
            // give 150 each. When available is 0, both get 0.
            result = TuplesKt.to(n, available - n);
        } else {
            // Mirror of the branch above with the second button as the wider one. A tie takes the
            // first branch.
            final int n = RangesKt.coerceAtLeast(Math.min(secondMax, available - firstMax), available / 2);
            result = TuplesKt.to(available - n, n);
        }
        final int first = result.getFirst();
        final int second = result.getSecond();
        final Placeable placeable0 = T(measurables.get(0), e(first));
        final Placeable placeable1 = T(measurables.get(1), e(second));

        // Example: shares of 150 and 150 with 24 pixels of spacing give a reported width of 324.
        int width = first + spacingPx + second;
        int maxHeight = Math.max(placeable0.getHeight(), placeable1.getHeight());
        // Placement is deferred to this block, which holds on to the measured placeables.
        EqualWidthButtonsRowLayout derived = new EqualWidthButtonsRowLayout(placeable0, maxHeight, placeable1, first, spacingPx);
        return measureScope.layout(width, maxHeight, kotlin.collections.MapsKt.emptyMap(), derived);
    }

    /**
     * Static entry called from EqualWidthButtonsRowLayout.
     */
    public static Unit placeChildren(final Placeable firstPlaceable, final int maxHeight, final Placeable secondPlaceable, final int firstWidth, int spacing, Placeable.PlacementScope placementScope) {
        return placeRowChildren(firstPlaceable, maxHeight, secondPlaceable, firstWidth, spacing, placementScope);
    }

    /**
     * Position the two buttons in the row.
     *
     * @param firstPlaceable  The first button.
     * @param placeableHeight The height of the row, used to center the buttons vertically.
     * @param secondPlaceable The second button.
     * @param firstWidth      The width of the first button.
     * @param spacing         The horizontal gap between the two buttons in pixel.
     * @param placementScope  The placement scope of the row.
     * @return Unit.
     */
    private static final Unit placeRowChildren(final Placeable firstPlaceable, final int placeableHeight, final Placeable secondPlaceable, final int firstWidth, final int spacing,
                                               Placeable.PlacementScope placementScope) {
        // Center the two buttons vertically
        placementScope.place(firstPlaceable, 0,
                (placeableHeight - firstPlaceable.getHeight()) / 2, 0.0f);
        // Position the second button at the right of the first, after the spacing
        placementScope.place(secondPlaceable, firstWidth + spacing,
                (placeableHeight - secondPlaceable.getHeight()) / 2, 0.0f);
        return Unit.INSTANCE;
    }


    /**
     * The intrinsic measurements keep the interface defaults and do not apply the equal-width
     * rule.
     */
    @Override
    public int b(final IntrinsicMeasureScope intrinsicMeasureScope, final List<? extends IntrinsicMeasurable> measurables, final int width) {
        return super.b(intrinsicMeasureScope, measurables, width);
    }

    @Override
    public int e(final IntrinsicMeasureScope intrinsicMeasureScope, final List<? extends IntrinsicMeasurable> measurables, final int height) {
        return super.e(intrinsicMeasureScope, measurables, height);
    }

    @Override
    public int i(final IntrinsicMeasureScope intrinsicMeasureScope, final List<? extends IntrinsicMeasurable> measurables, final int width) {
        return super.i(intrinsicMeasureScope, measurables, width);
    }

    @Override
    public int j(final IntrinsicMeasureScope intrinsicMeasureScope, final List<? extends IntrinsicMeasurable> measurables, final int height) {
        return super.j(intrinsicMeasureScope, measurables, height);
    }
}
