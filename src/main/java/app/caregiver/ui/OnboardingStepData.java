/*
 * Immutable value holding the resource ids of one onboarding step's image, title and body, plus a
 * flag for interactive practice. equals, hashCode and toString cover all four fields.
 */
package app.caregiver.ui;

public final class OnboardingStepData {
    public final int bodyRes;
    public final boolean interactivePractice;
    public final int imageRes;
    public final int titleRes;

    @Override
    public final boolean equals(final Object o) {
        final boolean b = this == o;
        if (b) {
            return true;
        }
        if (!(o instanceof OnboardingStepData)) {
            return false;
        }
        final OnboardingStepData onboardingStepData = (OnboardingStepData)o;
        // Two steps are equal only when all four fields match, with the ids compared as plain
        // ints.
        return this.imageRes == onboardingStepData.imageRes && this.titleRes == onboardingStepData.titleRes && this.bodyRes == onboardingStepData.bodyRes && this.interactivePractice == onboardingStepData.interactivePractice;
    }

    @Override
    public final int hashCode() {
        final int n = Integer.hashCode(this.imageRes) * 31;
        final int c = (n + Integer.hashCode(this.titleRes)) * 31;
        // Computes ((imageRes*31 + titleRes)*31 + bodyRes)*31 +
        // Boolean.hashCode(interactivePractice), with int overflow wrapping. Example: 1, 2, 3,
        // false gives 31, then 1023, then 31806, plus 1237 = 33043.
        return Boolean.hashCode(this.interactivePractice) + (c + Integer.hashCode(this.bodyRes)) * 31;
    }

    @Override
    public final String toString() {
        final int imageRes = this.imageRes;
        final int titleRes = this.titleRes;
        final int bodyRes = this.bodyRes;
        final boolean interactivePractice = this.interactivePractice;
        final StringBuilder sb = new StringBuilder();
        sb.append("OnboardingStepData(imageRes=");
        sb.append(imageRes);
        sb.append(", titleRes=");
        sb.append(titleRes);
        sb.append(", bodyRes=");
        sb.append(bodyRes);
        sb.append(", interactivePractice=");
        sb.append(interactivePractice);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Arguments come in image, title, body, flag order, which differs from the field declaration
     * order. equals, hashCode and toString all use this constructor order.
     */
    public OnboardingStepData(final int imageRes, final int titleRes, final int bodyRes, final boolean interactivePractice) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.interactivePractice = interactivePractice;
    }
}
