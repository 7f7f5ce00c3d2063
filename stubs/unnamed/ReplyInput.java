// Stands in for androidx.core's RemoteInput (a notification action's reply input).
package unnamed;

public class ReplyInput {
}
