/*
 * Mutable holder for parameters, an integer flag set and a format.
 */
package unnamed;

public final class Settings {
    public Parameters parameters;
    public int flags;
    public Format format;
}
