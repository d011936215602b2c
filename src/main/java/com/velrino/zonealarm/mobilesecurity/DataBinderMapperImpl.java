/*
 * Maps this module's data-binding layouts to their binding classes in both directions.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a layout resource id into a small local constant. getDataBinder
 * switches on that constant and picks a binding class by the root view's tag. getLayoutId turns a
 * tag string back into the resource id. collectDependencies adds the base adapters mapper, so
 * layouts unknown here can be resolved there. Tag strings here must match the tags set on the
 * layouts' root views, or binding throws.
 */
package com.velrino.zonealarm.mobilesecurity;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityMainBinding;
import databinding.AlertDialogLayoutBinding;
import databinding.AppsPermissionsOverviewFragmentBinding;
import databinding.AppsPermissionsViewholderBinding;
import databinding.ExtensiveLogDialogLayoutBinding;
import databinding.FragmentSettingsBinding;
import databinding.FragmentSettingsSw720dpBinding;
import databinding.FragmentSettingsXlargeBinding;
import databinding.LinkScanningFragmentBinding;
import databinding.LinkScanningInputDialogBinding;
import databinding.MainScreenFragmentBinding;
import databinding.QrLayoutBinding;

import resources.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants for the switch in getDataBinder, one per layout name; all three
   * fragment_settings variants share LAYOUT_FRAGMENTSETTINGS.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ALERTDIALOGLAYOUT = 2;

  private static final int LAYOUT_APPSPERMISSIONSOVERVIEWFRAGMENT = 3;

  private static final int LAYOUT_APPSPERMISSIONSVIEWHOLDER = 4;

  private static final int LAYOUT_EXTENSIVELOGDIALOGLAYOUT = 5;

  private static final int LAYOUT_FRAGMENTSETTINGS = 6;

  private static final int LAYOUT_LINKSCANNINGFRAGMENT = 7;

  private static final int LAYOUT_LINKSCANNINGINPUTDIALOG = 8;

  private static final int LAYOUT_MAINSCREENFRAGMENT = 9;

  private static final int LAYOUT_QRLAYOUT = 10;

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_dialog_layout, LAYOUT_ALERTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apps_permissions_overview_fragment, LAYOUT_APPSPERMISSIONSOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apps_permissions_viewholder, LAYOUT_APPSPERMISSIONSVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.extensive_log_dialog_layout, LAYOUT_EXTENSIVELOGDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_scanning_fragment, LAYOUT_LINKSCANNINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_scanning_input_dialog, LAYOUT_LINKSCANNINGINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_screen_fragment, LAYOUT_MAINSCREENFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_layout, LAYOUT_QRLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because exactly one dependency mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, skips the switch and returns null, for example a layout
    // handled by the dependency mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag cannot be matched to a variant, so this throws
      // rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Each single-variant layout accepts only its exact tag ending in _0; any other tag
          // throws IllegalArgumentException naming the layout and the received tag.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTDIALOGLAYOUT: {
          if ("layout/alert_dialog_layout_0".equals(tag)) {
            return new AlertDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_APPSPERMISSIONSOVERVIEWFRAGMENT: {
          if ("layout/apps_permissions_overview_fragment_0".equals(tag)) {
            return new AppsPermissionsOverviewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for apps_permissions_overview_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPSPERMISSIONSVIEWHOLDER: {
          if ("layout/apps_permissions_viewholder_0".equals(tag)) {
            return new AppsPermissionsViewholderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for apps_permissions_viewholder is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTENSIVELOGDIALOGLAYOUT: {
          if ("layout/extensive_log_dialog_layout_0".equals(tag)) {
            return new ExtensiveLogDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for extensive_log_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          // fragment_settings exists in three resource variants that share one layout id; the tag
          // on the inflated root names the variant, and each variant gets its own binding class.
          if ("layout-xlarge/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsXlargeBinding(component, view);
          }
          if ("layout-sw720dp/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsSw720dpBinding(component, view);
          }
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LINKSCANNINGFRAGMENT: {
          if ("layout/link_scanning_fragment_0".equals(tag)) {
            return new LinkScanningFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for link_scanning_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LINKSCANNINGINPUTDIALOG: {
          if ("layout/link_scanning_input_dialog_0".equals(tag)) {
            return new LinkScanningInputDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for link_scanning_input_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSCREENFRAGMENT: {
          if ("layout/main_screen_fragment_0".equals(tag)) {
            return new MainScreenFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_screen_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_QRLAYOUT: {
          if ("layout/qr_layout_0".equals(tag)) {
            return new QrLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for qr_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for a null or empty array, and also for any tagged first view, since no listed
    // layout is bound through this overload; a known layout whose first view has no tag still
    // throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; the three fragment_settings tags all give
    // R.layout.fragment_settings.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so the map is built by class initialisation on the first getLayoutId
   * call, not when the mapper loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds twelve tag entries for ten layouts, because fragment_settings has three tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/alert_dialog_layout_0", R.layout.alert_dialog_layout);
      sKeys.put("layout/apps_permissions_overview_fragment_0", R.layout.apps_permissions_overview_fragment);
      sKeys.put("layout/apps_permissions_viewholder_0", R.layout.apps_permissions_viewholder);
      sKeys.put("layout/extensive_log_dialog_layout_0", R.layout.extensive_log_dialog_layout);
      sKeys.put("layout-xlarge/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout-sw720dp/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/link_scanning_fragment_0", R.layout.link_scanning_fragment);
      sKeys.put("layout/link_scanning_input_dialog_0", R.layout.link_scanning_input_dialog);
      sKeys.put("layout/main_screen_fragment_0", R.layout.main_screen_fragment);
      sKeys.put("layout/qr_layout_0", R.layout.qr_layout);
    }
  }
}
