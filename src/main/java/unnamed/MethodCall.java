package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * An invocation of a method: the name of the invoked method and its arguments, if any.
 */
public final class MethodCall {
  /** The name of the invoked method. */
  public final String method;

  /** The arguments of this method invocation, possibly null. */
  public final Object arguments;

  /**
   * Creates a method call.
   *
   * @param arguments an arguments value object, possibly null.
   * @param method the identifier of the called method.
   */
  public MethodCall(Object arguments, String method) {
    this.method = method;
    this.arguments = arguments;
  }

  /** Returns the argument stored under the given key, or null if there are no arguments. */
  public final Object getArgument(String key) {
    if (this.arguments == null) {
      return null;
    } else if (this.arguments instanceof Map) {
      return ((Map) this.arguments).get(key);
    } else if (this.arguments instanceof JSONObject) {
      return ((JSONObject) this.arguments).opt(key);
    } else {
      Checks.fail();
      return null;
    }

  }

  /** Flutter's name for getArgument. */
  public final Object argument(String key) {
    return getArgument(key);
  }
}
