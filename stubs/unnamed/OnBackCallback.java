// Stands in for androidx.activity's OnBackPressedCallback as wrapped by a PredictiveBackHandler.
package unnamed;

public interface OnBackCallback {
}
