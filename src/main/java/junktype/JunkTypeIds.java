package junktype;

/**
 * The junk search types (see keys.TypeKeys).
 */
public final class JunkTypeIds {
    public static final int[] ALL = {0, 1, 2, 3, 4, 5};
}
