/*
 * Null-safe map emptiness checks; null counts as empty.
 */
package util.collection;

import java.util.Map;

public class MapUtils {

  public static boolean isNullOrEmpty(Map map) {
    return map == null || map.isEmpty();
  }

  public static boolean isNotEmpty(Map map) {
    return !isNullOrEmpty(map);
  }
}
