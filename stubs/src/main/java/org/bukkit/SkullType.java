// Stand-in for the Bukkit API: skull types, in the order that gives PLAYER its legacy damage value 3.
package org.bukkit;

public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER
}
