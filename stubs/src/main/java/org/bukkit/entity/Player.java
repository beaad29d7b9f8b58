/* Stand-in for the Bukkit API interface of that name: only the members this project calls. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public interface Player extends CommandSender {
    void setHealth(double health);

    PermissionAttachment addAttachment(Plugin plugin, String name, boolean value);
}
