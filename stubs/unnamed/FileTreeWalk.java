// Stands in for kotlin-stdlib's FileTreeWalk (File.walkTopDown().onEnter { }).
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;

/**
 * The start and every file and directory under it, each directory before its contents. A directory
 * is listed, but not entered, when onEnter answers false for it.
 */
public class FileTreeWalk implements ItemSequence {
    public final File start;
    public final FileWalkDirection direction;
    public final Function<Object, Object> onEnter;

    public FileTreeWalk(File start, FileWalkDirection direction, Function<Object, Object> onEnter) {
        this.start = start;
        this.direction = direction;
        this.onEnter = onEnter;
    }

    @Override
    public Iterator iterator() {
        final ArrayDeque<File> pending = new ArrayDeque<>();
        pending.push(start);
        return new Iterator<File>() {
            @Override
            public boolean hasNext() {
                return !pending.isEmpty();
            }

            @Override
            public File next() {
                if (pending.isEmpty()) {
                    throw new NoSuchElementException();
                }
                File file = pending.pop();
                if (file.isDirectory() && Boolean.TRUE.equals(onEnter.apply(file))) {
                    File[] children = file.listFiles();
                    if (children != null) {
                        Arrays.sort(children);
                        for (int i = children.length - 1; i >= 0; i--) {
                            pending.push(children[i]);
                        }
                    }
                }
                return file;
            }
        };
    }
}
