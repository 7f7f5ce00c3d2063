// Stands in for androidx.window.sidecar.SidecarDisplayFeature (the OEM sidecar's display feature).
package androidx.window.sidecar;

public final class SidecarDisplayFeature {
    private int type;

    public int getType() {
        return type;
    }
}
