// Stands in for kotlin-stdlib's file functions (FilesKt.deleteRecursively, readLines, relativeTo, invariantSeparatorsPath).
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

public class un {
    /** Deletes the file or the directory with all it holds; true if nothing is left. */
    public static boolean x(File file) {
        boolean result = true;
        File[] children = file.isDirectory() && !Files.isSymbolicLink(file.toPath()) ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                result = x(child) && result;
            }
        }
        return (file.delete() || !file.exists()) && result;
    }

    public static ArrayList B(File file) throws IOException {
        return new ArrayList(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
    }

    public static File C(File file, File base) {
        Path path = file.toPath().normalize();
        Path basePath = base.toPath().normalize();
        if (!path.startsWith(basePath)) {
            throw new IllegalArgumentException("this and base files have different roots: " + file + " and " + base + ".");
        }
        return new File(basePath.relativize(path).toString());
    }

    public static String y(File file) {
        return File.separatorChar != '/' ? file.getPath().replace(File.separatorChar, '/') : file.getPath();
    }
}
