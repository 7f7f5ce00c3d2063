// Stands in for kotlin-stdlib's FilesKt.deleteRecursively.
package unnamed;

import java.io.File;

public class FileHelper {
    public static boolean delete(File file) {
        return FileFunctions.deleteRecursively(file);
    }
}
