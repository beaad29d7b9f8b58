package telnetra;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Cancels clicking TNT while the blocker is on, so TNT already in a world can't be lit.
 */
public class PlayerListener implements Listener {

	private final telnetra_2 plugin;

	public PlayerListener(telnetra_2 plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (telnetra_2.isChecked && event.getClickedBlock() != null && event.getClickedBlock().getType() == plugin.tntmat) {
			event.setCancelled(true);
		}
	}
}
