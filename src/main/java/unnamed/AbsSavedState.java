/*
 * Holds a parent Parcelable state and writes it to a Parcel, using EMPTY_STATE to mark that there
 * is no parent state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState implements Parcelable {
   public static final Creator<AbsSavedState> CREATOR = new StateCreator(0);
   public static final EmptyState EMPTY_STATE = new EmptyState();
   public final Parcelable superState;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeParcelable(this.superState, flags);
   }

   public AbsSavedState() {
      this.superState = null;
   }

   /**
    * A null parent read from the parcel becomes EMPTY_STATE, so superState is non-null after
    * unparceling.
    */
   public AbsSavedState(Parcel parcel, ClassLoader loader) {
      Parcelable read = parcel.readParcelable(loader);
      Parcelable state = read;
      if (read == null) {
         state = EMPTY_STATE;
      }

      this.superState = state;
   }

   /**
    * EMPTY_STATE is turned back into null, undoing the mapping in the parcel constructor; a null
    * argument is reported as illegal and rejected.
    */
   public AbsSavedState(Parcelable superState) {
      if (superState != null) {
         if (superState == EMPTY_STATE) {
            superState = null;
         }

         this.superState = superState;
      } else {
         Logger.reportIllegalArgument("superState must not be null");
         throw null;
      }
   }
}
