// Stand-in for the in-app billing helper's IabResult: a response code (0 = success) and a message.
package com.example.android.trivialdrivesample.util;

public class IabResult {

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		// Kept as given, where the real IabResult appends a description of the response code to
		// the message.
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
