// Stand-in for the Bukkit API.
// A row of slots; the first one is held in the hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[36];

	public void addItem(ItemStack item) {
		for (ItemStack slot : slots) {
			if (slot != null && slot.isSimilar(item)) {
				// No stack-size cap here; Bukkit splits at the material's maximum stack size.
				slot.setAmount(slot.getAmount() + item.getAmount());
				return;
			}
		}
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				slots[i] = new ItemStack(item);
				return;
			}
		}
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].isSimilar(item) && slots[i].getAmount() == item.getAmount()) slots[i] = null;
		}
	}

	public ItemStack getItemInHand() {
		return slots[0];
	}

	public String toString() {
		List<ItemStack> items = new ArrayList<>();
		for (ItemStack slot : slots) {
			if (slot != null) items.add(slot);
		}
		return items.toString();
	}
}
