// Stands in for the (unidentified) library activity host of a ScreenRequest.
package unnamed;

public class ActivityHost extends HostBase {
}
