/*
 * Five tag class constants, UNIVERSAL through PRIVATE, plus AUTOMATIC.
 */
package unnamed;

public enum AsnTagClass {
    UNIVERSAL,
    APPLICATION,
    CONTEXT_SPECIFIC,
    PRIVATE,
    AUTOMATIC
}
