package unnamed;

/**
 * An action that a button of MobileLinkActivity runs when it is tapped.
 */
public interface ClickHandler {
    void invoke();
}
