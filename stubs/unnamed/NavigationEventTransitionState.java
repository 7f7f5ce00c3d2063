// Stands in for AndroidX navigationevent's NavigationEventTransitionState base, with apksig's BerEncoding.getTagNumber under the same name.
package unnamed;

public abstract class NavigationEventTransitionState {
    public final int state;

    public NavigationEventTransitionState(int state) {
        this.state = state;
    }

    public static int getTagNumber(FieldType type) {
        switch (type) {
            case INTEGER:
                return 2;
            case OBJECT_IDENTIFIER:
                return 6;
            case OCTET_STRING:
                return 4;
            case BIT_STRING:
                return 3;
            case SET_OF:
                return 17;
            case SEQUENCE:
            case SEQUENCE_OF:
                return 16;
            case UTC_TIME:
                return 23;
            case GENERALIZED_TIME:
                return 24;
            case BOOLEAN:
                return 1;
            default:
                throw new IllegalArgumentException("Unsupported data type: " + type);
        }
    }
}
