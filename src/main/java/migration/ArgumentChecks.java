/*
 * Static guards that throw IllegalArgumentException with one shared message; checkNotNull rejects
 * only null, while checkNotEmpty also rejects an empty string.
 */
package migration;

public class ArgumentChecks {
    public static void checkNotNull(Object value, String fieldName) {
        if (value == null) {
            throw new IllegalArgumentException(String.format("%s is either null or empty.", fieldName));
        }
    }

    public static void checkNotEmpty(String value, String fieldName) {
        if (value == null || "".equals(value)) {
            throw new IllegalArgumentException(String.format("%s is either null or empty.", fieldName));
        }
    }
}
