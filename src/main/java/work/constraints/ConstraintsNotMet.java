/*
 * ConstraintsState holding an int reason. Equality, hashing and toString all depend on reason
 * alone, so instances with equal reasons compare equal.
 */
package work.constraints;

public final class ConstraintsNotMet extends ConstraintsState {

    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also returns false for null.
        if (!(other instanceof ConstraintsNotMet)) {
            return false;
        }

        ConstraintsNotMet that = (ConstraintsNotMet) other;
        return reason == that.reason;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(reason);
    }

    @Override
    public final String toString() {
        return "ConstraintsNotMet(reason=" + reason + ')';
    }
}
