/*
 * Defines the two actions an apps category card can carry. Each one is both a CategoryAction and a
 * CategoryEvent, so the same object gives a button its label and is later reported back as an
 * event. The base class holds only the label's string resource. Its private constructor means only
 * the two nested classes can extend it: UninstallAction carries a package name, and
 * OpenPermissionsAction is a single shared instance with no state.
 */
package app.categories.apps;

import kotlin.jvm.internal.Intrinsics;

import app.di4.StringResources2;

import categories.CategoryAction;
import categories.CategoryEvent;

public abstract class AppsAction implements CategoryAction, CategoryEvent {
   private final int textRes;

   /**
    * Subclasses pass a string resource id, which getTextRes returns unchanged as the button label.
    */
   private AppsAction(int textRes) {
      this.textRes = textRes;
   }

   @Override
   public int getTextRes() {
      return this.textRes;
   }

   public static final class UninstallAction extends AppsAction {
      private final String packageName;

      public UninstallAction(String packageName) {
         super(StringResources2.uninstall);
         this.packageName = packageName;
      }

      public final String getPackageName() {
         return this.packageName;
      }

      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         }
         if(!(other instanceof AppsAction.UninstallAction)) {
            return false;
         }
         AppsAction.UninstallAction that = (AppsAction.UninstallAction)other;
         // Intrinsics.areEqual is null-aware, so two actions whose package names are both null
         // still compare equal.
         return Intrinsics.areEqual(this.packageName, that.packageName);
      }

      @Override
      public int hashCode() {
         return this.packageName.hashCode();
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         // The text uses the label UninstallApp rather than the class name, so logs show that
         // form.
         builder.append("UninstallApp(packageName=");
         builder.append(this.packageName);
         builder.append(")");
         return builder.toString();
      }
   }

   public static final class OpenPermissionsAction extends AppsAction {
      public static final AppsAction.OpenPermissionsAction INSTANCE = new AppsAction.OpenPermissionsAction();

      private OpenPermissionsAction() {
         super(StringResources2.apps_permission_card_button_text);
      }

      @Override
      public boolean equals(Object other) {
         boolean result;
         if(this == other) {
            result = true;
         } else if(other instanceof AppsAction.OpenPermissionsAction) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      @Override
      public int hashCode() {
         // A fixed hash matches equals, since every instance compares equal to every other.
         return 1383631704;
      }

      @Override
      public String toString() {
         return "OpenAppsPermissions";
      }
   }
}
