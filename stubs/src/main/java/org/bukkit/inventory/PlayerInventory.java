// Stand-in for the Bukkit API: a player's 36 slots, of which 0 to 8 are the hotbar, and the held slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

	private int heldItemSlot;

	public PlayerInventory() {
		super(36, "Player");
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		this.heldItemSlot = slot;
	}

	/** An AIR item when the held slot is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldItemSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
