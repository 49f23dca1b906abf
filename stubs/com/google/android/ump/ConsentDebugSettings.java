// Stand-in for the consent SDK: the debug settings of a consent request, built by its Builder. It keeps
// what it is given and does nothing else.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
	final int geography;
	final List<String> testDeviceIds;

	ConsentDebugSettings(int geography, List<String> testDeviceIds) {
		this.geography = geography;
		this.testDeviceIds = testDeviceIds;
	}

	// Builder of the debug settings.
	public static class Builder {
		final Context context;
		private int geography;
		private final List<String> testDeviceIds = new ArrayList<>();

		public Builder(Context context) {
			this.context = context;
		}

		// Sets the debug geography.
		public Builder setDebugGeography(int geography) {
			this.geography = geography;
			return this;
		}

		// Adds a test device id.
		public Builder addTestDeviceHashedId(String testDeviceId) {
			testDeviceIds.add(testDeviceId);
			return this;
		}

		// Builds the debug settings.
		public ConsentDebugSettings build() {
			return new ConsentDebugSettings(geography, new ArrayList<>(testDeviceIds));
		}
	}
}
