/* Stand-in for the Bukkit API event of that name: only the members this project calls. */
package org.bukkit.event.player;

import org.bukkit.block.Block;

public class PlayerInteractEvent {
    private final Block clicked;
    private boolean cancelled;

    public PlayerInteractEvent(Block clicked) {
        this.clicked = clicked;
    }

    public Block getClickedBlock() {
        return clicked;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
