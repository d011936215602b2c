package app.permissions;

import static android.Manifest.permission.*;

import aj.t_2;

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

/**
 * Helpers mapping permission types to icons and permissions, and inspecting packages
 */
public final class PermissionUtils {

	/**
	 * Types are the context's label strings, not Android permission names; a type matching none of
	 * the labels throws.
	 */
	public static int getPermissionIcon(@NonNull final String permissionType, @NonNull final Context context) {
		t_2.f(permissionType, "<this>");
		t_2.f(context, "context");

		if (t_2.b(permissionType, context.getString(StringResources2.body_sensors)))
			return DrawableResources.ic_body_sensors;
		if (t_2.b(permissionType, context.getString(StringResources2.calendar)))
			return DrawableResources.ic_calendar;
		if (t_2.b(permissionType, context.getString(StringResources2.call_logs)))
			return DrawableResources.ic_call_logs;
		if (t_2.b(permissionType, context.getString(StringResources2.camera)))
			return DrawableResources.ic_camera;
		if (t_2.b(permissionType, context.getString(StringResources2.contacts)))
			return DrawableResources.ic_contacts;
		if (t_2.b(permissionType, context.getString(StringResources2.location)))
			return DrawableResources.ic_location;
		if (t_2.b(permissionType, context.getString(StringResources2.microphone)))
			return DrawableResources.ic_microphone;
		if (t_2.b(permissionType, context.getString(StringResources2.phone)))
			return DrawableResources.ic_phone;
		if (t_2.b(permissionType, context.getString(StringResources2.sms)))
			return DrawableResources.ic_sms;
		if (t_2.b(permissionType, context.getString(StringResources2.storage)))
			return DrawableResources.ic_storage;
		if (t_2.b(permissionType, context.getString(StringResources2.accessibility)))
			return DrawableResources.ic_accessibility;

		// Unlike getPermissionsForType, which returns an empty list for an unknown type.
		throw new IllegalArgumentException("Invalid Permission Type");
	}

	/**
	 * Collects the packages of installed accessibility services that are enabled
	 * and protected by the BIND_ACCESSIBILITY_SERVICE permission
	 */
	@NonNull
	public static final ArrayList<PackageInfo> getAccessibilityServicePackages(@NonNull final AccessibilityManager manager, @NonNull final PackageManager packageManager) {
		try {
			t_2.f(manager, "<this>");
			t_2.f(packageManager, "packageManager");
			final ArrayList<PackageInfo> settings = new ArrayList<>();
			// Fetched once outside the loop; each installed service is matched against this list
			// by package and class name.
			final List<AccessibilityServiceInfo> enabledSet = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

			final List<AccessibilityServiceInfo> installedServices = manager.getInstalledAccessibilityServiceList();
			for (final AccessibilityServiceInfo installedService : installedServices) {
				final ServiceInfo serviceInfo = installedService.getResolveInfo().serviceInfo;
				// GET_PERMISSIONS fills in the requested permissions; a package removed meanwhile
				// throws NameNotFoundException, which escapes through rethrow.
				final PackageInfo packageInfo = packageManager.getPackageInfo(serviceInfo.packageName, PackageManager.GET_PERMISSIONS);

				for (final AccessibilityServiceInfo enabledService : enabledSet) {
					final ServiceInfo rEnabledServiceInfo = enabledService.getResolveInfo().serviceInfo;
					final boolean samePackage = t_2.b(rEnabledServiceInfo.packageName, serviceInfo.packageName);
					final boolean sameName = t_2.b(rEnabledServiceInfo.name, serviceInfo.name);

					// Only services whose declared permission is BIND_ACCESSIBILITY_SERVICE count.
					// The break keeps one entry per installed service, but a package with two
					// qualifying services is added twice.
					if (samePackage && sameName && t_2.b(serviceInfo.permission, Manifest.permission.BIND_ACCESSIBILITY_SERVICE)) {
						settings.add(packageInfo);
						break;
					}
				}
			}

			return settings;
		} catch (Throwable throwable) {
			// Checked exceptions such as NameNotFoundException pass through as they are, not
			// wrapped.
			throw rethrow(throwable);
		}
	}

