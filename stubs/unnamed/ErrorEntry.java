// Stands in for apksig's ApkVerificationIssue (an issue id and its parameters).
package unnamed;

public class ErrorEntry {
    public final int issueId;
    public final Object[] params;

    public ErrorEntry(int issueId, Object[] params) {
        this.issueId = issueId;
        this.params = params;
    }
}
