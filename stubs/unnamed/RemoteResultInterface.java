// Stands in for androidx.core's android.support.v4.os.IResultReceiver (AIDL interface).
package unnamed;

import android.os.IInterface;

public interface RemoteResultInterface extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
}
