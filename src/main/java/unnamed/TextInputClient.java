/*
 * Declares the callbacks an editing view implements: setting input type, IME action and composing,
 * plus notices of cursor, selection, editing state and target changes.
 */
package unnamed;

public interface TextInputClient {
    boolean isEnabled();

    void applyRegion(TextSelection selection);

    void setInputType(int inputType);

    void setImeAction(int imeAction);

    void setComposingEnabled(boolean enabled);

    void onCursorMoved(int position, double width, double height);

    void onEditingStateChanged(InputState state, Logger logger);

    void onSelectionChanged(int index, int length);

    void onTargetAttached(Record target);

    void onTargetDetached(Record target);

    long queryTargetId(Record target);
}
