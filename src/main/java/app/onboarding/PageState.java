/*
 * Models an onboarding page as one of two final subtypes with value-style equals, hashCode and
 * toString. One subtype is a page with one image plus title and subtitle ids; the other is a page
 * with a title and two image ids. Each subtype fixes shouldDisplayBehindBottomControls through the
 * super constructor, true for the single-image page and false for the double one, and overrides
 * the getter with the same constant.
 */
package app.onboarding;

public abstract class PageState {

    /**
     * Set once by the constructor and never varied per instance within a subtype, so equals does
     * not compare it.
     */
    public final boolean shouldDisplayBehindBottomControls;

    public static final class SingleImagePage extends PageState {

        public final int imageId;

        public final int titleId;

        public final int subtitleId;

        public SingleImagePage(int imageId, int titleId, int subtitleId) {
            // This true must match the constant getter, the Boolean hash and the toString literal;
            // changing one without the others lets the field and the getter disagree.
            super(true);
            this.imageId = imageId;
            this.titleId = titleId;
            this.subtitleId = subtitleId;
        }

        @Override
        public final boolean getShouldDisplayBehindBottomControls() {
            return true;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SingleImagePage)) {
                return false;
            }
            SingleImagePage other = (SingleImagePage) obj;
            // Only the three ids are compared, because the flag follows from the class. Both
            // subtypes are final, so the instanceof test stays symmetric.
            return this.imageId == other.imageId && this.titleId == other.titleId && this.subtitleId == other.subtitleId;
        }

        @Override
        public final int hashCode() {
            // The ids are folded with multiplier 31 and the fixed flag's Boolean hash, 1231 for
            // true, is added last. For ids 1, 2 and 3: 1·31+2=33, 33·31+3=1026, 1026·31=31806, and
            // adding 1231 gives 33037. Large ids wrap silently in int arithmetic.
            int result = (((Integer.hashCode(this.imageId) * 31) + Integer.hashCode(this.titleId)) * 31 + Integer.hashCode(this.subtitleId)) * 31;
            return result + Boolean.hashCode(true);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("SingleImagePage(imageId=");
            sb.append(this.imageId);
            sb.append(", titleId=");
            sb.append(this.titleId);
            sb.append(", subtitleId=");
            sb.append(this.subtitleId);
            sb.append(", shouldDisplayBehindBottomControls=true)");
            return sb.toString();
        }
    }

    public static final class DoubleImagePage extends PageState {

        public final int titleId;

        public final int imageNegativeId;

        public final int imagePositiveId;

        public DoubleImagePage(int titleId, int imageNegativeId, int imagePositiveId) {
            // This false pairs with the constant getter, Boolean.hashCode(false), which is 1237,
            // and the toString literal.
            super(false);
            this.titleId = titleId;
            this.imageNegativeId = imageNegativeId;
            this.imagePositiveId = imagePositiveId;
        }

        @Override
        public final boolean getShouldDisplayBehindBottomControls() {
            return false;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DoubleImagePage)) {
                return false;
            }
            DoubleImagePage other = (DoubleImagePage) obj;
            return this.titleId == other.titleId && this.imageNegativeId == other.imageNegativeId && this.imagePositiveId == other.imagePositiveId;
        }

        @Override
        public final int hashCode() {
            int result = (((Integer.hashCode(this.titleId) * 31) + Integer.hashCode(this.imageNegativeId)) * 31 + Integer.hashCode(this.imagePositiveId)) * 31;
            return result + Boolean.hashCode(false);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("DoubleImagePage(titleId=");
            sb.append(this.titleId);
            sb.append(", imageNegativeId=");
            sb.append(this.imageNegativeId);
            sb.append(", imagePositiveId=");
            sb.append(this.imagePositiveId);
            sb.append(", shouldDisplayBehindBottomControls=false)");
            return sb.toString();
        }
    }

    public PageState(boolean shouldDisplayBehindBottomControls) {
        this.shouldDisplayBehindBottomControls = shouldDisplayBehindBottomControls;
    }

    public boolean getShouldDisplayBehindBottomControls() {
        return this.shouldDisplayBehindBottomControls;
    }
}
