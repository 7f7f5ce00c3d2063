// Stands in for androidx.core's IconCompat.Api23Impl.getType (the type of a platform Icon, -1 when unknown).
package unnamed;

import android.graphics.drawable.Icon;

public final class IconTypeResolver {
    public static int resolveType(Object icon) {
        return icon instanceof Icon ? ((Icon) icon).getType() : -1;
    }
}
