package unnamed;

/** A factory that must never be asked to create anything. */
public class DisabledFactory implements ParamFactory {

  private DisabledFactory() {}

  @Override
  public final Primitive create(Registry registry, Config config) {
    throw new AssertionError("Factory should not be used");
  }

  public DisabledFactory(int i) {
    this();
  }
}
