// Stand-in for the Bukkit API: a block, which keeps its material.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private Material type = Material.AIR;

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}
}
