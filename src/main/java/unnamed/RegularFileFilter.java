package unnamed;

import java.io.File;
import java.util.function.Function;

/**
 * A lambda of the backup zip walk; kind 5 keeps the regular files ({ it.isFile }).
 */
public final class RegularFileFilter implements Function<Object, Object> {
    public final int kind;

    public RegularFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object file) {
        return ((File) file).isFile();
    }
}
