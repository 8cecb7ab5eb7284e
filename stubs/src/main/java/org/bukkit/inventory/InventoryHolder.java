// Stand-in for the Bukkit API: what owns an inventory (menus here pass none).
package org.bukkit.inventory;

public interface InventoryHolder {
}
