// Stands in for the (unidentified) library owner type of a NamedEntry.
package unnamed;

public class EntryOwner {
}
