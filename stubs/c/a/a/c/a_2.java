// Stand-in for the consent SDK: the debug settings of a consent request, built by a_3. It keeps
// what it is given and does nothing else.
package c.a.a.c;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	final int geography;
	final List<String> testDeviceIds;

	a_2(int geography, List<String> testDeviceIds) {
		this.geography = geography;
		this.testDeviceIds = testDeviceIds;
	}

	// Builder of the debug settings.
	public static class a_3 {
		final Context context;
		private int geography;
		private final List<String> testDeviceIds = new ArrayList<>();

		public a_3(Context context) {
			this.context = context;
		}

		// Sets the debug geography.
		public a_3 a(int geography) {
			this.geography = geography;
			return this;
		}

		// Adds a test device id.
		public a_3 a(String testDeviceId) {
			testDeviceIds.add(testDeviceId);
			return this;
		}

		// Builds the debug settings.
		public a_2 a() {
			return new a_2(geography, new ArrayList<>(testDeviceIds));
		}
	}
}
