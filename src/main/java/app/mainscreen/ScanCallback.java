package app.mainscreen;

/**
 * The dashboard's clicks: the link-scanning button, a category card, the scan button.
 */
public interface ScanCallback {
    void onLinkScanningClick();

    void onCategoryClick(Category2 category);

    void onScanClicked();
}
