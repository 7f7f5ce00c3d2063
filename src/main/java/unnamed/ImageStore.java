package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Path checks for image sources: a source must lie in the caller's workspace, the cache or one of
 * the extra roots.
 */
public final class ImageStore {
    public static File workspaceDir(File root, String workspaceId) throws IOException {
        return WorkspacePaths.resolveWorkspace(root, workspaceId);
    }

    // Canonical paths with a trailing separator: the directory itself and siblings such as
    // "cache2" are not inside "cache".
    public static boolean isInside(File file, File directory) throws IOException {
        return file.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator);
    }

    public static void validateSource(File root, File source, String workspaceId, File cacheDir, File[] extraRoots) throws IOException {
        // The unscoped workspace is the root, which holds the other workspaces; those stay out of
        // its reach.
        boolean allowed = isInside(source, workspaceDir(root, workspaceId))
                && (workspaceId != null || !isInside(source, new File(root, WorkspacePaths.RULES.directoryName)));
        allowed = allowed || isInside(source, cacheDir);
        for (File extraRoot : extraRoots) {
            allowed = allowed || (extraRoot != null && isInside(source, extraRoot));
        }
        if (!allowed) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }
}
