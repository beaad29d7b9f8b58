/* Stand-in for the Bukkit API interface of that name: only the members this project calls. */
package org.bukkit;

public interface World {
    boolean setGameRuleValue(String rule, String value);
}
