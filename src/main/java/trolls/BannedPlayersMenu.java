/*
 * Builds a 54-slot chest view listing the online players whose banned flag in banned.yml is true,
 * as red-named player heads, and opens it for the given player.
 */
package trolls;

import main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class BannedPlayersMenu {
	
	public static void show(Player player){
		
		Inventory inv = Bukkit.createInventory(null, 54, "Banned Players");
		
		for(Player p : Bukkit.getOnlinePlayers()){
			if(Main.getInstance().getSpecialConfig().getBoolean(p.getName() + ".banned") == true){
				ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
				SkullMeta meta = (SkullMeta) skull.getItemMeta();
				meta.setOwner(p.getName());
				meta.setDisplayName(ChatColor.RED + p.getName());
				skull.setItemMeta(meta);
				// Heads fill the first free slots, and any leftovers that addItem returns past 54
				// banned players are ignored. Banned players who are offline never appear.
				inv.addItem(skull);
			}
		}
			
		player.openInventory(inv);
		
	}

}
