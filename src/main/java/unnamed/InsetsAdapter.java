/*
 * Converts inset type masks and inset values into their platform forms and passes them to the
 * inherited platformBuilder.
 */
package unnamed;

public class InsetsAdapter extends BaseInsetsBuilder {
   public InsetsAdapter() {
   }

   @Override
   public void setInsets(int typeMask, InsetValues insets) {
      this.platformBuilder.setInsets(InsetTypes.toPlatformType(typeMask), insets.toPlatformInsets());
   }

   public InsetsAdapter(WindowInsetsWrapper windowInsets) {
      super(windowInsets);
   }
}
