// Stands in for kotlin-stdlib's file functions (FilesKt.deleteRecursively, readLines, relativeTo, invariantSeparatorsPath).
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

public class FileFunctions {
    /** Deletes the file or the directory with all it holds; true if nothing is left. */
    public static boolean deleteRecursively(File file) {
        boolean result = true;
        File[] children = file.isDirectory() && !Files.isSymbolicLink(file.toPath()) ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                result = deleteRecursively(child) && result;
            }
        }
        return (file.delete() || !file.exists()) && result;
    }

    public static ArrayList readLines(File file) throws IOException {
        // Malformed UTF-8 throws here, where Kotlin's readLines puts replacement characters in its
        // place.
        return new ArrayList(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
    }

    public static File relativeTo(File file, File base) {
        Path path = file.toPath().normalize();
        Path basePath = base.toPath().normalize();
        // Throws for any file outside base, where Kotlin's relativeTo gives a path with .. parts
        // and throws only when the roots differ.
        if (!path.startsWith(basePath)) {
            throw new IllegalArgumentException("this and base files have different roots: " + file + " and " + base + ".");
        }
        return new File(basePath.relativize(path).toString());
    }

    public static String invariantSeparatorsPath(File file) {
        return File.separatorChar != '/' ? file.getPath().replace(File.separatorChar, '/') : file.getPath();
    }
}
