/* Stand-in for the Bukkit API class of that name: returned by Player.addAttachment, nothing read from it. */
package org.bukkit.permissions;

public class PermissionAttachment {
}
