/*
 * Abstract subclass of Streams that adds no members of its own.
 */
package unnamed;

public abstract class Dispatched extends Streams {
}
