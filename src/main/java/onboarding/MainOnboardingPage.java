/*
 * Immutable value that describes one onboarding page by three int ids: image, title and subtitle.
 * Equality compares all three fields. hashCode folds them in the order image, title, subtitle with
 * multiplier 31, so equal pages hash alike.
 */
package onboarding;

public final class MainOnboardingPage {
    public final int imageId;
    public final int subtitleId;
    public final int titleId;

    /**
     * The arguments come in the order image, title, subtitle, which differs from the order the
     * fields are declared in.
     */
    public MainOnboardingPage(int imageId, int titleId, int subtitleId) {
        this.imageId = imageId;
        this.titleId = titleId;
        this.subtitleId = subtitleId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainOnboardingPage)) {
            return false;
        }
        MainOnboardingPage mainOnboardingPage = (MainOnboardingPage) other;
        return this.imageId == mainOnboardingPage.imageId && this.titleId == mainOnboardingPage.titleId && this.subtitleId == mainOnboardingPage.subtitleId;
    }

    @Override
    public final int hashCode() {
        // Example: image 1, title 2 and subtitle 3 give (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.subtitleId) + (Integer.hashCode(this.imageId) * 31 + Integer.hashCode(this.titleId)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MainOnboardingPage(imageId=");
        sb.append(this.imageId);
        sb.append(", titleId=");
        sb.append(this.titleId);
        sb.append(", subtitleId=");
        return sb.append(this.subtitleId).append(")").toString();
    }
}
