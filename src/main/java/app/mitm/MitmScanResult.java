/*
 * Immutable value holding three independent threat flags, with equality, hashing and text form all
 * based on the three.
 */
package app.mitm;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MitmScanResult {

    /**
     * Holds the Companion, not a result; EMPTY.empty() builds a new all-false instance on every
     * call.
     */
    public static final Companion EMPTY = new Companion(null);
    private final boolean certificatePinning;
    private final boolean sslStripping;
    private final boolean arpPoison;

    public MitmScanResult(boolean certificatePinning, boolean sslStripping, boolean arpPoison) {
        this.certificatePinning = certificatePinning;
        this.sslStripping = sslStripping;
        this.arpPoison = arpPoison;
    }

    public final boolean getArpPoison() {
        return this.arpPoison;
    }

    public final boolean getCertificatePinning() {
        return this.certificatePinning;
    }

    public final boolean getSslStripping() {
        return this.sslStripping;
    }

    /**
     * True when at least one flag is set; MitmDetector uses it for the report's summary field.
     */
    public final boolean hasAnyThreat() {
        return this.certificatePinning || this.sslStripping || this.arpPoison;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MitmScanResult)) {
            return false;
        }
        MitmScanResult that = (MitmScanResult) other;
        return this.certificatePinning == that.certificatePinning && this.sslStripping == that.sslStripping && this.arpPoison == that.arpPoison;
    }

    @Override
    public int hashCode() {
        // Combines the flags in the order certificatePinning, sslStripping, arpPoison with
        // multiplier 31; for example (true, false, false) gives 1231*961 + 1237*31 + 1237 =
        // 1222575.
        return Boolean.hashCode(this.arpPoison) + ((Boolean.hashCode(this.sslStripping) + (Boolean.hashCode(this.certificatePinning) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "MitmScanResult(certificatePinning=" + this.certificatePinning + ", sslStripping=" + this.sslStripping + ", arpPoison=" + this.arpPoison + ")";
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final MitmScanResult empty() {
            return new MitmScanResult(false, false, false);
        }
    }
}
