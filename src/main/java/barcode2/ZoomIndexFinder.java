package barcode2;

import kotlin.ranges.RangesKt;

import java.util.List;
import java.util.ListIterator;

public final class ZoomIndexFinder {
   // Index of the last zoom ratio (in hundredths) not above the requested zoom, capped at 10x; never below 0.
   public static final int findZoomIndex(float currentZoom, List<Integer> zoomRatios) {
      // Example: ratios [100, 200, 400] with zoom 3.0 give index 1. After previous(), nextIndex()
      // is the matched element's index.
      float maxZoom = Math.min(currentZoom, 10.0F);
      ListIterator<Integer> iterator = zoomRatios.listIterator(zoomRatios.size());
      int index = -1;
      while (iterator.hasPrevious()) {
         if (((Number)iterator.previous()).intValue() / 100.0F <= maxZoom) {
            index = iterator.nextIndex();
            break;
         }
      }
      return RangesKt.coerceAtLeast(index, 0);
   }
}
