// Stand-in for the Bukkit API: the legacy (1.12) materials that this plugin and its config name.
package org.bukkit;

public enum Material {
	AIR, ARROW, BLAZE_ROD, BRICK, CHEST, DIAMOND, DIAMOND_BLOCK, ENDER_CHEST, FLINT_AND_STEEL, GOLD_NUGGET, GOLD_SPADE,
	HOPPER, LAVA, LAVA_BUCKET, NAME_TAG, SHEARS, SKULL_ITEM, SPIDER_EYE, SPONGE, STICK, STONE, SUGAR, TNT, WEB, WOOD_SPADE
}
