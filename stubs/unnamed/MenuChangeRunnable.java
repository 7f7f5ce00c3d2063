// Stands in for AppCompat's CascadingMenuPopup delayed submenu opener: no job reaches menus.
package unnamed;

/** Stands in for AppCompat's CascadingMenuPopup delayed submenu opener (no job reaches menus). */
public final class MenuChangeRunnable implements Runnable {
    public final ChannelHandler owner;
    public final KeysetEntry next;
    public final MenuChangeInfo item;
    public final MenuOwner menu;

    public MenuChangeRunnable(ChannelHandler owner, KeysetEntry next, MenuChangeInfo item, MenuOwner menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
    }
}
