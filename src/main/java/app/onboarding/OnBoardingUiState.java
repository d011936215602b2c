/*
 * Immutable onboarding state holding the current OnBoardingStep and a map from each Permission to
 * a Boolean. A state is replaced rather than changed: copy and copy$default build a new state.
 * equals and hashCode compare by value, so two states with the same step and an equal map are
 * interchangeable.
 */
package app.onboarding;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingUiState {
    private final OnBoardingStep step;
    private final Map<Permission, Boolean> permissionsState;

    public OnBoardingUiState() {
        this(null, null, 3, null);
    }

    public OnBoardingUiState(OnBoardingStep step, Map<Permission, Boolean> permissionsState) {
        this.step = step;
        this.permissionsState = permissionsState;
    }

    /**
     * Bit 1 of i puts the PermissionsScreen step in place of the given step, and bit 2 puts an
     * empty map in place of the given map. The no-argument constructor passes 3, so both defaults
     * apply.
     */
    public /* synthetic */ OnBoardingUiState(OnBoardingStep onBoardingStep, Map map, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? OnBoardingStep.PermissionsScreen : onBoardingStep, (i & 2) != 0 ? MapsKt.emptyMap() : map);
    }

    public static /* synthetic */ OnBoardingUiState copy$default(OnBoardingUiState onBoardingUiState, OnBoardingStep onBoardingStep, Map map, int i, Object obj) {
        // The same mask rule applies to copies: with i = 2, the new state takes the passed step
        // and keeps this state's permissionsState.
        if ((i & 1) != 0) {
            onBoardingStep = onBoardingUiState.step;
        }
        if ((i & 2) != 0) {
            map = onBoardingUiState.permissionsState;
        }
        return onBoardingUiState.copy(onBoardingStep, map);
    }

    public final OnBoardingUiState copy(OnBoardingStep onBoardingStep, Map<Permission, Boolean> map) {
        return new OnBoardingUiState(onBoardingStep, map);
    }

    public final Map<Permission, Boolean> getPermissionsState() {
        return this.permissionsState;
    }

    public final OnBoardingStep getStep() {
        return this.step;
    }

    public final boolean hasPermissions() {
        // True once at least one permission has an entry, whatever its Boolean value.
        return !this.permissionsState.isEmpty();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnBoardingUiState)) {
            return false;
        }
        OnBoardingUiState otherState = (OnBoardingUiState) other;
        return this.step == otherState.step && Intrinsics.areEqual(this.permissionsState, otherState.permissionsState);
    }

    public int hashCode() {
        return (this.step.hashCode() * 31) + this.permissionsState.hashCode();
    }

    public String toString() {
        return "OnBoardingUiState(step=" + this.step + ", permissionsState=" + this.permissionsState + ")";
    }
}
