/*
 * Concrete NamedEntryBase that only forwards its owner and name to the base constructor.
 */
package unnamed;

public final class NamedEntry extends NamedEntryBase {
    public NamedEntry(EntryOwner context, String name) {
        super(context, name);
    }
}
