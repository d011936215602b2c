/*
 * Immutable value object for the about screen, holding four strings, of which only onpVersion may
 * be null, and three flags. The full constructor null-checks the three required strings. The
 * masked constructor swaps chosen arguments for defaults before delegating to it, and the
 * no-argument constructor calls the masked one with every bit set. equals, hashCode and toString
 * all cover the same seven fields in declaration order, so equal states hash alike.
 */
package app.about;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class AboutScreenState {
   private final String appVersion;
   private final String sdkVersion;
   private final String onpVersion;
   private final String copyRightText;
   private final boolean enableSendLogs;
   private final boolean enableDebug;
   private final boolean debugShowCodeReg;
   public AboutScreenState() {
      // 127 is 1+2+4+8+16+32+64, which sets all seven mask bits, so every argument here is
      // replaced: empty strings, a null onpVersion and three false flags.
      this(null, null, null, null, false, false, false, 127, null);
   }

   /**
    * onpVersion is the only string left unchecked, so it accepts null; a null for any of the other
    * three throws before any field is assigned.
    */
   public AboutScreenState(String appVersion, String sdkVersion, String onpVersion, String copyRightText, boolean enableSendLogs, boolean enableDebug, boolean debugShowCodeReg) {
      Intrinsics.checkNotNullParameter(appVersion, "appVersion");
      Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
      Intrinsics.checkNotNullParameter(copyRightText, "copyRightText");
      this.appVersion = appVersion;
      this.sdkVersion = sdkVersion;
      this.onpVersion = onpVersion;
      this.copyRightText = copyRightText;
      this.enableSendLogs = enableSendLogs;
      this.enableDebug = enableDebug;
      this.debugShowCodeReg = debugShowCodeReg;
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public AboutScreenState(String appVersion, String sdkVersion, String onpVersion, String copyRightText, boolean enableSendLogs, boolean enableDebug, boolean debugShowCodeReg,
                           int mask, DefaultConstructorMarker constructor) {
      this((mask & 1) != 0 ? "" : appVersion, (mask & 2) != 0 ? "" : sdkVersion, (mask & 4) != 0 ? null : onpVersion,
              (mask & 8) != 0 ? "" : copyRightText, (mask & 16) != 0 ? false : enableSendLogs,
              (mask & 32) != 0 ? false : enableDebug, (mask & 64) != 0 ? false : debugShowCodeReg);
   }

   public final String getAppVersion() {
      return appVersion;
   }

   public final String getCopyRightText() {
      return copyRightText;
   }

   public final boolean getDebugShowCodeReg() {
      return debugShowCodeReg;
   }

   public final boolean getEnableDebug() {
      return enableDebug;
   }

   public final boolean getEnableSendLogs() {
      return enableSendLogs;
   }

   public final String getOnpVersion() {
      return onpVersion;
   }

   public final String getSdkVersion() {
      return sdkVersion;
   }

   @Override
   public boolean equals(Object other) {
      // An identical reference returns true at once; otherwise fields are compared in declaration
      // order and the first difference returns false.
      if (this != other) {
         if (!(other instanceof AboutScreenState)) {
            return false;
         } else {
            AboutScreenState state = (AboutScreenState) other;
            // Intrinsics.areEqual accepts null on either side, which matters for onpVersion, the
            // only nullable field.
            if (!Intrinsics.areEqual(this.appVersion, state.appVersion)) {
               return false;
            } else if (!Intrinsics.areEqual(this.sdkVersion, state.sdkVersion)) {
               return false;
            } else if (!Intrinsics.areEqual(this.onpVersion, state.onpVersion)) {
               return false;
            } else if (!Intrinsics.areEqual(this.copyRightText, state.copyRightText)) {
               return false;
            } else if (this.enableSendLogs != state.enableSendLogs) {
               return false;
            } else if (this.enableDebug != state.enableDebug) {
               return false;
            } else {
               return this.debugShowCodeReg == state.debugShowCodeReg;
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Folds the same seven fields that equals compares, multiplying by 31 between them; the
      // three non-null strings are dereferenced directly because the constructor rejects null for
      // them.
      int result = this.appVersion.hashCode();
      // The trailing * 31 readies the slot that onpVersion is added into on the next lines,
      // keeping one multiply per field; a null onpVersion adds 0.
      result = (result * 31 + this.sdkVersion.hashCode()) * 31;
      String version = this.onpVersion;
      result = result + (version == null ? 0 : version.hashCode());
      result = result * 31 + this.copyRightText.hashCode();
      result = result * 31 + Boolean.hashCode(this.enableSendLogs);
      result = result * 31 + Boolean.hashCode(this.enableDebug);
      result = result * 31 + Boolean.hashCode(this.debugShowCodeReg);
      return result;
   }

   @Override
   public String toString() {
      // A null onpVersion shows as the text null through string concatenation.
      return "AboutScreenState(appVersion=" + this.appVersion + ", sdkVersion=" + this.sdkVersion
              + ", onpVersion=" + this.onpVersion + ", copyRightText=" + this.copyRightText
              + ", enableSendLogs=" + this.enableSendLogs + ", enableDebug=" + this.enableDebug
              + ", debugShowCodeReg=" + this.debugShowCodeReg + ")";
   }
}
