/*
 * An immutable set of six on/off switches for parts of an activation screen, compared, hashed and
 * printed by value across all six fields. The second constructor fills skipped arguments with
 * defaults chosen by a bitmask, so callers can supply only the switches they need and take the
 * defaults for the rest.
 */
package app.registration;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivationScreenConfig {
    private final boolean displayAppName;
    private final boolean displayLearnMore;
    private final boolean displayLogo;
    private final boolean displayPoweredByCp;
    private final boolean displaySubtitle;
    private final boolean displayTitle;

    /**
     * Parameter order (logo, app name, title, subtitle, learn more, powered-by) differs from the
     * field declaration order; equals, hashCode and toString all follow this parameter order.
     */
    public ActivationScreenConfig(boolean displayLogo, boolean displayAppName, boolean displayTitle, boolean displaySubtitle, boolean displayLearnMore, boolean displayPoweredByCp) {
        this.displayLogo = displayLogo;
        this.displayAppName = displayAppName;
        this.displayTitle = displayTitle;
        this.displaySubtitle = displaySubtitle;
        this.displayLearnMore = displayLearnMore;
        this.displayPoweredByCp = displayPoweredByCp;
    }

    /**
     * Each set bit in i replaces one argument with its default: bits 1, 2 and 4 make logo, app
     * name and title true; bits 8, 16 and 32 make subtitle, learn more and powered-by false. For
     * example, i = 9 gives displayLogo true and displaySubtitle false, whatever z and z4 were.
     */
    public ActivationScreenConfig(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? true : z, (i & 2) != 0 ? true : z2, (i & 4) != 0 ? true : z3, (i & 8) != 0 ? false : z4, (i & 16) != 0 ? false : z5, (i & 32) != 0 ? false : z6);
    }

    public final boolean getDisplayAppName() {
        return this.displayAppName;
    }

    public final boolean getDisplayLearnMore() {
        return this.displayLearnMore;
    }

    public final boolean getDisplayLogo() {
        return this.displayLogo;
    }

    public final boolean getDisplaySubtitle() {
        return this.displaySubtitle;
    }

    public final boolean getDisplayTitle() {
        return this.displayTitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivationScreenConfig)) {
            return false;
        }
        ActivationScreenConfig activationScreenConfig = (ActivationScreenConfig) obj;
        if (this.displayLogo != activationScreenConfig.displayLogo || this.displayAppName != activationScreenConfig.displayAppName || this.displayTitle != activationScreenConfig.displayTitle || this.displaySubtitle != activationScreenConfig.displaySubtitle || this.displayLearnMore != activationScreenConfig.displayLearnMore || this.displayPoweredByCp != activationScreenConfig.displayPoweredByCp) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A standard 31-multiplier fold in the same field order as equals, so equal configs always
        // hash alike; Boolean.hashCode yields 1231 for true and 1237 for false.
        return (((((((((Boolean.hashCode(this.displayLogo) * 31) + Boolean.hashCode(this.displayAppName)) * 31) + Boolean.hashCode(this.displayTitle)) * 31) + Boolean.hashCode(this.displaySubtitle)) * 31) + Boolean.hashCode(this.displayLearnMore)) * 31) + Boolean.hashCode(this.displayPoweredByCp);
    }

    @Override
    public String toString() {
        return "ActivationScreenConfig(displayLogo=" + this.displayLogo + ", displayAppName=" + this.displayAppName + ", displayTitle=" + this.displayTitle + ", displaySubtitle=" + this.displaySubtitle + ", displayLearnMore=" + this.displayLearnMore + ", displayPoweredByCp=" + this.displayPoweredByCp + ")";
    }
}
