// Stands in for the (unidentified) library base class of DefaultOptions.
package unnamed;

public class BaseOptions {
}
