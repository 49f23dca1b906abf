// Stand-in for the consent SDK: the parameters of a consent information update, built by a_2.
// They carry nothing.
package c.a.a.c;

public class c_2 {

	// Builder of the parameters.
	public static class a_2 {

		public a_2() {
		}

		// Builds the parameters.
		public c_2 a() {
			return new c_2();
		}
	}
}
