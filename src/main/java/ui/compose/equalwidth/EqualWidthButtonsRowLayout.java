/*
 * Holds the results of one EqualWidthMeasurePolicy measure pass and places them when invoked with
 * a PlacementScope. The first button goes at x 0 and the second at firstWidth plus spacing, and
 * each is centered vertically within maxHeight.
 */
package ui.compose.equalwidth;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class EqualWidthButtonsRowLayout implements Function1 {
	public final Placeable firstPlaceable;
	public final int maxHeight;
	public final Placeable secondPlaceable;
	public final int firstWidth;
	public final int spacing;

	public EqualWidthButtonsRowLayout(Placeable firstPlaceable, int maxHeight, Placeable secondPlaceable, int firstWidth, int spacing) {
		this.firstPlaceable = firstPlaceable;
		this.maxHeight = maxHeight;
		this.secondPlaceable = secondPlaceable;
		this.firstWidth = firstWidth;
		this.spacing = spacing;
	}

	@Override
	public final Object invoke(Object placementScope) {
		return EqualWidthMeasurePolicy.placeChildren(this.firstPlaceable, this.maxHeight, this.secondPlaceable, this.firstWidth, this.spacing, (Placeable.PlacementScope) placementScope);
	}
}
