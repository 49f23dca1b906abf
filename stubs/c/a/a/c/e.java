// Stand-in for the consent SDK: its entry point, which gives the consent information.
package c.a.a.c;

import android.content.Context;

public class e {

	// The consent information.
	public static b_2 a(Context context) {
		return new b_2();
	}
}
