/*
 * Value type for one manual step made of three int resource ids, with equality, hashing and text
 * built from all three.
 */
package app.caregiver.ui;

public final class ManualStep {
    public final int imageRes;
    public final int titleRes;
    public final int bodyRes;

    public ManualStep(int imageRes, int titleRes, int bodyRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference is equal at once; otherwise another ManualStep is equal only when all
        // three ids match.
        if (this != o) {
            if (o instanceof ManualStep) {
                ManualStep other = (ManualStep) o;
                if (imageRes == other.imageRes && titleRes == other.titleRes && bodyRes == other.bodyRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // imageRes times 31 is combined with titleRes by f9.n1_2.c, and bodyRes is added last;
        // Integer.hashCode returns the int itself.
        int result = Integer.hashCode(imageRes) * 31;
        int combined = f9.n1_2.c(titleRes, result, 31);
        return Integer.hashCode(bodyRes) + combined;
    }

    @Override
    public final String toString() {
        return f9.n1_2.j(new StringBuilder("ManualStep(imageRes=").append(imageRes).append(", titleRes=").append(titleRes)
                .append(", bodyRes="), bodyRes, ")");
    }
}
