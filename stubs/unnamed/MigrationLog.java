// Stands in for flutter_secure_storage's backup logging (errors to Log.e).
package unnamed;

import android.util.Log;

public final class MigrationLog {
    public static void error(String message) {
        Log.e("MigrationBackup", message);
    }
}
