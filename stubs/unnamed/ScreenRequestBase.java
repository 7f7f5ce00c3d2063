// Stands in for the (unidentified) library base of ScreenRequest: a host, a window and its flags.
package unnamed;

public abstract class ScreenRequestBase {
    public abstract WindowHandle getWindow();

    public abstract Integer getFlags();

    public abstract HostBase getHost();
}
