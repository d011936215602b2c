/*
 * Raw-typed helpers for null-safe emptiness checks and for comparing collections as multisets by
 * element counts.
 */
package util.collection;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CollectionUtils {

  /**
   * Shared boxed count used for each first occurrence.
   */
  private static Integer ONE = new Integer(1);

  private static final int countOf(Object o, Map freq) {
    Integer i = (Integer) freq.get(o);
    return i != null ? i : 0;
  }

  public static Map frequencies(Collection col) {
    Map freq = new HashMap();
    for (Object o : col) {
      Integer count = (Integer) freq.get(o);
      if (count == null) {
        freq.put(o, ONE);
      } else {
        freq.put(o, new Integer(count.intValue() + 1));
      }
    }
    return freq;
  }

  /**
   * True when every element occurs equally often, in any order; e.g. [a, a, b] and [a, b, b] pass
   * both size checks, but a counts 2 against 1, so false. A null argument throws.
   */
  public static boolean hasSameElements(Collection col1, Collection col2) {
    if (col1.size() != col2.size()) {
      return false;
    }
    Map freq1 = frequencies(col1);
    Map freq2 = frequencies(col2);
    if (freq1.size() != freq2.size()) {
      return false;
    }
    for (Object o : freq1.keySet()) {
      if (countOf(o, freq1) != countOf(o, freq2)) {
        return false;
      }
    }
    return true;
  }

  public static boolean isNullOrEmpty(Collection collection) {
    return collection == null || collection.isEmpty();
  }

  public static boolean isNotEmpty(Collection collection) {
    return !isNullOrEmpty(collection);
  }
}
