/*
 * Shows the apps' permission overview with sort and filter options. Its view model is built
 * through a factory whose callback hands a pair to MainActivity.showPermissionApps. The view model
 * publishes ViewState values, which renderState turns into a loading view, the app list or a
 * prompt to grant usage access. Sort and filter choices from the options menu reach the view model
 * through single-choice dialogs. onResume refreshes the view model, and returning from the
 * usage-access settings screen switches the filter to yearly highlights if access was granted.
 */
package com.velrino.zonealarm.mobilesecurity.apps_permission.overview

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import appspermissions.AppsListAdapter
import appspermissions.AppsPermissionsViewModelFactory
import com.velrino.zonealarm.mobilesecurity.Activities.MainActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.apps_permission.overview.AppsPermissionsOverviewViewModel.Options.FilterType
import com.velrino.zonealarm.mobilesecurity.apps_permission.overview.AppsPermissionsOverviewViewModel.Options.SortType
import databinding.AppsPermissionsOverviewBinding
import logging.Logger
import permissions.PermissionUtils

class AppsPermissionsOverviewFragment : Fragment() {
    /**
     * Created in onCreateView and reattached by showAppList each time the list state is rendered.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var viewModel: AppsPermissionsOverviewViewModel

    lateinit var binding: AppsPermissionsOverviewBinding

    /**
     * The checked row is the current filter's ordinal, and a tap maps the row index back through
     * FilterType.values(), so R.array.apps_permissions_filter_options must list its options in the
     * enum's declaration order; for example, tapping row 2 selects the third FilterType.
     */
    private fun showFilterMenu() {
        Logger.info("Opening filtering menu - current is ${viewModel.getCurrentFilter()}")

        val currentOption = viewModel.getCurrentFilter()
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.filter)
                .setSingleChoiceItems(R.array.apps_permissions_filter_options,
                        currentOption.ordinal) { dialogInterface: DialogInterface, which: Int ->
                    val filtering = FilterType.values()[which]
                    Logger.info("filtered by $filtering")

                    viewModel.setFilter(filtering)
                    dialogInterface.dismiss()
                }
                .show()
    }

    /**
     * Works like showFilterMenu, so R.array.apps_permissions_sort_options must follow SortType's
     * declaration order.
     */
    private fun showSortMenu() {
        Logger.info("Opening sorting menu")

        val currentOption = viewModel.getCurrentSort()

        AlertDialog.Builder(requireContext())
                .setTitle(R.string.sort)
                .setSingleChoiceItems(R.array.apps_permissions_sort_options,
                        currentOption.ordinal) { dialogInterface: DialogInterface, which: Int ->
                    val sorting = SortType.values()[which]
                    Logger.info("sorted by $sorting")

                    viewModel.setSort(sorting)
                    dialogInterface.dismiss()
                }
                .show()
    }

    private fun showAppList(adapter: AppsListAdapter) {
        val binding = binding
        binding.appsRecyclerView.visibility = View.VISIBLE
        binding.appsRecyclerView.adapter = adapter
        binding.appsRecyclerView.layoutManager = linearLayoutManager

        binding.stateView.hideLoading()
    }

    /**
     * Stores the filter that needs usage access before asking for it. OK opens the usage-access
     * settings screen with ACTIVITY_REQUEST_CODE so that onActivityResult can check access again,
     * while Cancel only closes the dialog.
     */
    private fun showMissingPermission(filterType: FilterType) {
        // set the current filtering option to grant usage-access
        viewModel.setFilter(filterType)
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.missing_permission)
                .setMessage(R.string.allow_app_usage_stats)
                .setPositiveButton(android.R.string.ok) { dialogInterface: DialogInterface, _: Int ->
                    startActivityForResult(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), ACTIVITY_REQUEST_CODE)
                    dialogInterface.dismiss()
                }
                .setNegativeButton(android.R.string.cancel) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
                .show()
    }

    /**
     * The empty state reuses stateView's loading indicator rather than a separate empty view.
     */
    private fun showEmptyState() {
        binding.appsRecyclerView.visibility = View.GONE
        binding.stateView.showLoading()
    }

    /**
     * This when is used as an expression and has no else branch, so each ViewState type needs its
     * own branch here.
     */
    private fun renderState(state: ViewState) = when (state) {
        is ViewState.Empty -> showEmptyState()
        is ViewState.ShowList -> showAppList(state.adapter)
        is ViewState.MissingPermission -> showMissingPermission(state.filter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_apps_permissions, menu)
        return super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        linearLayoutManager = LinearLayoutManager(requireContext())

        val app = requireContext().applicationContext as ZaApplication

        // The callback calls requireActivity() when it runs, so it must only be invoked while the
        // fragment is attached.
        val factory = AppsPermissionsViewModelFactory(app) {
            val activity = requireActivity() as MainActivity
            activity.showPermissionApps(it.first, it.second)
        }
        viewModel = ViewModelProvider(this, factory)
                .get(AppsPermissionsOverviewViewModel::class.java)

        binding = DataBindingUtil.inflate(inflater, R.layout.apps_permissions_overview_fragment, container, false)
        // The view starts out loading with the list hidden, until the first ViewState arrives.
        with(binding) {
            stateView.showLoading()
            appsRecyclerView.visibility = View.GONE
        }
        // Observing with viewLifecycleOwner ties the subscription to this view, so a recreated
        // view does not pile up observers; a null state throws because of the !!.
        viewModel.getViewState().observe(viewLifecycleOwner) { renderState(it!!) }
        // Without this call onCreateOptionsMenu is not invoked, and the sort and filter items
        // never appear.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        Logger.info("option item selected")
        when (item.itemId) {
            R.id.sort -> {
                showSortMenu()
                return true
            }
            R.id.filter -> {
                showFilterMenu()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the usage-access settings screen.
        viewModel.refresh()
    }

    /**
     * Only the usage-access request is handled. If access is now granted, the filter switches to
     * HIGHLIGHTS_YEARLY; otherwise the filter set in showMissingPermission stays.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ACTIVITY_REQUEST_CODE) {
            if (PermissionUtils.hasUsageAccess(requireContext())) {
                viewModel.setFilter(FilterType.HIGHLIGHTS_YEARLY)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Tags the usage-access settings launch so onActivityResult can recognise its result.
         */
        private const val ACTIVITY_REQUEST_CODE = 10001
    }
}
