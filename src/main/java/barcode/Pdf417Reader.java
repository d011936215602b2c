/*
 * Finds PDF417 barcodes in a binarized image and turns each into a ZXing Result. decode takes the
 * first result from decodeMultiple, which runs the detector once. For each vertex array found,
 * decodeMultiple estimates width bounds from the vertices' X distances and hands the bits, four
 * corners and bounds to PDF417ScanningDecoder. The class keeps no state.
 */
package barcode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import detect.BitMatrixDetector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 *
 */
public final class Pdf417Reader implements Reader {

  /**
   * Locates and decodes a PDF417 code in an image.
   *
   * @return the first result decoded from the image
   * @throws NotFoundException if no PDF417 code could be decoded
   */
  @Override
  public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws ChecksumException, FormatException, NotFoundException {
    // multiple=false is forwarded to the detector, and an empty array or a null first entry falls
    // through to NotFoundException.
    Result[] result = decodeMultiple(image, hints, false);
    if (result != null && result.length != 0 && result[0] != null) {
      return result[0];
    }
    throw NotFoundException.getNotFoundInstance();
  }

  @Override
  public void reset() {
    // nothing needs to be reset
  }

  private static Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
          throws ChecksumException, FormatException, NotFoundException {
    List<Result> results = new ArrayList<>();

    PDF417DetectorResult detectorResult = BitMatrixDetector.detect(image, hints, multiple);

    for (ResultPoint[] points : detectorResult.getPoints()) {
      // Vertices 4 to 7 go in as the image's top-left, bottom-left, top-right and bottom-right
      // corners, in the ZXing decoder's parameter order.
      DecoderResult decoderResult = PDF417ScanningDecoder.decode(
            detectorResult.getBits(),
            points[4],
            points[5],
            points[6],
            points[7],
            calculateMinWidth(points), // minimum barcode width in pixels
            calculateMaxWidth(points)); // maximum barcode width in pixels

      Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points,
              BarcodeFormat.PDF_417);

      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
      // getOther is cast to ZXing's own PDF417ResultMetadata, not this package's class, so any
      // other type would throw ClassCastException.
      com.google.zxing.pdf417.PDF417ResultMetadata pdf417ResultMetadata = (com.google.zxing.pdf417.PDF417ResultMetadata) decoderResult.getOther();
      if (pdf417ResultMetadata != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }

      results.add(result);
    }

    return results.toArray(new Result[results.size()]);
  }

  /**
   * For each side, takes the larger of two X distances, scaling the second by 17/18 in integer
   * math. Example: |x0-x4| = 34 and |x6-x2| = 36 give max(34, 612/18 = 34) = 34; the larger side
   * then wins.
   */
  private static int calculateMaxWidth(ResultPoint[] vertexes) {
    int maxLeftRowHeight = Math.max(calculateDistance(vertexes[0], vertexes[4]),
                                    calculateDistance(vertexes[6], vertexes[2])
                                    * 17 / 18);
    int maxRightRowHeight = Math.max(calculateDistance(vertexes[1], vertexes[5]),
                                     calculateDistance(vertexes[7], vertexes[3])
                                     * 17 / 18);
    return Math.max(maxLeftRowHeight, maxRightRowHeight);
  }

  private static int calculateDistance(ResultPoint vertexPattern1,
                                       ResultPoint vertexPattern2) {
    if (vertexPattern1 == null || vertexPattern2 == null) {
      return 0;
    }
    // Only horizontal distance counts, and the cast truncates (33.8 becomes 33). A missing vertex
    // counts as 0, which never raises the maximum.
    return (int) Math.abs(vertexPattern1.getX() - vertexPattern2.getX());
  }

  /**
   * Minimum of the four distances, with the same 17/18 scaling on the [6,2] and [7,3] pairs.
   * Example: distances 34, 36, 30 and 40 become 34, 34, 30 and 37, giving 30.
   */
  private static int calculateMinWidth(ResultPoint[] vertexes) {
    return Math.min(Math.min(calculateMinDistance(vertexes[0], vertexes[4]),
                             calculateMinDistance(vertexes[6], vertexes[2])
                             * 17 / 18),
                    Math.min(calculateMinDistance(vertexes[1], vertexes[5]),
                             calculateMinDistance(vertexes[7], vertexes[3])
                             * 17 / 18));
  }

  private static int calculateMinDistance(ResultPoint vertexPattern1,
                                          ResultPoint vertexPattern2) {
    if (vertexPattern1 == null || vertexPattern2 == null) {
      // A missing vertex yields Integer.MAX_VALUE here, whereas calculateDistance yields 0 for the
      // same input.
      return Integer.MAX_VALUE;
    }
    return (int) Math.abs(vertexPattern1.getX() - vertexPattern2.getX());
  }

}
