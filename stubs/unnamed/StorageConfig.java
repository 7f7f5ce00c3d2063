// Stands in for flutter_secure_storage's options (the name of the data preferences file).
package unnamed;

public class StorageConfig {
    public String preferencesName;
}
