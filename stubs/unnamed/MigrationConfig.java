// Stands in for flutter_secure_storage's backup options (whether the backup status key is kept).
package unnamed;

public class MigrationConfig {
    public boolean trackBackupStatus;
}
