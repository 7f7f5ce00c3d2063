/*
 * Binder stub that receives a result code and an optional Bundle from another process and forwards
 * both to a ResultSink. The constructor registers this object under the interface descriptor, and
 * onTransact decodes each incoming transaction.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallbackStub extends Binder implements RemoteResultInterface {

    public static final int DEFAULT_FLAGS;
    public final ResultSink callback;

    static {
        DEFAULT_FLAGS = 0;
    }

    public RemoteCallbackStub(ResultSink callback) {
        this.callback = callback;
        attachInterface(this, RemoteResultInterface.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = RemoteResultInterface.DESCRIPTOR;
        // Codes from 1 up to, but not including, 16777216 form Binder's user call range. In that
        // range the caller's interface token must match the descriptor.
        if (1 <= code && code < 16777216) {
            data.enforceInterface(descriptor);
        }
        // Interface descriptor query.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        } else if (code == 1) {
            int resultCode = data.readInt();
            Object result = data.readTypedObject(Bundle.CREATOR);
            this.callback.send(resultCode, (Bundle) result);
            return true;
        } else {
            // Any other code falls back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