	@NonNull
	private static List<String> getLocationPermissions() {
		final List<String> permissions = ki.t_2.q(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION});
		// ACCESS_BACKGROUND_LOCATION exists from Android 10 (API 29) on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
		}
		return permissions;
	}

	@NonNull
	private static List<String> getStoragePermissions() {
		final List<String> permissions = ki.t_2.q(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE});
		// MANAGE_EXTERNAL_STORAGE exists from Android 11 (API 30) on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
		}
		return permissions;
	}

	@NonNull
	public static Set<String> getRequestedAccessibilityPermissions(@NonNull final PackageInfo applicationInfo) {
		t_2.f(applicationInfo, "<this>");
		// LinkedHashSet keeps the manifest order and drops duplicate names.
		final Set<String> requestedPermissions = new LinkedHashSet<>();
		final String[] permissions = applicationInfo.requestedPermissions;
		final int[] flags = applicationInfo.requestedPermissionsFlags;

		// Missing names or flags yield an empty set rather than an error.
		if (permissions == null || permissions.length == 0 || flags == null)
			return requestedPermissions;

		final int length = permissions.length;
		for (int i = 0; i < length; i++) {
			final String permissionName = permissions[i];

			// && binds tighter than ||, so a permission is kept when granted, or when it is
			// BIND_ACCESSIBILITY_SERVICE whatever its flags. The i < flags.length test avoids an
			// index error when the flag array is shorter than the names.
			if (i < flags.length && (flags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0 || t_2.b(permissionName, Manifest.permission.BIND_ACCESSIBILITY_SERVICE)) {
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
		t_2.f(packageInfo, "<this>");
		t_2.f(packageManager, "packageManager");
		return !isSystemPackage(packageInfo, packageManager);
	}

	/**
	 * Extension function which checks whether a PackageInfo's package is a system package
	 * @param packageManager the package manager
	 * @return whether the PackageInfo's package is a system package
	 */
	public static final boolean isSystemPackage(@NonNull final PackageInfo packageInfo, @NonNull final PackageManager packageManager) {
		try {
			t_2.f(packageInfo, "<this>");
			t_2.f(packageManager, "packageManager");
			// Flags 0 asks for no extra data; a package that is not installed throws
			// NameNotFoundException, passed on by rethrow.
			final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageInfo.packageName, 0);
			t_2.e(applicationInfo, "getApplicationInfo(...)");
			return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * A type matching none of the labels gets an empty list; location and storage lists grow with
	 * the SDK level.
	 */
	@NonNull
	public static List<String> getPermissionsForType(final String permissionType, @NonNull final Context context) {
		t_2.f(context, "context");
		if (t_2.b(permissionType, context.getString(StringResources2.accessibility)))
			return ki.t_2.e(BIND_ACCESSIBILITY_SERVICE);
		if (t_2.b(permissionType, context.getString(StringResources2.body_sensors)))
			return ki.t_2.e(BODY_SENSORS);
		if (t_2.b(permissionType, context.getString(StringResources2.calendar)))
			return ki.t_2.o(new String[]{READ_CALENDAR, WRITE_CALENDAR});
		if (t_2.b(permissionType, context.getString(StringResources2.call_logs)))
			return ki.t_2.o(new String[]{READ_CALL_LOG, WRITE_CALL_LOG});
		if (t_2.b(permissionType, context.getString(StringResources2.camera)))
			return ki.t_2.e(CAMERA);
		if (t_2.b(permissionType, context.getString(StringResources2.contacts)))
			return ki.t_2.o(new String[]{READ_CONTACTS, WRITE_CONTACTS});
		if (t_2.b(permissionType, context.getString(StringResources2.location)))
			return getLocationPermissions();
		if (t_2.b(permissionType, context.getString(StringResources2.microphone)))
			return ki.t_2.e(RECORD_AUDIO);
		if (t_2.b(permissionType, context.getString(StringResources2.phone)))
			return ki.t_2.e(CALL_PHONE);
		if (t_2.b(permissionType, context.getString(StringResources2.sms)))
			return ki.t_2.o(new String[]{READ_SMS, SEND_SMS, RECEIVE_SMS});
		if (t_2.b(permissionType, context.getString(StringResources2.storage)))
			return getStoragePermissions();

		return ki.t_2.l();
	}

	/**
	 * Throws the given throwable, checked or not, without declaring it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// The cast is erased at run time, so the original throwable is thrown unchanged; the
		// RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}

}
