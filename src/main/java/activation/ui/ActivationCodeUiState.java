/*
 * Immutable value holding the typed activation code, the current ActivationScreen and an
 * ActivationScreenConfig, with value equality over all three. Every constructor path and copy
 * reject null for each field, so the getters never return null. Changes are made by building a new
 * instance through copy or copy$default rather than by mutating one.
 */
package activation.ui;

import app.registration.ActivationScreenConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActivationCodeUiState {

    private final String code;

    private final ActivationScreen screen;

    private final ActivationScreenConfig config;

    /**
     * Mask 7 sets bits 1, 2 and 4, so all three defaults apply: an empty code, IdleScreen.INSTANCE
     * and a freshly built ActivationScreenConfig.
     */
    public ActivationCodeUiState() {
        this(null, null, null, 7, null);
    }

    public ActivationCodeUiState(
            String str, ActivationScreen activationScreen, ActivationScreenConfig activationScreenConfig) {
        // Each check throws NullPointerException naming the parameter when its argument is null.
        Intrinsics.checkNotNullParameter(str, "code");
        Intrinsics.checkNotNullParameter(activationScreen, "screen");
        Intrinsics.checkNotNullParameter(activationScreenConfig, "config");
        this.code = str;
        this.screen = activationScreen;
        this.config = activationScreenConfig;
    }

    /**
     * Each set bit in i keeps the current field instead of the passed argument: bit 1 for code, 2
     * for screen, 4 for config. For example i = 5 keeps code and config and takes only the new
     * screen.
     */
    public static /* synthetic */ ActivationCodeUiState copy$default(
            ActivationCodeUiState activationCodeUiState, String str, ActivationScreen activationScreen, ActivationScreenConfig activationScreenConfig, int i, Object obj) {
        if ((i & 1) != 0) {
            str = activationCodeUiState.code;
        }
        if ((i & 2) != 0) {
            activationScreen = activationCodeUiState.screen;
        }
        if ((i & 4) != 0) {
            activationScreenConfig = activationCodeUiState.config;
        }
        return activationCodeUiState.copy(str, activationScreen, activationScreenConfig);
    }

    public final ActivationCodeUiState copy(String str, ActivationScreen activationScreen, ActivationScreenConfig activationScreenConfig) {
        Intrinsics.checkNotNullParameter(str, "code");
        Intrinsics.checkNotNullParameter(activationScreen, "screen");
        Intrinsics.checkNotNullParameter(activationScreenConfig, "config");
        return new ActivationCodeUiState(str, activationScreen, activationScreenConfig);
    }

    public final String getCode() {
        return this.code;
    }

    public final ActivationScreenConfig getConfig() {
        return this.config;
    }

    public final ActivationScreen getScreen() {
        return this.screen;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivationCodeUiState)) {
            return false;
        }
        ActivationCodeUiState activationCodeUiState = (ActivationCodeUiState) other;
        return Intrinsics.areEqual(this.code, activationCodeUiState.code)
                && Intrinsics.areEqual(this.screen, activationCodeUiState.screen)
                && Intrinsics.areEqual(this.config, activationCodeUiState.config);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the three hashes with multiplier 31 in the order code, screen, config, matching
        // the three fields that equals compares.
        return (((this.code.hashCode() * 31) + this.screen.hashCode()) * 31) + this.config.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "ActivationCodeUiState(code="
                + this.code + ", screen=" + this.screen + ", config=" + this.config + ')';
    }

    /**
     * A set mask bit replaces the argument with its default whatever was passed; a clear bit
     * passes the argument on to the checking constructor, so a null there still throws.
     */
    public /* synthetic */ ActivationCodeUiState(String str, ActivationScreen activationScreen, ActivationScreenConfig activationScreenConfig, int i, DefaultConstructorMarker constructorMarker) {
        this(
                (i & 1) != 0 ? "" : str,
                (i & 2) != 0 ? ActivationScreen.IdleScreen.INSTANCE : activationScreen,
                (i & 4) != 0 ? new ActivationScreenConfig(false, false, false, false, false, false, 63, null) : activationScreenConfig);
    }
}
