/*
 * Immutable value for the history screen: a loading flag, a showOnpEvents flag, header data and a
 * list of ScanEvent. Instances come from the four-argument constructor, from the mask constructor
 * that fills in defaults, or from copy. equals and hashCode both use all four fields, so states
 * with equal parts compare and hash alike.
 */
package history;

import java.util.List;

import header.HeaderData;

import scanresult.ScanEvent;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryScreenState {
    private final boolean isLoading;
    private final boolean showOnpEvents;
    private final HeaderData headerData;
    private final List<ScanEvent> events;

    /**
     * Mask 15 selects every default, so the null arguments are never used. isLoading and
     * showOnpEvents become true, headerData becomes a new HeaderData, and events becomes the
     * result of CollectionsKt.emptyList().
     */
    public HistoryScreenState() {
        this(false, false, null, null, 15, null);
    }

    /**
     * A null headerData or events makes checkNotNullParameter throw before any field is set.
     * events is stored as the same reference, so later changes to that list show up in equals,
     * hashCode and toString.
     */
    public HistoryScreenState(boolean isLoading, boolean showOnpEvents, HeaderData headerData,
            List<? extends ScanEvent> events) {
        Intrinsics.checkNotNullParameter(headerData, "headerData");
        Intrinsics.checkNotNullParameter(events, "events");
        this.isLoading = isLoading;
        this.showOnpEvents = showOnpEvents;
        this.headerData = headerData;
        this.events = (List<ScanEvent>) events;
    }

    // Bits of mask select the default for the matching argument
    public HistoryScreenState(boolean isLoading, boolean showOnpEvents, HeaderData headerData, List events, int mask,
            DefaultConstructorMarker marker) {
        // Example: mask 6 keeps the passed isLoading and events, but sets showOnpEvents to true
        // and builds a new HeaderData. Mask 0 uses every argument as given, so a null headerData
        // or events then fails the check in the four-argument constructor.
        this((mask & 1) != 0 ? true : isLoading, (mask & 2) != 0 ? true : showOnpEvents,
                (mask & 4) != 0 ? new HeaderData(0, 0, 0, 0, 0, 0, 63, null) : headerData,
                (mask & 8) != 0 ? CollectionsKt.emptyList() : events);
    }

    /**
     * copy has no default values, so callers must pass the current value of every field they want
     * to keep.
     */
    public final HistoryScreenState copy(boolean isLoading, boolean showOnpEvents, HeaderData headerData,
            List<? extends ScanEvent> events) {
        Intrinsics.checkNotNullParameter(headerData, "headerData");
        Intrinsics.checkNotNullParameter(events, "events");
        return new HistoryScreenState(isLoading, showOnpEvents, headerData, events);
    }

    public final List<ScanEvent> getEvents() {
        return this.events;
    }

    public final HeaderData getHeaderData() {
        return this.headerData;
    }

    public final boolean getShowOnpEvents() {
        return this.showOnpEvents;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryScreenState)) {
            return false;
        }
        HistoryScreenState state = (HistoryScreenState) other;
        if (this.isLoading != state.isLoading) {
            return false;
        }
        if (this.showOnpEvents != state.showOnpEvents) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headerData, state.headerData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.events, state.events)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with int overflow wrapping
        // around. For example, isLoading true and showOnpEvents false give 1231 * 31 + 1237 =
        // 39398 before the header term is added.
        return ((Boolean.hashCode(this.isLoading) * 31 + Boolean.hashCode(this.showOnpEvents)) * 31
                + this.headerData.hashCode()) * 31 + this.events.hashCode();
    }

    @Override
    public String toString() {
        return "HistoryScreenState(isLoading=" + this.isLoading + ", showOnpEvents=" + this.showOnpEvents
                + ", headerData=" + this.headerData + ", events=" + this.events + ")";
    }
}
