/*
 * Exposes one shared DefaultFactory, built with argument 3, for CryptoPrimitive implementations.
 */
package unnamed;

public abstract class DefaultFactoryHolder implements CryptoPrimitive {
  public static final DefaultFactory defaultFactory = new DefaultFactory(3);
}
