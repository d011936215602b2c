/*
 * Finds pairs of vertical bar patterns in a binarized image and returns their corner points
 * together with the matrix they came from. detect runs collectCandidates, which calls
 * findFinderPatterns for each start point. That method runs findPatternEdges once for each width
 * table, and every scanned row is matched by findRun and scored by computeMismatch. If nothing is
 * found, the search repeats on a rotated clone.
 */
package detect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

public final class BitMatrixDetector {

  /**
   * Slots for the four points from findPatternEdges (start x and end x at the first row, then at
   * the last row). The first pattern fills 0, 4, 1, 5 and the second fills 6, 2, 7, 3, so slots 0
   * to 3 hold the outer corners.
   */
  private static final int[] topIndexOrder = {0, 4, 1, 5};
  private static final int[] bottomIndexOrder = {6, 2, 7, 3};

  /**
   * Run widths in modules, dark run first: 17 modules in 8 runs, and 18 modules in 9 runs.
   */
  private static final int[] topPatternWidths = {8, 1, 1, 1, 1, 1, 1, 3};
  private static final int[] bottomPatternWidths = {7, 1, 1, 3, 1, 1, 1, 2, 1};

  private static void placeAt(ResultPoint[] target, ResultPoint[] source, int[] indices){
    for (int i = 0; i < indices.length; i++)
      target[indices[i]] = source[i];
  }

  /**
   * <p>Finds barcode candidates in the image. If none are found, the search is repeated on a transformed copy
   * of the bit matrix.</p>
   */
  public static PDF417DetectorResult detect(BinaryBitmap image, Map<DecodeHintType,?> hints, boolean multiple)
          throws com.google.zxing.NotFoundException {
    BitMatrix bitMatrix = image.getBlackMatrix();
    List<ResultPoint[]> barcodeCoordinates = collectCandidates(multiple, bitMatrix);
    if (barcodeCoordinates.isEmpty()) {
      // rotate180() is called on the clone and not on the matrix from image.getBlackMatrix(). The result carries
      // whichever matrix produced the candidates.
      bitMatrix = bitMatrix.clone();
      bitMatrix.rotate180();
      barcodeCoordinates = collectCandidates(multiple, bitMatrix);
    }
    return new PDF417DetectorResult(bitMatrix, barcodeCoordinates);
  }

  /**
   * After a hit, tryHarder is true, so one miss jumps below all found barcodes and restarts at
   * column 0. A second miss in a row ends the search, as does passing the last row. When multiple
   * is false, at most one candidate is kept.
   */
  private static List<ResultPoint[]> collectCandidates(boolean multiple, BitMatrix bitMatrix) {
    boolean tryHarder = false;
    List<ResultPoint[]> barcodeCoordinates = new ArrayList<>();
    int row = 0;
    int column = 0;
    while (row < bitMatrix.getHeight()) {
      ResultPoint[] vertices = findFinderPatterns(bitMatrix, row, column);
      // Each pattern is filled fully or not at all, so two nulls here mean neither pattern was
      // found.
      if (vertices[0] == null && vertices[3] == null) {
        if (!tryHarder) {
          break;
        }
        tryHarder = false;
        column = 0;
        for (ResultPoint[] existingVertices : barcodeCoordinates) {
          if (existingVertices[1] != null) {
            row = (int) Math.max(row, existingVertices[1].getY());
          }
          if (existingVertices[3] != null) {
            row = Math.max(row, (int) existingVertices[3].getY());
          }
        }
        row += 5;
      } else {
        tryHarder = true;
        barcodeCoordinates.add(vertices);
        if (!multiple) {
          break;
        }
        // if the second pattern wasn't found, continue the search for the next barcode after the
        // first pattern of the barcode just found.
        if (vertices[2] != null) {
          column = (int) vertices[2].getX();
          row = (int) vertices[2].getY();
        } else {
          column = (int) vertices[4].getX();
          row = (int) vertices[4].getY();
        }
      }
    }
    return barcodeCoordinates;
  }

  /**
   * Returns the start x and end x of a run sequence on row y that matches targetPattern, or null.
   * counts is scratch space of the pattern's length. With isBlack false, counter 0 takes dark
   * pixels, and each color change moves on to the next counter.
   */
  private static int[] findRun(BitMatrix matrix, int start, int y, int end, boolean isBlack, int[] targetPattern, int[] counts){
    int patternLength = targetPattern.length;
    Arrays.fill(counts, 0, counts.length, 0);
    int i = start;
    // Backs up over at most three dark pixels, never past column 0, so a dark run that began just
    // before start is measured whole.
    for (int skipped = 0; matrix.get(i, y) && i > 0; --i, ++skipped) {
      if (skipped >= 3) {
        break;
      }
    }

    int patternStart = i;
    int counter = 0;
    for (; i < end; ++i) {
      if (matrix.get(i, y) != isBlack) {
        ++counts[counter];
      } else {
        if (counter == patternLength - 1) {
          if (computeMismatch(counts, targetPattern, 0.8f) < 0.42f) {
            return new int[]{patternStart, i};
          }
          // A failed score slides the window by one dark-light pair: the first two counts are
          // dropped, patternStart skips past them and the rest shift down, leaving the new run in
          // the second-to-last slot.
          patternStart += counts[0] + counts[1];
          --counter;
          System.arraycopy(counts, 2, counts, 0, counter);
          counts[counter] = 0;
          counts[counter + 1] = 0;
        } else {
          ++counter;
        }
        counts[counter] = 1;
        isBlack = !isBlack;
      }
    }
    // A pattern that ends at the row's end is also accepted, and the returned end is its last
    // pixel rather than the one past it.
    if (counter == patternLength - 1 && computeMismatch(counts, targetPattern, 0.8f) < 0.42f) {
      return new int[]{patternStart, i - 1};
    }
    return null;
  }

