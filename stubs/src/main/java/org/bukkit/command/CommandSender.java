/* Stand-in for the Bukkit API interface of that name: only the members this project calls. */
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);

    boolean isOp();

    boolean hasPermission(String name);

    Server getServer();

    String getName();
}
