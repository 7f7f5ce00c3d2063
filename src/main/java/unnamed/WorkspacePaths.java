package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Maps a workspace id to its directory under the local storage root. A null id is the unscoped
 * workspace, the root itself; any other id lives in "workspaces/<id>".
 */
public final class WorkspacePaths {
    public static final WorkspaceRules RULES = new WorkspaceRules();

    // Refuses an id that is not null and breaks the rules.
    public static void checkWorkspace(String workspaceId) {
        if (workspaceId != null && !RULES.idPattern.matcher(workspaceId).matches()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    // The directory is created when missing; a linked directory is refused, like the media folder.
    public static File resolveWorkspace(File root, String workspaceId) throws IOException {
        checkWorkspace(workspaceId);
        File directory = workspaceId == null ? root : new File(new File(root, RULES.directoryName), workspaceId);
        if (!(directory.isDirectory() || directory.mkdirs()) || !directory.getCanonicalFile().equals(directory.getAbsoluteFile())) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return directory;
    }
}
