// Stands in for flutter_secure_storage's migration listener (completed, or failed with an exception).
package unnamed;

public interface MigrationResult {
    void complete(Object result);

    void fail(Exception e);
}
