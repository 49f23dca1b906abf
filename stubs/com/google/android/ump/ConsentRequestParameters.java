// Stand-in for the consent SDK: the parameters of a consent information update, built by its Builder.
// They carry nothing.
package com.google.android.ump;

public class ConsentRequestParameters {

	// Builder of the parameters.
	public static class Builder {

		public Builder() {
		}

		// Builds the parameters.
		public ConsentRequestParameters build() {
			return new ConsentRequestParameters();
		}
	}
}
