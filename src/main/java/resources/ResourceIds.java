package resources;

/**
 * Integer resource id constants.
 */
public final class ResourceIds {
    /**
     * The field is not final, so reads see its current value instead of a compiled-in constant.
     */
    public static int androidx_startup = 2131755057;
}
