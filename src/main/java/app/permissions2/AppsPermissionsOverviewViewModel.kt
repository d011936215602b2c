/*
 * Builds an overview of permission groups for installed non-system apps and exposes it as UI state
 * plus one-shot navigation events. loadItems rebuilds everything on a background dispatcher: it
 * queries installed packages once, buckets them per entry of the permissions_list array, caches
 * those buckets and publishes filtered, sorted items. onPermissionClicked then reads the cached
 * buckets, so it yields app lists only after a load has finished. The sort order and filter live
 * in the UI state and are reapplied on every load.
 */
package app.permissions2

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.viewModelScope
import app.contextutils.BaseViewModel
import app.di4.ArrayResources
import app.di4.StringResources2
import app.log.Logger
import app.permissions.PermissionUtils
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The injected managers are set during init, so they are available before any public method runs.
 */
class AppsPermissionsOverviewViewModel(app: Application) :
    BaseViewModel(app) {

    companion object

    private val uiState: MutableStateFlow<AppsPermOverviewUiState>
    /**
     * A SharedFlow with no replay, so an event emitted while nothing is collecting is dropped.
     */
    val events: MutableSharedFlow<PermissionAppListInfo>

    @Inject
    lateinit var packageManager: PackageManager

    @Inject
    lateinit var accessibilityManager: AccessibilityManager

    /**
     * Volatile because loadItems writes these fields on a Dispatchers.Default thread while clicks
     * read them on another thread.
     */
    @Volatile
    private var items: List<AppsPermOverviewItem> = emptyList()
    @Volatile
    private var packagesByPermission: Map<String, ArrayList<PackageInfo>> = emptyMap()

    init {
        uiState = MutableStateFlow<AppsPermOverviewUiState>(AppsPermOverviewUiState())

        events = MutableSharedFlow<PermissionAppListInfo>()

        (app as ZaApplication).zaComponent.inject(this)
    }

    /**
     * ALL returns the input list as is; NOT_EMPTY drops permission groups that no app currently
     * holds.
     */
    private fun filterItems(items: List<AppsPermOverviewItem>,
        filter: AppsFilter):  List<AppsPermOverviewItem> {
        var filtered = items
        when (filter) {
            AppsFilter.ALL -> {}
            AppsFilter.NOT_EMPTY -> {
                filtered = items.filter { item: AppsPermOverviewItem ->
                    item.grantedAppsCount > 0
                }
            }
        }
        return filtered
    }

    /**
     * Both sorts are stable, so tied items keep their permissions_list order; SORT_BY_COUNT puts
     * the largest groups first.
     */
    private fun sortItems(items: List<AppsPermOverviewItem>,
        sortOrder: AppsSortOrder
    ): List<AppsPermOverviewItem> {
        var sorted = items
        when (sortOrder) {
            AppsSortOrder.SORT_BY_A_Z -> {
                sorted = items.sortedBy { it.permissionName }
            }

            AppsSortOrder.SORT_BY_COUNT -> {
                sorted = items.sortedByDescending { it.grantedAppsCount }
            }
        }
        return sorted
    }

    /**
     * An app counts for a group when at least one of its granted permissions is among the group's
     * permissions. The accessibility entry ignores the passed packages and asks the
     * AccessibilityManager instead.
     */
    private fun filterPackagesByPermission(
        permissionName: String?,
        packages: List<PackageInfo>?
    ): List<PackageInfo> {
        // The accessibility entry is resolved through the AccessibilityManager
        if (permissionName == getString2(StringResources2.accessibility)) {
            return PermissionUtils.getAccessibilityServicePackages(accessibilityManager, packageManager)
        }

        val permissions =
            PermissionUtils.getPermissionsForType(permissionName, getContext())

        val result =
            packages!!.filter {
                PermissionUtils.getGrantedPermissions(it)
                    .intersect(permissions).isNotEmpty()
            }.toList()

        return result
    }

    private fun getInstalledPackagesWithPermissions(): List<PackageInfo> {
        val packages = packageManager
            .getInstalledPackages(PackageManager.GET_PERMISSIONS)
            .filter { PermissionUtils.isNonSystemPackage(it, packageManager) }
        return packages
    }

    /**
     * LinkedHashMap keeps the order of permissions_list, and a name repeated in that array
     * replaces its earlier bucket. Each item stores the group's app count and the total number of
     * scanned packages, e.g. 3 of 40 non-system apps.
     */
    private fun buildPermissionItems(): List<AppsPermOverviewItem> {
        val packages = getInstalledPackagesWithPermissions()
        val permissionsList: Array<String> =
            getContext().resources.getStringArray(ArrayResources.permissions_list)
        val permissionsWithPackages: MutableMap<String, ArrayList<PackageInfo>> =
            LinkedHashMap()

        for (permission: String in permissionsList) {
            val packagesWithCurrentPermission = filterPackagesByPermission(permission, packages)
            permissionsWithPackages[permission] = ArrayList(packagesWithCurrentPermission)
        }
        // The map is published before the items are returned, so it is already in place when the
        // new state reaches the UI.
        packagesByPermission = permissionsWithPackages

        val items: MutableList<AppsPermOverviewItem> = ArrayList(permissionsWithPackages.size)
        for ((key, value) in permissionsWithPackages) {
            items.add(
                AppsPermOverviewItem(
                    key,
                    PermissionUtils.getPermissionIcon(key, getContext()),
                    value.size,
                    packages.size
                )
            )
        }

        return items
    }

    // Events...

    private fun reportEvent(event: PermissionAppListInfo?) {
        // The launch keeps emit, which may suspend until collectors receive the event, off the
        // caller.
        viewModelScope.launch {
            events.emit(event!!)
        }
    }

    // Interactions...

    fun uiStateFlow(): StateFlow<AppsPermOverviewUiState> {
        return uiState
    }

    fun loadItems(tag: String) {
        viewModelScope.launch(Dispatchers.Default) {
            Logger.log("AppsPermissions", "loading items [" + tag + "]")
            items = buildPermissionItems()
            // Filtering runs before sorting. The stored sort order and filter are kept, and only
            // the first field and the list are replaced.
            uiState.update {
                it.copy(
                    false, it.sortOrder, it.filter,
                    sortItems(filterItems(items, it.filter), it.sortOrder)
                )
            }
        }
    }

    fun onPermissionClicked(item: AppsPermOverviewItem) {
        Logger.log("AppsPermissions", "permission clicked [" + item.permissionName + "]")
        var packageInfos = packagesByPermission[item.permissionName]
        // Before the first load completes the map is empty, so the click opens an empty app list
        // instead of failing.
        if (packageInfos == null) {
            packageInfos = ArrayList<PackageInfo>()
        }
        reportEvent(PermissionAppListInfo.OpenPermissionAppList(item.permissionName, packageInfos))
    }
}
