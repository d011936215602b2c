/*
 * Casts its argument to AppsPermOverviewItem and returns
 * AppsPermissionsOverviewScreenKt.itemKeyEntry for that row.
 */
package app.permissions2;

import zi.Function1;

public final class AppsPermOverviewItemMapper implements Function1 {

    @Override
    public final Object invoke(Object item) {
        AppsPermOverviewItem it = (AppsPermOverviewItem) item;
        return AppsPermissionsOverviewScreenKt.itemKeyEntry(it);
    }
}
