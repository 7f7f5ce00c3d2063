/*
 * Builds static key-type, factory and binding objects for the Tink KMS envelope AEAD key type.
 */
package unnamed;

public abstract class KmsEnvelopeKeyRegistry {
   public static final KeyTypeManager keyTypeManager;
   public static final PrimitiveFactory primitiveFactory;
   public static final TypeBinding typeBinding;

   static {
      CryptoRegistry.initialize();
      keyTypeManager = new KeyTypeManager("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", CryptoPrimitive.class, KeyMaterialKind.SYMMETRIC);
      primitiveFactory = new DefaultFactory(9);
      typeBinding = new TypeBinding(EnvelopeKey.class, CryptoPrimitive.class, new Checks(26));
   }
}
