// Stands in for Tink's proto Keyset as its builder and the keyset reader name it (the same type as KeysetMessage).
package unnamed;

public class Keyset extends KeysetMessage {
}
