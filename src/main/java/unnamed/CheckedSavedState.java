/*
 * Holds a view's saved state plus one checked flag, so the flag survives a parcel round trip. The
 * flag is stored as a single byte after the parent state, and the parcel constructor reads it back
 * in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckedSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new SavedStateCreator(1);

    public boolean checked;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written as 1 for true and 0 for false; this write must stay after the parent state,
        // matching the read order in the parcel constructor.
        parcel.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public CheckedSavedState(Parcel source) {
        super(source);
        // Any nonzero byte reads back as true.
        this.checked = source.readByte() != 0;
    }

    public CheckedSavedState(Parcelable superState) {
        super(superState);
    }

}
