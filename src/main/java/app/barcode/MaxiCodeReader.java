package app.barcode;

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
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

public final class MaxiCodeReader implements Reader {

  private static final ResultPoint[] EMPTY_RESULT_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  /**
   * Decodes a pure MaxiCode image; the PURE_BARCODE hint is required.
   *
   * @return the decoding result
   * @throws NotFoundException if the PURE_BARCODE hint is missing or the image can't be sampled
   */
  @Override
  public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws ChecksumException, FormatException, NotFoundException {
    // Only the presence of PURE_BARCODE is checked. Its value is ignored.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }
    
    BitMatrix bits = sampleGrid(image.getBlackMatrix());
    DecoderResult decoderResult = decoder.decode(bits, hints);
    // There is no point data, so the result carries an empty points array.
    Result result = new Result(decoderResult.getText(), 
        decoderResult.getRawBytes(),
        EMPTY_RESULT_POINTS,
        BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method samples the grid, assuming it is a pure grid of black/white rectangles.
   *
   * @param image   image to sample
   * @return {@link BitMatrix} representing grid elements
   * @throws NotFoundException if image can't be sampled
   */
  private static BitMatrix sampleGrid(BitMatrix image) throws NotFoundException {
    // Null when the image has no black pixels.
    int[] rectangle = image.getEnclosingRectangle();
    if (rectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int left = rectangle[0];
    int top = rectangle[1];
    int width = rectangle[2];
    int height = rectangle[3];
    
    // The grid is 30 modules wide and 33 rows high.
    BitMatrix bits = new BitMatrix(30, 33);
    for (int y = 0; y < 33; y++) {
      // Samples the centre of each row band. For height 330, row 0 reads y = top + (0 + 165) / 33
      // = top + 5.
      int yOffset = top + (y * height + height / 2) / 33;
      for (int x = 0; x < 30; x++) {
        // odd rows are shifted by half a module
        int xOffset = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
        if (image.get(xOffset, yOffset)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }
}
