package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.function.Function;

/**
 * A lambda of the backup zip walk; kind 4 is its onEnter: a directory is entered only when it
 * resolves inside the walked directory, so a linked directory leading elsewhere is not walked.
 */
public final class InsideRootFilter implements Function<Object, Object> {
    public final int kind;
    public final File root;

    public InsideRootFilter(int kind, File root) {
        this.kind = kind;
        this.root = root;
    }

    @Override
    public Object apply(Object directory) {
        try {
            String rootPath = root.getCanonicalPath();
            String path = ((File) directory).getCanonicalPath();
            return path.equals(rootPath) || path.startsWith(rootPath + File.separator);
        } catch (IOException ex) {
            return false;
        }
    }
}
