/*
 * Progression whose equality, hash and text depend only on first and last; every empty range
 * equals every other and hashes to -1.
 */
package app.ranges;

public final class IntRange extends IntProgression {
    /**
     * Since 1 > 0, this range is empty under isEmpty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int stop, int step) {
        super(start, stop, step);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            // When both ranges are empty, the bound check is skipped and they compare equal, so
            // 5..1 equals 3..0.
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                IntRange range = (IntRange) other;
                if (this.first != range.first || this.last != range.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: 2..7 hashes to 2*31+7 = 69.
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
