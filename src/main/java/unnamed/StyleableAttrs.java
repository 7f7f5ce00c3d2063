/*
 * Groups fixed integer attribute arrays, one per widget or feature, in static final fields that
 * are filled once when the class loads. Each array lists its values in ascending order, and new
 * values should go in so that this order is kept. Several arrays share values. MenuItemAttrs and
 * MenuViewAttrs hold the same ten values, and all six values of ButtonCompatAttrs are in both.
 */
package unnamed;

public abstract class StyleableAttrs {

    public static final int[] ButtonCompatAttrs;

    public static final int[] CollapsingToolbarAttrs;

    public static final int[] CheckStateAttrs;

    public static final int[] CompoundButtonAttrs;

    public static final int[] CompoundButtonCompatAttrs;

    public static final int[] DrawerLayoutAttrs;

    public static final int[] FontFamilyAttrs;

    public static final int[] GradientAttrs;

    public static final int[] LinearLayoutAttrs;

    public static final int[] MenuItemAttrs;

    public static final int[] MenuViewAttrs;

    static {

        ButtonCompatAttrs = new int[]{16843247, 16843248, 16843249,
                                2130903158, 2130903354, 2130903355};

        CollapsingToolbarAttrs = new int[]{16843250, 16843251, 16843252, 16843253,
                                16843254, 16843255, 2130903151,
                                                    2130903152,
                                2130903153, 2130903157, 2130903268,
                                                    2130903286};

        // Its single value is also the last element of CompoundButtonAttrs.
        CheckStateAttrs = new int[]{2130903423};

        // Same four leading values as CompoundButtonCompatAttrs, plus the value held by
        // CheckStateAttrs at the end.
        CompoundButtonAttrs = new int[]{16842930, 16843256, 2130903184, 2130903185, 2130903423};

        CompoundButtonCompatAttrs = new int[]{16842930, 16843256, 2130903184, 2130903185};

        // The longest array, with thirty-six values. Inserting one shifts the position of every
        // value after it.
        DrawerLayoutAttrs = new int[]{16842754, 16842765, 16842766, 16842994,
                                         16843233, 16843238, 16843240, 16843241,
                                         16843242, 16843243, 16843244, 16843245,
                                16843246, 16843491, 16844124, 16844129,
                        2130903081, 2130903083, 2130903148, 2130903149,
                        2130903182, 2130903183, 2130903209, 2130903216, 2130903217,
                        2130903226, 2130903228, 2130903232, 2130903271, 2130903281,
                        2130903317, 2130903321, 2130903328, 2130903353, 2130903387,
                        2130903426};

        FontFamilyAttrs = new int[]{16843239, 2130903224, 2130903272};

        GradientAttrs = new int[]{16843039, 16843040, 2130903259, 2130903260};

        // Shares its first value with DrawerLayoutAttrs.
        LinearLayoutAttrs = new int[]{16842994, 16843062, 2130903076, 2130903263,
                2130903314, 2130903324, 2130903422};

        MenuItemAttrs = new int[]{16843247, 16843248, 16843249, 16843627,
                                    16843628, 2130903158, 2130903354,
                                    2130903355, 2130903362, 2130903363};

        // A separate array with the same contents as MenuItemAttrs, so changing one leaves the
        // other as it was.
        MenuViewAttrs = new int[]{16843247, 16843248, 16843249, 16843627,
                                    16843628, 2130903158, 2130903354,
                                    2130903355, 2130903362, 2130903363};

    }
}
