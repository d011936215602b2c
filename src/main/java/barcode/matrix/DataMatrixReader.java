package barcode.matrix;

import java.util.List;
import java.util.Map;

import pd.c_2;
import pd.e_2;
import pd.f_2;
import pd.j_2;
import pd.l_2;
import pd.n_2;
import pd.o_2;
import pd.p_2;

import td.b_2;
import td.g_2;

import xd.d_2;

public final class DataMatrixReader implements l_2 {

    /**
     * Empty.
     */
    private static final p_2[] EMPTY_POINTS = new p_2[0];
    /**
     * Decoder.
     */
    private final d_2 decoder = new d_2();

    /**
     * Samples one pixel per module on a grid anchored at the top-left black pixel, so the symbol
     * must be upright and unskewed.
     */
    private static b_2 extractPureBits(b_2 image) throws j_2 {
        int[] leftTopBlack = image.j();
        int[] rightBottomBlack = image.f();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw j_2.a();
        }
        int moduleSize = moduleSize(leftTopBlack, image);
        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];
        // Whole modules, rounded down: left 10, right 49 and module size 4 give (49 - 10 + 1) / 4
        // = 10 columns.
        int matrixWidth = (right - left + 1) / moduleSize;
        int matrixHeight = (bottom - top + 1) / moduleSize;
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw j_2.a();
        }
        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = moduleSize / 2;
        // Module size 4 gives nudge 2, so column x is sampled at left + 2 + 4x.
        top += nudge;
        left += nudge;
        // Now just read off the bits
        b_2 bits = new b_2(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.d(left + x * moduleSize, iOffset)) {
                    bits.m(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Length of the set-pixel run going right from the top-left black pixel along its row. Start
     * 10 with the first unset pixel at 14 gives 4.
     */
    private static int moduleSize(int[] leftTopBlack, b_2 image) throws j_2 {
        int width = image.k();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        while (x < width && image.d(x, y)) {
            x++;
        }
        if (x == width) {
            throw j_2.a();
        }
        int moduleSize = x - leftTopBlack[0];
        if (moduleSize == 0) {
            throw j_2.a();
        }
        return moduleSize;
    }

    @Override
    public n_2 a(c_2 image, Map<e_2, ?> hints) throws pd.d_2, f_2, j_2 {

        td.e_2 decoderResult;
        p_2[] points;
        // Only the key's presence matters, not its value. This path returns no result points.
        if (hints != null && hints.containsKey(e_2.PURE_BARCODE)) {
            b_2 bits = extractPureBits(image.a());
            decoderResult = decoder.b(bits);
            points = EMPTY_POINTS;
        } else {
            g_2 detectorResult = new yd.a_2(image.a()).c();
            decoderResult = decoder.b(detectorResult.a());
            points = detectorResult.b();
        }
        n_2 result =
                new n_2(decoderResult.h(), decoderResult.e(), points, pd.a_2.DATA_MATRIX);
        List byteSegments = decoderResult.a();
        if (byteSegments != null) {
            result.h(o_2.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.b();
        if (ecLevel != null) {
            result.h(o_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

}
