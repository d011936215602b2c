/*
 * Immutable screen state for the subscription-expired view: three texts, a button-visibility flag
 * and the current ActivationStep. Updates create a new instance through copy or copy$default, and
 * equals and hashCode cover all five fields, so an unchanged state compares equal to its
 * predecessor. The no-argument and mask constructors fill omitted fields with empty strings, false
 * and the Loading step.
 */
package app.license;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final /* data */ class SubsExpUiState {
    private final String title;
    private final String subTitle;
    private final String buttonText;
    private final boolean buttonVisible;
    private final ActivationStep step;

    /**
     * Throws on a null reference argument, so the getters never return null.
     */
    public SubsExpUiState(String str, String str2, String str3, boolean z, ActivationStep activationStep) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "subTitle");
        Intrinsics.checkNotNullParameter(str3, "buttonText");
        Intrinsics.checkNotNullParameter(activationStep, "step");
        this.title = str;
        this.subTitle = str2;
        this.buttonText = str3;
        this.buttonVisible = z;
        this.step = activationStep;
    }

    /**
     * Mask 31 sets all five bits, so every field takes its default: "", "", "", false and Loading.
     */
    public SubsExpUiState() {
        this(null, null, null, false, null, 31, null);
    }

    /**
     * Each mask bit (1 title, 2 subTitle, 4 buttonText, 8 buttonVisible, 16 step) keeps the
     * current value instead of the argument; for example mask 15 with Success replaces only the
     * step.
     */
    public static SubsExpUiState copy$default(SubsExpUiState subsExpUiState, String str, String str2, String str3, boolean z, ActivationStep activationStep, int i, Object obj) {
        if ((i & 1) != 0) {
            str = subsExpUiState.title;
        }
        if ((i & 2) != 0) {
            str2 = subsExpUiState.subTitle;
        }
        if ((i & 4) != 0) {
            str3 = subsExpUiState.buttonText;
        }
        if ((i & 8) != 0) {
            z = subsExpUiState.buttonVisible;
        }
        if ((i & 16) != 0) {
            activationStep = subsExpUiState.step;
        }
        return subsExpUiState.copy(str, str2, str3, z, activationStep);
    }

    /**
     * Validates like the constructor and always returns a new instance; the receiver stays
     * unchanged.
     */
    public final SubsExpUiState copy(String str, String str2, String str3, boolean z, ActivationStep activationStep) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "subTitle");
        Intrinsics.checkNotNullParameter(str3, "buttonText");
        Intrinsics.checkNotNullParameter(activationStep, "step");
        return new SubsExpUiState(str, str2, str3, z, activationStep);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubsExpUiState)) {
            return false;
        }
        SubsExpUiState subsExpUiState = (SubsExpUiState) other;
        return Intrinsics.areEqual(this.title, subsExpUiState.title) && Intrinsics.areEqual(this.subTitle, subsExpUiState.subTitle) && Intrinsics.areEqual(this.buttonText, subsExpUiState.buttonText) && this.buttonVisible == subsExpUiState.buttonVisible && Intrinsics.areEqual(this.step, subsExpUiState.step);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the field hashes in declaration order with multiplier 31, over the same fields
        // that equals compares.
        return (((((((this.title.hashCode() * 31) + this.subTitle.hashCode()) * 31) + this.buttonText.hashCode()) * 31) + Boolean.hashCode(this.buttonVisible)) * 31) + this.step.hashCode();
    }

    /**
     * Same bit layout as copy$default, but a set bit substitutes the default value instead of an
     * existing one.
     */
    public SubsExpUiState(String str, String str2, String str3, boolean z, ActivationStep activationStep, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? false : z, (i & 16) != 0 ? ActivationStep.Loading.INSTANCE : activationStep);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final boolean getButtonVisible() {
        return this.buttonVisible;
    }

    public final ActivationStep getStep() {
        return this.step;
    }

    @Override // java.lang.Object
    public String toString() {
        return "SubsExpUiState(title=" + this.title + ", subTitle=" + this.subTitle + ", buttonText=" + this.buttonText + ", buttonVisible=" + this.buttonVisible + ", step=" + this.step + ")";
    }
}
