// Stands in for the (unidentified) library window type of a ScreenRequest.
package unnamed;

public class WindowHandle {
}
