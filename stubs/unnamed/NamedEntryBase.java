// Stands in for the (unidentified) library base of NamedEntry: an owner and a name.
package unnamed;

public class NamedEntryBase {
    public final EntryOwner owner;
    public final String name;

    public NamedEntryBase(EntryOwner owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
