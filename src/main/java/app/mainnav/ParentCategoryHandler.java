/*
 * Binds a NavHostController to MainNavScreenKt.navigateToBlockedCategoriesEntry as a Function1
 * over ParentCategoryEnum. Each invoke passes the captured controller and the given category and
 * returns the result.
 */
package app.mainnav;

import androidx.navigation.NavHostController;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.miscellaneous.ParentCategoryEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ParentCategoryHandler implements Function1<ParentCategoryEnum, Unit> {
    public final NavHostController navController;

    public ParentCategoryHandler(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke(ParentCategoryEnum category) {
        return MainNavScreenKt.navigateToBlockedCategoriesEntry(this.navController, category);
    }
}
