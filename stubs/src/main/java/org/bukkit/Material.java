/* Stand-in for the Bukkit API enum of that name: TNT and a few blocks to place beside it. */
package org.bukkit;

public enum Material {
    TNT, STONE, DIRT, SAND
}
