/* Stand-in for the Bukkit API interface of that name: only the members this project calls. */
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    List<World> getWorlds();

    Player getPlayer(String name);

    Player[] getOnlinePlayers();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    int broadcastMessage(String message);

    void shutdown();
}