  private static ResultPoint[] findPatternEdges(BitMatrix matrix, int height, int width, int startY, int startX, int[] targetPattern) {
    ResultPoint[] result = new ResultPoint[4];
    int[] counters = new int[targetPattern.length];
    boolean foundPattern = false;
    for (; startY < height; startY += 5) {
      int[] loc = findRun(matrix, startX, startY, width, false, targetPattern, counters);
      if(loc != null){
        int finalY = startY;
        // Grows the match upward row by row at startX; finalY ends on the highest matching row of
        // this stretch.
        while (finalY > 0) {
          finalY -= 1;
          int[] nextLoc = findRun(matrix, startX, finalY, width, false, targetPattern, counters);
          if(nextLoc != null){
            loc = nextLoc;
            continue;
          }
          finalY += 1;
          break;
        }
        result[0] = new ResultPoint(loc[0], finalY);
        result[1] = new ResultPoint(loc[1], finalY);
        startY = finalY;
        foundPattern = true;
        break;
      }
    }
    int stopY = startY + 1;
    if (foundPattern) {
      int skippedLines = 0;
      int[] previousLoc = {(int) result[0].getX(),(int) result[1].getX()};
      // Each lower row is searched from the last accepted start. A match counts only if both ends
      // moved by less than 5 pixels, and more than 25 misses in a row stop the scan.
      for (; stopY < height; stopY += 1) {
        int[] loc = findRun(matrix, previousLoc[0], stopY, width, false, targetPattern, counters);
        if(loc != null && Math.abs(previousLoc[0] - loc[0]) < 5 && Math.abs(previousLoc[1] - loc[1]) < 5){
          previousLoc = loc;
          skippedLines = 0;
        }else{
          if (skippedLines > 25) {
            break;
          }
          skippedLines += 1;
        }
      }
      // step back over the rows that no longer matched
      stopY -= skippedLines + 1;
      // Example: the last match is at row 100 and rows 101 to 126 miss, so the loop breaks at 127
      // with 26 skipped, and 127 - 27 = 100.
      result[2] = new ResultPoint(previousLoc[0], stopY);
      result[3] = new ResultPoint(previousLoc[1], stopY);
    }
    // Patterns under 10 rows tall are dropped.
    if (stopY - startY < 10) {
      Arrays.fill(result,null);
    }
    return result;
  }

  /**
   * @param bitMatrix    bit matrix to detect barcodes in
   * @param startRow     row at which the pattern search starts
   * @param startColumn  column at which the pattern search starts
   * @return the points of both patterns, with null entries where a pattern was not found
   */
  private static ResultPoint[] findFinderPatterns(BitMatrix bitMatrix, int startRow,int startColumn) {
    int height = bitMatrix.getHeight();
    int width = bitMatrix.getWidth();

    ResultPoint[] vertices = new ResultPoint[8];

    ResultPoint[] topEdge = findPatternEdges(bitMatrix, height, width, startRow, startColumn, topPatternWidths);
    placeAt(vertices, topEdge, topIndexOrder);

    // The second pattern is searched from the first pattern's end x and top row; if the first was
    // missed, the given start is kept.
    if (vertices[4] != null) {
      startColumn = (int) vertices[4].getX();
      startRow = (int) vertices[4].getY();
    }

    ResultPoint[] bottomEdge = findPatternEdges(bitMatrix, height, width, startRow, startColumn, bottomPatternWidths);
    placeAt(vertices, bottomEdge, bottomIndexOrder);

    return vertices;
  }

  /**
   * Returns the mean deviation per pixel after scaling pattern to the counted total, or infinity.
   * Example: counts 17,2,2,2,2,2,2,5 against 8,1,1,1,1,1,1,3 total 34 over 17 modules, giving a
   * unit of 2.0 and a per-run limit of 1.6. Deviations of 1 at both ends give 2/34, about 0.06,
   * which is below findRun's 0.42.
   */
  private static float computeMismatch(int[] counters,
                                          int[] pattern,
                                          float maxIndividualVariance) {
    int numCounters = counters.length;
    int total = 0;
    int patternLength = 0;
    for (int i = 0; i < numCounters; i++) {
      total += counters[i];
      patternLength += pattern[i];
    }
    if (total < patternLength) {
      // If we don't even have one pixel per unit of bar width, assume this
      // is too small to reliably match, so fail:
      return Float.POSITIVE_INFINITY;
    }
    float unitBarWidth = (float) total / patternLength;
    maxIndividualVariance *= unitBarWidth;

    float totalVariance = 0.0f;
    for (int x = 0; x < numCounters; x++) {
      int counter = counters[x];
      float scaledPattern = pattern[x] * unitBarWidth;
      float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
      if (variance > maxIndividualVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalVariance += variance;
    }
    return totalVariance / total;
  }

}
