// Stand-in for the consent SDK: the consent information. Its update reaches no server and always
// succeeds: it calls the success listener at once.
package c.a.a.c;

import android.app.Activity;

public class b_2 {

	// Requests an update of the consent information; reports success.
	public void a(Activity activity, c_2 parameters, b_3 onSuccess, a_2 onFailure) {
		onSuccess.a();
	}

	// Listener told the update succeeded.
	public interface b_3 {
		void a();
	}

	// Listener told the update failed.
	public interface a_2 {
		void a(d error);
	}
}
