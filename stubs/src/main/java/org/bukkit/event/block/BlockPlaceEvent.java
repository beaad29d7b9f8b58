/* Stand-in for the Bukkit API event of that name: only the members this project calls. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockPlaceEvent {
    private final Block placed;
    private boolean cancelled;

    public BlockPlaceEvent(Block placed) {
        this.placed = placed;
    }

    public Block getBlockPlaced() {
        return placed;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
