// Stand-in for the in-app billing helper's Purchase: the bought sku and its developer payload.
package com.example.android.trivialdrivesample.util;

public class Purchase {

	private final String sku;
	private final String developerPayload;

	/**
	 * Takes the sku and payload directly, where the real Purchase parses them from the purchase
	 * JSON.
	 */
	Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	@Override
	public String toString() {
		return "Purchase(sku:" + sku + ")";
	}
}
