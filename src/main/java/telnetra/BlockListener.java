package telnetra;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Cancels placing TNT while the blocker is on (isChecked, flipped by /toggleTNT).
 */
public class BlockListener implements Listener {

	private final telnetra_2 plugin;

	public BlockListener(telnetra_2 plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		if (telnetra_2.isChecked && event.getBlockPlaced().getType() == plugin.tntmat) {
			event.setCancelled(true);
		}
	}
}
