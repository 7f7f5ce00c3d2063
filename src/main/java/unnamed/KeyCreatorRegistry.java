package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/** Registers key creators by parameters class. */
public final class KeyCreatorRegistry {

  public final HashMap keyCreators = new HashMap<>();

  public static final KeyCreatorRegistry instance = new KeyCreatorRegistry();

  /** Registers a key creator for the given parameters class; a different one already registered is an error. */
  public final synchronized void registerKeyCreator(KeyCreator keyCreator, Class parametersClass)
      throws GeneralSecurityException {

    KeyCreator existingCreator = (KeyCreator) this.keyCreators.get(parametersClass);
    if (existingCreator != null && !existingCreator.equals(keyCreator)) {
      throw new GeneralSecurityException("Different key creator for parameters class already inserted");
    }
    keyCreators.put(parametersClass, keyCreator);
  }
}
