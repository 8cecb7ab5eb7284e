// Stand-in for the Bukkit API: the potion effects this plugin gives.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY, POISON, SPEED
}
