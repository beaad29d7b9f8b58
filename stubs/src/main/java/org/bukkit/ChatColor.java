/* Stand-in for the Bukkit API enum of that name: the colours this project uses. */
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GRAY('7'), RED('c'), GOLD('6'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
