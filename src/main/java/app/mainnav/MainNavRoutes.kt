package app.mainnav

import com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.miscellaneous.ParentCategoryEnum

/** The blocked-categories chooser for one parent category (read back with ParentCategoryEnum.valueOf). */
fun MainNavDestination.Companion.blockedCategoriesRoute(category: ParentCategoryEnum): String =
    "blocked_categories/${category.name}"
