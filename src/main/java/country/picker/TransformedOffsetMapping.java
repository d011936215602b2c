/*
 * Answers cursor and selection lookups for PhoneNumberVisualTransformation. It indexes the two
 * lists computeMapping built for the text that filter produced.
 */
package country.picker;

import androidx.compose.ui.text.input.OffsetMapping;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

/**
 * transformedToOriginal maps a shown offset back to the raw text, originalToTransformed maps the
 * other way; the offset passes through RangesKt.coerceAtMost first.
 */
public final class TransformedOffsetMapping implements OffsetMapping {

    final PhoneNumberVisualTransformation.TransformationResult result;

    TransformedOffsetMapping(PhoneNumberVisualTransformation.TransformationResult transformationResult) {
        this.result = transformationResult;
    }

    @Override
    public int transformedToOriginal(int offset) {
        List transformedToOriginal = this.result.getTransformedToOriginal();
        // For "1 23", an offset of 9 reads index 4 and returns 3. A negative offset is not
        // clamped, so get throws IndexOutOfBoundsException.
        return ((Number) transformedToOriginal.get(RangesKt.coerceAtMost(offset, CollectionsKt.getLastIndex(transformedToOriginal)))).intValue();
    }

    @Override
    public int originalToTransformed(int offset) {
        List originalToTransformed = this.result.getOriginalToTransformed();
        // For "1 23", offset 1 gives 2, just past the space, and offset 7 clamps to index 3 and
        // gives 4.
        return ((Number) originalToTransformed.get(RangesKt.coerceAtMost(offset, CollectionsKt.getLastIndex(originalToTransformed)))).intValue();
    }
}
