/* Stand-in for the Bukkit API interface of that name. */
package org.bukkit.plugin;

public interface Plugin {
}
