/*
 * Builds a string of value repeated reps times, rejecting negative counts and results too long for
 * an int-sized StringBuilder.
 */
package app.vpn.work;

public final class StringRepeater {

    public static String repeat(String value, int reps) {
        if (reps < 0) {
            throw new IllegalArgumentException("count is negative: " + reps);
        } else {
            int len = value.length();
            if (reps == 0 || len == 0) {
                // fast path
                return "";
            } else if (reps == 1) {
                return value;
            } else if (value.length() > Integer.MAX_VALUE / reps) {
                // Dividing instead of multiplying keeps the check itself from overflowing: length
                // 3 with reps 1,000,000,000 fails because 3 > 2147483647 / 1,000,000,000 = 2.
                throw new OutOfMemoryError("Repeating " + value.length() + " bytes String " + reps + " times will produce a String exceeding maximum size.");
            } else {
                StringBuilder sb = new StringBuilder(len * reps);
                for (int i = 0; i < reps; i++) {
                    sb.append(value);
                }
                return sb.toString();
            }
        }
    }

}
