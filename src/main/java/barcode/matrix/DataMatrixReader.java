/*
 * Decodes a Data Matrix symbol from a binarized image using the ZXing decoder. When the
 * PURE_BARCODE hint key is present, the symbol is assumed to fill the image unrotated, so its
 * bounding box and module size are measured directly and sampled into a bit grid. Otherwise, the
 * ZXing detector locates and samples the symbol. Either grid goes to the one reused Decoder, and
 * the text, raw bytes, corner points and any byte segments or error correction level are packed
 * into a Result.
 */
package barcode.matrix;

import java.util.List;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.datamatrix.decoder.Decoder;

public final class DataMatrixReader implements Reader {

    /**
     * Empty.
     */
    private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
    /**
     * Decoder.
     */
    private final Decoder decoder = new Decoder();

    /**
     * Samples one bit per module from the bounding box of black pixels. Example: with left 10,
     * right 49, top 20, bottom 59 and module size 4, the grid is 10 by 10. After the nudge of 2,
     * pixels at x 12, 16, up to 48, and at the matching y values are read.
     */
    private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int moduleSize = moduleSize(leftTopBlack, image);
        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];
        // Integer division drops any partial module, so a box that is not a whole multiple of
        // moduleSize is truncated; a box narrower than one module gives zero and is rejected
        // below.
        int matrixWidth = (right - left + 1) / moduleSize;
        int matrixHeight = (bottom - top + 1) / moduleSize;
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = moduleSize / 2;
        top += nudge;
        left += nudge;
        // Now just read off the bits
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + x * moduleSize, iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Counts the black run going right from the top-left black pixel along its row and takes that
     * length as the module size. The run must end before the image edge, or the symbol is reported
     * as not found.
     */
    private static int moduleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        while (x < width && image.get(x, y)) {
            x++;
        }
        if (x == width) {
            throw NotFoundException.getNotFoundInstance();
        }
        int moduleSize = x - leftTopBlack[0];
        if (moduleSize == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return moduleSize;
    }

    @Override
    public Result decode(BinaryBitmap image) throws com.google.zxing.ChecksumException, FormatException, NotFoundException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws com.google.zxing.ChecksumException, FormatException, NotFoundException {

        com.google.zxing.common.DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the key matters; the hint's value is never read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits);
            points = EMPTY_POINTS;
        } else {
            DetectorResult detectorResult = new com.google.zxing.datamatrix.detector.Detector(image.getBlackMatrix()).detect();
            decoderResult = decoder.decode(detectorResult.getBits());
            points = detectorResult.getPoints();
        }
        Result result =
                new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, com.google.zxing.BarcodeFormat.DATA_MATRIX);
        List byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * This reader keeps no per-image state in its own fields, so there is nothing to clear.
     */
    @Override
    public void reset() {
        // do nothing
    }

}
