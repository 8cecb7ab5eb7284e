/*
 * Builds and opens a 27-slot menu of seventeen troll items for the given player. Each item is a
 * distinct material with a display name and a one-line lore description. The name is green when
 * the viewer holds the matching purgatory.trolls permission and red otherwise, so the colour only
 * signals access and every item is shown either way. The items are built in passes (names, lore
 * lists, meta, then insertion) and end up in slots 0 to 16 in the order they are added.
 */
package trolls;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TrollMenu {
	
	public static void show(Player player){
		
		// The null holder and the title are all that identify this view; 27 slots leave ten empty
		// after the seventeen items.
		Inventory inv = Bukkit.createInventory(null, 27, "Troll Menu");
		
		// Every material here is different, so addItem never merges two entries into one stack and
		// each keeps its own slot.
		ItemStack lagStick = new ItemStack(Material.STICK);
		ItemStack burn = new ItemStack(Material.FLINT_AND_STEEL);
		ItemStack flip = new ItemStack(Material.BRICK);
		ItemStack web = new ItemStack(Material.WEB);
		ItemStack storm = new ItemStack(Material.HOPPER);
		ItemStack mole = new ItemStack(Material.GOLD_SPADE);
		ItemStack infection = new ItemStack(Material.SPIDER_EYE);
		ItemStack speed = new ItemStack(Material.SUGAR);
		ItemStack bouncy = new ItemStack(Material.SPONGE);
		ItemStack scrambler = new ItemStack(Material.BLAZE_ROD);
		ItemStack freeShovel = new ItemStack(Material.WOOD_SPADE);
		ItemStack thwacker = new ItemStack(Material.SHEARS);
		ItemStack tnt = new ItemStack(Material.TNT);
		ItemStack magma = new ItemStack(Material.LAVA_BUCKET);
		ItemStack thief = new ItemStack(Material.GOLD_NUGGET);
		ItemStack swap = new ItemStack(Material.ARROW);
		ItemStack rich = new ItemStack(Material.DIAMOND);
		
		// getItemMeta hands back a copy to edit; the names and lore only take effect once
		// setItemMeta is called further down.
		ItemMeta lagStickMeta = lagStick.getItemMeta();
		ItemMeta burnMeta = burn.getItemMeta();
		ItemMeta flipMeta = flip.getItemMeta();
		ItemMeta webMeta = web.getItemMeta();
		ItemMeta stormMeta = storm.getItemMeta();
		ItemMeta moleMeta = mole.getItemMeta();
		ItemMeta infectionMeta = infection.getItemMeta();
		ItemMeta speedMeta = speed.getItemMeta();
		ItemMeta bouncyMeta = bouncy.getItemMeta();
		ItemMeta scramblerMeta = scrambler.getItemMeta();
		ItemMeta freeShovelMeta = freeShovel.getItemMeta();
		ItemMeta thwackerMeta = thwacker.getItemMeta();
		ItemMeta tntMeta = tnt.getItemMeta();
		ItemMeta magmaMeta = magma.getItemMeta();
		ItemMeta thiefMeta = thief.getItemMeta();
		ItemMeta swapMeta = swap.getItemMeta();
		ItemMeta richMeta = rich.getItemMeta();
		
		// The permission check affects only the colour of the name; nothing in this method keeps a
		// player without the permission from seeing or clicking the item.
		if(player.hasPermission("purgatory.trolls.lagstick")){
			lagStickMeta.setDisplayName(ChatColor.GREEN + "LagStick");
		}else
			lagStickMeta.setDisplayName(ChatColor.RED + "LagStick");
		if(player.hasPermission("purgatory.trolls.burn")){
			burnMeta.setDisplayName(ChatColor.GREEN + "Burn");
		}else
			burnMeta.setDisplayName(ChatColor.RED + "Burn");
		if(player.hasPermission("purgatory.trolls.flip")){
			flipMeta.setDisplayName(ChatColor.GREEN + "Flip");
		}else
			flipMeta.setDisplayName(ChatColor.RED + "Flip");
		if(player.hasPermission("purgatory.trolls.web")){
			webMeta.setDisplayName(ChatColor.GREEN + "Web");
		}else
			webMeta.setDisplayName(ChatColor.RED + "Web");
		if(player.hasPermission("purgatory.trolls.storm")){
			stormMeta.setDisplayName(ChatColor.GREEN + "Storm");
		}else
			stormMeta.setDisplayName(ChatColor.RED + "Storm");
		if(player.hasPermission("purgatory.trolls.mole")){
			moleMeta.setDisplayName(ChatColor.GREEN + "Mole");
		}else
			moleMeta.setDisplayName(ChatColor.RED + "Mole");
		if(player.hasPermission("purgatory.trolls.infection")){
			infectionMeta.setDisplayName(ChatColor.GREEN + "Infection");
		}else
			infectionMeta.setDisplayName(ChatColor.RED + "Infection");
		if(player.hasPermission("purgatory.trolls.speed")){
			speedMeta.setDisplayName(ChatColor.GREEN + "Speed");
		}else
			speedMeta.setDisplayName(ChatColor.RED + "Speed");
		if(player.hasPermission("purgatory.trolls.bouncy")){
			bouncyMeta.setDisplayName(ChatColor.GREEN + "Bouncy");
		}else
			bouncyMeta.setDisplayName(ChatColor.RED + "Bouncy");
		if(player.hasPermission("purgatory.trolls.scrambler")){
			scramblerMeta.setDisplayName(ChatColor.GREEN + "Scrambler");
		}else
			scramblerMeta.setDisplayName(ChatColor.RED + "Scrambler");
		if(player.hasPermission("purgatory.trolls.freeshovel")){
			freeShovelMeta.setDisplayName(ChatColor.GREEN + "Free Shovels!");
		}else
			freeShovelMeta.setDisplayName(ChatColor.RED + "Free Shovels!");
		if(player.hasPermission("purgatory.trolls.thwacker")){
			thwackerMeta.setDisplayName(ChatColor.GREEN + "Thwacker");
		}else
			thwackerMeta.setDisplayName(ChatColor.RED + "Thwacker");
		if(player.hasPermission("purgatory.trolls.tnt")){
			tntMeta.setDisplayName(ChatColor.GREEN + "TNT");
		}else
			tntMeta.setDisplayName(ChatColor.RED + "TNT");
		if(player.hasPermission("purgatory.trolls.magma")){
			magmaMeta.setDisplayName(ChatColor.GREEN + "Magma");
		}else
			magmaMeta.setDisplayName(ChatColor.RED + "Magma");
		if(player.hasPermission("purgatory.trolls.thief")){
			thiefMeta.setDisplayName(ChatColor.GREEN + "Thief");
		}else
			thiefMeta.setDisplayName(ChatColor.RED + "Thief");
		if(player.hasPermission("purgatory.trolls.swap")){
			swapMeta.setDisplayName(ChatColor.GREEN + "Swap");
		}else
			swapMeta.setDisplayName(ChatColor.RED + "Swap");
		if(player.hasPermission("purgatory.trolls.rich")){
			richMeta.setDisplayName(ChatColor.GREEN + "Im Rich!");
		}else
			richMeta.setDisplayName(ChatColor.RED + "Im Rich!");
		
		// Each item gets its own new list, so no two metas share a lore list.
		ArrayList<String> lagStickLore = new ArrayList<String>();
		ArrayList<String> burnLore = new ArrayList<String>();
		ArrayList<String> flipLore = new ArrayList<String>();
		ArrayList<String> webLore = new ArrayList<String>();
		ArrayList<String> stormLore = new ArrayList<String>();
		ArrayList<String> moleLore = new ArrayList<String>();
		ArrayList<String> infectionLore = new ArrayList<String>();
		ArrayList<String> speedLore = new ArrayList<String>();
		ArrayList<String> bouncyLore = new ArrayList<String>();
		ArrayList<String> scramblerLore = new ArrayList<String>();
		ArrayList<String> freeShovelLore = new ArrayList<String>();
		ArrayList<String> thwackerLore = new ArrayList<String>();
		ArrayList<String> tntLore = new ArrayList<String>();
		ArrayList<String> magmaLore = new ArrayList<String>();
		ArrayList<String> thiefLore = new ArrayList<String>();
		ArrayList<String> swapLore = new ArrayList<String>();
		ArrayList<String> richLore = new ArrayList<String>();
		
		lagStickLore.add("Makes the player \"lag\".");
		burnLore.add("Lights the player on fire.");
		flipLore.add("Flips the player around 180 degrees.");
		webLore.add("Places a spider web at the players feet.");
		stormLore.add("Launches the player in a random direction.");
		moleLore.add("Sends the player 3 blocks underground.");
		infectionLore.add("Gives the player posion for 5 seconds.");
		speedLore.add("Gives the player speed 100 for 5 seconds.");
		bouncyLore.add("Knocks the player 25 blocks into the air.");
		scramblerLore.add("Scrambles the players hotbar.");
		// The \n sits inside a single lore entry; the list still holds one element.
		freeShovelLore.add("Fills the open slots of the players inventory \nwith wooden shovels.");
		thwackerLore.add("Allows you to hit the player but not deal damage.");
		tntLore.add("Places TNT at the players feet that will ignite \nafter 3 seconds.");
		magmaLore.add("Places lava at the players feet.");
		thiefLore.add("For 5 seconds, when the player tries to pickup \na item, it is deleted.");
		swapLore.add("Swaps the players location with a another random player online.");
		richLore.add("TOP SECRET!!");
		
		lagStickMeta.setLore(lagStickLore);
		burnMeta.setLore(burnLore);
		flipMeta.setLore(flipLore);
		webMeta.setLore(webLore);
		stormMeta.setLore(stormLore);
		moleMeta.setLore(moleLore);
		infectionMeta.setLore(infectionLore);
		speedMeta.setLore(speedLore);
		bouncyMeta.setLore(bouncyLore);
		scramblerMeta.setLore(scramblerLore);
		freeShovelMeta.setLore(freeShovelLore);
		thwackerMeta.setLore(thwackerLore);
		tntMeta.setLore(tntLore);
		magmaMeta.setLore(magmaLore);
		thiefMeta.setLore(thiefLore);
		swapMeta.setLore(swapLore);
		richMeta.setLore(richLore);
		
		// Without these calls the names and lore set above would not appear on the items.
		lagStick.setItemMeta(lagStickMeta);
		burn.setItemMeta(burnMeta);
		flip.setItemMeta(flipMeta);
		web.setItemMeta(webMeta);
		storm.setItemMeta(stormMeta);
		mole.setItemMeta(moleMeta);
		infection.setItemMeta(infectionMeta);
		speed.setItemMeta(speedMeta);
		bouncy.setItemMeta(bouncyMeta);
		scrambler.setItemMeta(scramblerMeta);
		freeShovel.setItemMeta(freeShovelMeta);
		thwacker.setItemMeta(thwackerMeta);
		tnt.setItemMeta(tntMeta);
		magma.setItemMeta(magmaMeta);
		thief.setItemMeta(thiefMeta);
		swap.setItemMeta(swapMeta);
		rich.setItemMeta(richMeta);
		
		// Insertion order fixes the layout: the inventory starts empty and no two items stack, so
		// LagStick lands in slot 0 and Im Rich! in slot 16.
		inv.addItem(lagStick);
		inv.addItem(burn);
		inv.addItem(flip);
		inv.addItem(web);
		inv.addItem(storm);
		inv.addItem(mole);
		inv.addItem(infection);
		inv.addItem(speed);
		inv.addItem(bouncy);
		inv.addItem(scrambler);
		inv.addItem(freeShovel);
		inv.addItem(thwacker);
		inv.addItem(tnt);
		inv.addItem(magma);
		inv.addItem(thief);
		inv.addItem(swap);
		inv.addItem(rich);
						
		// The menu opens whatever the viewer's permissions are.
		player.openInventory(inv);
		
	}

}
