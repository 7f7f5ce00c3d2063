package unnamed;

import java.util.regex.Pattern;

/**
 * The rules for workspace ids: an id is 1 to 64 letters, digits, '_' or '-', so it is always a
 * single path segment, and each id has its own directory under "workspaces".
 */
public final class WorkspaceRules {
    public final Pattern idPattern = Pattern.compile("[A-Za-z0-9_-]{1,64}");
    public final String directoryName = "workspaces";
}
