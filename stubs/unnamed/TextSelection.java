// Stands in for Flutter's text-input region/selection value handed to a text input client.
package unnamed;

public class TextSelection {
}
