/*
 * Builds a BaseRequest from a Registry and an id, adding nothing.
 */
package unnamed;

public final class LabeledRequest extends BaseRequest {
    public LabeledRequest(Registry component, String id) {
        super(component, id);
    }
}
