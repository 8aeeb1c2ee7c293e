/*
 * Turns clicks in the compass menu into teleports: a click inside the inventory held in
 * CompassCommand.compassGUI is cancelled, and the clicked item's material name is looked up in
 * CompassCommand's index-aligned entry lists to find a world and coordinates.
 */
package de.cydatra.ultimatecompassnavigator.Listener;

import de.cydatra.ultimatecompassnavigator.Commands.CompassCommand;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClickListener implements Listener {
    @EventHandler
    public void onClick(InventoryClickEvent inventoryClickEvent) {
        Player player = (Player) inventoryClickEvent.getWhoClicked();

        // This is a reference comparison, so only that exact inventory instance counts, not
        // another inventory with the same contents.
        if (inventoryClickEvent.getClickedInventory() == CompassCommand.compassGUI) {
            inventoryClickEvent.setCancelled(true);

            // Every entry whose material matches teleports the player, in index order.
            for(int i = 0; i < CompassCommand.item_on.size(); i++) {
                if (inventoryClickEvent.getCurrentItem() != null && inventoryClickEvent.getCurrentItem().getType().toString().equals(CompassCommand.item_material.get(i))) {
                    player.teleport(new Location(Bukkit.getWorld(
                            CompassCommand.item_tp_world.get(i)),
                            CompassCommand.item_tp_x.get(i),
                            CompassCommand.item_tp_y.get(i),
                            CompassCommand.item_tp_z.get(i)));
                }
            }
        }
    }
}
