/*
 * Maps a permission category, given as its localized label string, either to an icon resource or
 * to the Android permission names it covers, and inspects installed packages for granted
 * permissions, system status and enabled accessibility services. getPermissionIcon and
 * getPermissionsForType compare the input with context.getString of the same label resources, but
 * the first throws on an unknown label while the second returns an empty list. Package lookups
 * that can throw checked exceptions pass them through rethrow so the methods need not declare
 * them.
 */
package app.permissions;

import static android.Manifest.permission.*;

import kotlin.jvm.internal.Intrinsics;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.di4.DrawableResources;
import app.di4.StringResources2;
import kotlin.collections.CollectionsKt;

/**
 * Helpers mapping permission types to icons and permissions, and inspecting packages
 */
public final class PermissionUtils {

	/**
	 * Labels are resolved through the given context on each call, so a label string stored under
	 * another locale may match none and reach the throw.
	 */
	public static int getPermissionIcon(@NonNull final String permissionType, @NonNull final Context context) {
		Intrinsics.checkNotNullParameter(permissionType, "<this>");
		Intrinsics.checkNotNullParameter(context, "context");

		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.body_sensors)))
			return DrawableResources.ic_body_sensors;
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.calendar)))
			return DrawableResources.ic_calendar;
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.call_logs)))
			return DrawableResources.ic_call_logs;
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.camera)))
			return DrawableResources.ic_camera;
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.contacts)))
			return DrawableResources.ic_contacts;
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.location)))
			return DrawableResources.ic_location;
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.microphone)))
			return DrawableResources.ic_microphone;
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.phone)))
			return DrawableResources.ic_phone;
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.sms)))
			return DrawableResources.ic_sms;
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.storage)))
			return DrawableResources.ic_storage;
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.accessibility)))
			return DrawableResources.ic_accessibility;

		// Any string other than the eleven labels above ends here.
		throw new IllegalArgumentException("Invalid Permission Type");
	}

	/**
	 * Collects the packages of installed accessibility services that are enabled
	 * and protected by the BIND_ACCESSIBILITY_SERVICE permission
	 */
	@NonNull
	public static final ArrayList<PackageInfo> getAccessibilityServicePackages(@NonNull final AccessibilityManager manager, @NonNull final PackageManager packageManager) {
		try {
			Intrinsics.checkNotNullParameter(manager, "<this>");
			Intrinsics.checkNotNullParameter(packageManager, "packageManager");
			final ArrayList<PackageInfo> settings = new ArrayList<>();
			// FEEDBACK_ALL_MASK asks for enabled services of every feedback type, so feedback kind
			// does not narrow the match below.
			final List<AccessibilityServiceInfo> enabledSet = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

			final List<AccessibilityServiceInfo> installedServices = manager.getInstalledAccessibilityServiceList();
			for (final AccessibilityServiceInfo installedService : installedServices) {
				final ServiceInfo serviceInfo = installedService.getResolveInfo().serviceInfo;
				// GET_PERMISSIONS fills requestedPermissions, which getGrantedPermissions reads; a
				// package that cannot be found throws NameNotFoundException, which aborts the
				// whole scan through rethrow.
				final PackageInfo packageInfo = packageManager.getPackageInfo(serviceInfo.packageName, PackageManager.GET_PERMISSIONS);

				// An installed service counts only if some enabled entry has the same package and
				// class name.
				for (final AccessibilityServiceInfo enabledService : enabledSet) {
					final ServiceInfo rEnabledServiceInfo = enabledService.getResolveInfo().serviceInfo;
					final boolean samePackage = Intrinsics.areEqual(rEnabledServiceInfo.packageName, serviceInfo.packageName);
					final boolean sameName = Intrinsics.areEqual(rEnabledServiceInfo.name, serviceInfo.name);

					// The service must also require BIND_ACCESSIBILITY_SERVICE; an enabled service
					// without that permission is left out.
					if (samePackage && sameName && Intrinsics.areEqual(serviceInfo.permission, Manifest.permission.BIND_ACCESSIBILITY_SERVICE)) {
						settings.add(packageInfo);
						// break ends the search for this service only, so two matching services
						// from one package each add that package's PackageInfo and the list can
						// hold the package twice.
						break;
					}
				}
			}

			return settings;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@NonNull
	private static List<String> getLocationPermissions() {
		final List<String> permissions = CollectionsKt.mutableListOf(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION});
		// ACCESS_BACKGROUND_LOCATION exists from API 29, so on API 28 the list has two entries and
		// on API 29 three.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
		}
		return permissions;
	}

	@NonNull
	private static List<String> getStoragePermissions() {
		final List<String> permissions = CollectionsKt.mutableListOf(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE});
		// MANAGE_EXTERNAL_STORAGE is added from API 30 on, giving three entries there and two
		// below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
		}
		return permissions;
	}

	@NonNull
	public static Set<String> getGrantedPermissions(@NonNull final PackageInfo applicationInfo) {
		Intrinsics.checkNotNullParameter(applicationInfo, "<this>");
		final Set<String> requestedPermissions = new LinkedHashSet<>();
		final String[] permissions = applicationInfo.requestedPermissions;
		final int[] flags = applicationInfo.requestedPermissionsFlags;

		// A package that requests nothing, or has no flags array, yields an empty set; the
		// LinkedHashSet keeps request order and drops repeated names.
		if (permissions == null || permissions.length == 0 || flags == null)
			return requestedPermissions;

		final int length = permissions.length;
		for (int i = 0; i < length; i++) {
			final String permissionName = permissions[i];

			// A name is kept when its matching flag has REQUESTED_PERMISSION_GRANTED set, with the
			// index check covering a flags array shorter than the names, while
			// BIND_ACCESSIBILITY_SERVICE is kept whatever its flag; for example names CAMERA and
			// BIND_ACCESSIBILITY_SERVICE with flags 0 and 0 give only BIND_ACCESSIBILITY_SERVICE.
			if (i < flags.length && (flags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0 || Intrinsics.areEqual(permissionName, Manifest.permission.BIND_ACCESSIBILITY_SERVICE)) {
				requestedPermissions.add(permissionName);
			}
		}

		return requestedPermissions;
	}

	/**
	 * Extension function which checks whether a PackageInfo's package is not a system package
	 * @param packageManager the package manager
	 * @return whether the PackageInfo's package is not a system package
	 */
	public static boolean isNonSystemPackage(@NonNull final PackageInfo packageInfo, @NonNull final PackageManager packageManager) {
		Intrinsics.checkNotNullParameter(packageInfo, "<this>");
		Intrinsics.checkNotNullParameter(packageManager, "packageManager");
		return !isSystemPackage(packageInfo, packageManager);
	}

	/**
	 * Extension function which checks whether a PackageInfo's package is a system package
	 * @param packageManager the package manager
	 * @return whether the PackageInfo's package is a system package
	 */
	public static final boolean isSystemPackage(@NonNull final PackageInfo packageInfo, @NonNull final PackageManager packageManager) {
		try {
			Intrinsics.checkNotNullParameter(packageInfo, "<this>");
			Intrinsics.checkNotNullParameter(packageManager, "packageManager");
			// The flags come from a fresh lookup by package name, so a package removed after its
			// PackageInfo was read throws NameNotFoundException through rethrow.
			final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageInfo.packageName, 0);
			Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");
			// Only the FLAG_SYSTEM bit decides the result.
			return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@NonNull
	public static List<String> getPermissionsForType(final String permissionType, @NonNull final Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// BIND_ACCESSIBILITY_SERVICE is also the name getGrantedPermissions keeps whenever a
		// package requests it.
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.accessibility)))
			return CollectionsKt.listOf(BIND_ACCESSIBILITY_SERVICE);
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.body_sensors)))
			return CollectionsKt.listOf(BODY_SENSORS);
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.calendar)))
			return CollectionsKt.listOf(new String[]{READ_CALENDAR, WRITE_CALENDAR});
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.call_logs)))
			return CollectionsKt.listOf(new String[]{READ_CALL_LOG, WRITE_CALL_LOG});
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.camera)))
			return CollectionsKt.listOf(CAMERA);
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.contacts)))
			return CollectionsKt.listOf(new String[]{READ_CONTACTS, WRITE_CONTACTS});
		// Only the location and storage results are mutable lists; the others come from listOf.
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.location)))
			return getLocationPermissions();
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.microphone)))
			return CollectionsKt.listOf(RECORD_AUDIO);
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.phone)))
			return CollectionsKt.listOf(CALL_PHONE);
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.sms)))
			return CollectionsKt.listOf(new String[]{READ_SMS, SEND_SMS, RECEIVE_SMS});
		if (Intrinsics.areEqual(permissionType, context.getString(StringResources2.storage)))
			return getStoragePermissions();

		// Unknown labels give an empty list here instead of the exception getPermissionIcon
		// throws.
		return CollectionsKt.emptyList();
	}

	/**
	 * Throws the given throwable, checked or not, without declaring it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// The cast to T is erased at run time, so the throwable is thrown unchanged, checked or
		// not; the RuntimeException return type only lets callers write throw rethrow(...) so the
		// compiler sees that branch end.
		throw (T) thrown;
	}

}
