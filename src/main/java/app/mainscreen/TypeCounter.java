/*
 * Counts occurrences of three types, and reports either their total or one flag for the
 * highest-priority type seen so far.
 */
package app.mainscreen;

public final class TypeCounter {
    private int typeTwoCount;
    private int typeOneCount;
    private int typeFourCount;

    public final int flagMask() {
        // Priority runs one, two, four, and only a single bit is returned. For example, counts of
        // 0, 3 and 5 give 2, and all zero give 0.
        return typeOneCount > 0 ? 1 : typeTwoCount > 0 ? 2 : typeFourCount > 0 ? 4 : 0;
    }

    public final int totalCount() {
        return typeTwoCount + typeOneCount + typeFourCount;
    }

    public final void incrementTypeOne() {
        typeOneCount++;
    }

    public final void incrementTypeFour() {
        typeFourCount++;
    }

    public final void incrementTypeTwo() {
        typeTwoCount++;
    }
}
