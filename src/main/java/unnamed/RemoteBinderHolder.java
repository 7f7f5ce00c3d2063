/*
 * Holds an IBinder that callers set directly and returns it from asBinder.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderHolder implements RemoteService {
   public IBinder binder;

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }
}
