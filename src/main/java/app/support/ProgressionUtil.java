/*
 * Computes the last value reached by a progression from start toward end with a given step.
 */
package app.support;

final public class ProgressionUtil {

    private static final int differenceModulo(int a, int b, int c) {
        return modulo(
                modulo(a, c) - modulo(b, c),
                c);
    }

    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            // Start 1, end 9, step 3: differenceModulo(9, 1, 3) is 2, giving 7 (1, 4, 7). Step -3
            // from 10 to 2 gives 2 + 2 = 4.
            return start >= end ? end : end - differenceModulo(end, start, step);
        } else if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    // Non-negative remainder of a divided by b.
    private static final int modulo(int a, int b) {
        // Java's % keeps the sign of a, so -1 % 3 is -1, raised to 2.
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }

}
