/*
 * Immutable request bundling a host, a handwriting callback, a window and window flags, exposed
 * through the ScreenRequestBase getters.
 */
package unnamed;

public final class ScreenRequest extends ScreenRequestBase {
   public final ActivityHost host;
   /**
    * No getter here exposes it; it is read through this public field.
    */
   public final HandwritingHost callback;
   public final WindowHandle window;
   /**
    * Boxed, so the constructor also accepts null for no flags.
    */
   public final Integer windowFlags;

   public ScreenRequest(ActivityHost host, HandwritingHost callback, WindowHandle window, Integer windowFlags) {
      this.host = host;
      this.callback = callback;
      this.window = window;
      this.windowFlags = windowFlags;
   }

   @Override
   public final WindowHandle getWindow() {
      return this.window;
   }

   @Override
   public final Integer getFlags() {
      return this.windowFlags;
   }

   @Override
   public final HostBase getHost() {
      return this.host;
   }
}
