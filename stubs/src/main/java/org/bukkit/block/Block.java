/* Stand-in for the Bukkit API interface of that name: only the members this project calls. */
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    Material getType();
}
