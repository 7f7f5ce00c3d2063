// Stands in for the (unidentified) library host type of a ScreenRequest.
package unnamed;

public class HostBase {
}
