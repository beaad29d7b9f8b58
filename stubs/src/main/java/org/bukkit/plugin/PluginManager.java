/* Stand-in for the Bukkit API interface of that name: only the members this project calls. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
