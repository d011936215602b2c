package country.picker;

import c3.i0_2;

import java.util.List;

/**
 * a maps a shown offset back to the raw text through transformedToOriginal, b maps the other way;
 * the offset passes through g_2.n first.
 */
public final class TransformedOffsetMapping implements i0_2 {

    final PhoneNumberVisualTransformation.TransformationResult result;

    TransformedOffsetMapping(PhoneNumberVisualTransformation.TransformationResult transformationResult) {
        this.result = transformationResult;
    }

    @Override
    public int a(int offset) {
        List transformedToOriginal = this.result.getTransformedToOriginal();
        return ((Number) transformedToOriginal.get(gj.g_2.n(offset, ki.t_2.m(transformedToOriginal)))).intValue();
    }

    @Override
    public int b(int offset) {
        List originalToTransformed = this.result.getOriginalToTransformed();
        return ((Number) originalToTransformed.get(gj.g_2.n(offset, ki.t_2.m(originalToTransformed)))).intValue();
    }
}
