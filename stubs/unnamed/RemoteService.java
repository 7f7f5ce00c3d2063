// Stands in for an AIDL interface whose Stub.Proxy holds the remote binder.
package unnamed;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
