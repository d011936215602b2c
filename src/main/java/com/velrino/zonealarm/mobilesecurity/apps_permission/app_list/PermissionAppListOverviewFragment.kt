/*
 * Shows a list of apps handed in through the fragment's arguments. An arguments view model reads
 * the bundle, and its apps are copied into an ArrayList that a factory uses to build an
 * AppListViewModel. The fragment then binds the total count, the view model's adapter and the
 * toolbar title.
 */
package com.velrino.zonealarm.mobilesecurity.apps_permission.app_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import applist.AppListArgumentsViewModel
import applist.AppListViewModel
import applist.AppListViewModelFactory
import com.velrino.zonealarm.mobilesecurity.Activities.MainActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import databinding.AppsPermissionsOverviewBinding
import navigation.LazyArgs

class PermissionAppListOverviewFragment : Fragment() {
    private lateinit var viewModelAppList: AppListViewModel

    /**
     * Built from the bundle that ArgumentsProvider returns; if the fragment has no arguments, the
     * provider throws IllegalStateException.
     */
    private val appListViewModel: AppListArgumentsViewModel by LazyArgs(AppListArgumentsViewModel::class, ArgumentsProvider(this))

    lateinit var binding: AppsPermissionsOverviewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val activity = requireActivity() as MainActivity

        val app = activity.applicationContext as ZaApplication
        val apps = appListViewModel.getApps().toCollection(ArrayList())

        val factory = AppListViewModelFactory(app, apps)

        // ViewModelProvider scopes the view model to this fragment, so a recreated view gets the
        // existing instance and the factory's app list is not used again.
        viewModelAppList = ViewModelProvider(this, factory)
                .get(AppListViewModel::class.java)

        binding = DataBindingUtil.inflate(inflater, R.layout.apps_permissions_overview_fragment, container, false)

        val appsAmount = appListViewModel.getApps().size
        // The count is both the plural selector and the format argument; for example, 3 apps picks
        // the plural form for 3 and puts 3 into it.
        binding.totalCountText.text = resources.getQuantityString(R.plurals.permission_app_list_header_total_count, appsAmount, appsAmount)
        binding.appsRecyclerView.adapter = viewModelAppList.getAdapter()
        binding.appsRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        activity.setToolbarTitle(appListViewModel.getTitle())

        return binding.root
    }

    /**
     * A function object that reads fragment.arguments each time it is invoked, instead of
     * capturing the bundle when it is constructed.
     */
    private class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle = fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
