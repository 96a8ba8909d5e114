/*
 * Immutable pair of two int resource ids with value equality, so two sections with the same ids
 * compare equal and hash alike.
 */
package app.caregiver.ui;

public final class PrivacySection {
    public final int titleRes;
    public final int bodyRes;

    public PrivacySection(int titleRes, int bodyRes) {
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Both ids must match; a section with the same title but a different body is not equal.
        return (other instanceof PrivacySection) && titleRes == ((PrivacySection) other).titleRes && bodyRes == ((PrivacySection) other).bodyRes;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so titleRes 2 and bodyRes 3 give 3 + 2 × 31 =
        // 65.
        return Integer.hashCode(bodyRes) + Integer.hashCode(titleRes) * 31;
    }

    @Override
    public final String toString() {
        return "PrivacySection(titleRes=" + titleRes + ", bodyRes=" + bodyRes + ")";
    }
}
