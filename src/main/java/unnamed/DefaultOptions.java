/*
 * Options type with no members of its own, so all its behaviour is BaseOptions'.
 */
package unnamed;

public final class DefaultOptions extends BaseOptions {
}
