// Stand-in for the in-app billing helper's Inventory: the purchases the store reports.
package com.example.android.trivialdrivesample.util;

public class Inventory {

	private final Purchase purchase;

	Inventory(Purchase purchase) {
		this.purchase = purchase;
	}

	public Purchase getPurchase(String sku) {
		// Holds one purchase at most, where the real Inventory maps every owned sku.
		return purchase != null && purchase.getSku().equals(sku) ? purchase : null;
	}
}
