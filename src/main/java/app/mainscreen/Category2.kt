package app.mainscreen

import app.di4.DrawableResources
import app.di4.StringResources2

/** The dashboard's category cards, with the title and icon each card shows. */
enum class Category2(val titleRes: Int, val iconRes: Int) {
    Web(StringResources2.my_web, DrawableResources.ic_category_web),
    Apps(StringResources2.my_apps, DrawableResources.ic_category_apps),
    Network(StringResources2.my_network, DrawableResources.ic_category_network),
    Device(StringResources2.my_device, DrawableResources.ic_category_device),
}

/** The category under the name the screens use. */
typealias MainScreenCategoryType = Category2
