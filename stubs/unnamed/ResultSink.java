// Stands in for androidx.core's ResultReceiver (receives send(resultCode, data)).
package unnamed;

import android.os.Bundle;

public interface ResultSink {
    void send(int resultCode, Bundle resultData);
}
