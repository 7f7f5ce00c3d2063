/*
 * Holds a diagnostic either as a format string with arguments or as a numeric issue id with
 * arguments, and renders it in the form it was built with.
 */
package unnamed;

public class IssueMessage {

  public final int issueId;
  public final Object[] args;
  public final String message;

  public IssueMessage(String message, Object... args) {
    // -1 marks a message built from text rather than from an id.
    issueId = -1;
    this.message = message;
    this.args = args;
  }

  public IssueMessage(int issueId, Object... args) {
    this.issueId = issueId;
    this.message = null;
    this.args = args;
  }

  public Object[] getArgs() {
    return args;
  }

  @Override
  public String toString() {
    if (message != null) {
      return String.format(message, args);
    }

    StringBuilder sb = new StringBuilder();
    sb.append("mIssueId: ").append(issueId);
    // For example, id 3 with the arguments "a" and 7 renders as "mIssueId: 3, a, 7".
    for (Object arg : args) {
      sb.append(", ").append(arg.toString());
    }
    return sb.toString();
  }
}
