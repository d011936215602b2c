/*
 * Closed set of screen states for link scanning: a shared Loading singleton, a Result carrying a
 * non-null LinkScanningResult, and an Error recording whether the device was connected. The
 * private constructor limits subclasses to the nested ones, which LinkScanningFragment's
 * renderState dispatches on. Result and Error compare by their single field, so equal payloads
 * make equal states.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public abstract class LinkScanningViewState {
    /**
     * Private, so only the nested classes can extend it.
     */
    private LinkScanningViewState() {
    }
    
    public static final int $stable = 0;
    
    
    /**
     * Loading has no fields, so a single INSTANCE serves every use, and equality and toString are
     * the Object defaults.
     */
    public static final class Loading extends LinkScanningViewState {
        public static final LinkScanningViewState.Loading INSTANCE = new LinkScanningViewState.Loading();
        
        private Loading() {
            super();
        }
    }
    
    
    public static final class Result extends LinkScanningViewState {
        private final LinkScanningResult info;
        
        public Result(LinkScanningResult info) {
            super();
            // Null info is rejected here with an exception, so getInfo never returns null.
            Intrinsics.checkNotNullParameter(info, "info");
            this.info = info;
        }

        public final LinkScanningResult getInfo() {
            return this.info;
        }

        @Override
        public String toString() {
            return "Result(info=" + this.info + ")";
        }

        @Override
        public int hashCode() {
            return this.info.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Null or any non-Result object gives false; otherwise info alone decides.
            LinkScanningViewState.Result other = o instanceof LinkScanningViewState.Result ? (LinkScanningViewState.Result) o : null;
            if (other == null) {
                return false;
            } else if (!Intrinsics.areEqual(this.info, other.info)) {
                return false;
            } else {
                return true;
            }
        }
    }
    
    
    public static final class Error extends LinkScanningViewState {
        private final boolean isConnected;

        /**
         * true means the scan failed while online; false makes the fragment show the connectivity
         * message.
         */
        public Error(boolean isConnected) {
            super();
            this.isConnected = isConnected;
        }

        public final boolean isConnected() {
            return this.isConnected;
        }

        @Override
        public String toString() {
            return "Error(isConnected=" + this.isConnected + ")";
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, consistent with equals on
            // the one field.
            return Boolean.hashCode(this.isConnected);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            LinkScanningViewState.Error other = o instanceof LinkScanningViewState.Error ? (LinkScanningViewState.Error) o : null;
            if (other == null) {
                return false;
            } else {
                return this.isConnected == other.isConnected;
            }
        }
    }
}
