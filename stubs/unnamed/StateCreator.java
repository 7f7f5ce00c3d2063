// Stands in for the Parcelable creators of AndroidX saved states (kind 0: customview AbsSavedState, kind 1: a checkable SavedState).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        if (kind == 1) {
            return new CheckedSavedState(parcel);
        }
        if (parcel.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 1 ? new CheckedSavedState[size] : new AbsSavedState[size];
    }
}
