/*
 * A provider whose get result depends on index. It can return a main-thread Handler, a random
 * integer, a new single-thread executor, a holder object or a value from the calendar plugin.
 * Index 7 and any unlisted index touch a singleton and return the shared empty result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import to.bullet.device_calendar_plus_android.DeviceCalendarPlusAndroidPlugin;

public final class SharedResourceProvider implements Provider {
  public final int index;

  public SharedResourceProvider(final int index) {
    this.index = index;
  }

  @Override
  public final Object get() {
    final EmptyResult unit = EmptyResult.INSTANCE;
    switch (index) {
      default: {
        final WidgetRangeCache cache = WidgetRangeCache.INSTANCE;
        // Reading the singleton into an unused local still starts its class initialization; the
        // caller receives only the empty result.
        return unit;
      }
      case 7: {
        final ExecutorService executor = ExecutorHolder.EXECUTOR;
        return unit;
      }
      case 6: {
        return new VariantHolder(0);
      }
      case 5: {
        // Each call creates a new single-thread executor.
        return Executors.newSingleThreadExecutor();
      }
      case 4: {
        return new VariantHolder(1);
      }
      case 3: {
        return DeviceCalendarPlusAndroidPlugin.provide();
      }
      case 2: {
        return Executors.newSingleThreadExecutor();
      }
      case 1:
        {
          final RandomSource source = IdSource.INSTANCE;
          // The value falls between 65536 and Integer.MAX_VALUE inclusive, since the largest draw
          // is 2147418111 and adding 65536 does not overflow.
          return IdSource.INSTANCE.get().nextInt(2147418112) + 65536;
        }
      case 0:
        {
          // The Handler is bound to the main looper, so work posted to it runs on the main thread.
          return new Handler(Looper.getMainLooper());
        }
    }
  }
}
