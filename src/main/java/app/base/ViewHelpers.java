/*
 * Final subclass of BaseHelpers that cannot be instantiated and adds no members.
 */
package app.base;

public final class ViewHelpers extends BaseHelpers {

    private ViewHelpers() {}

}
