// Stand-in for the Bukkit API: primed TNT with its fuse.
package org.bukkit.entity;

public class TNTPrimed extends Entity {

	private int fuseTicks = 80;

	public int getFuseTicks() {
		return fuseTicks;
	}

	public void setFuseTicks(int fuseTicks) {
		this.fuseTicks = fuseTicks;
	}
}
