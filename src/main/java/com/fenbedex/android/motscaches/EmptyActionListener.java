package com.fenbedex.android.motscaches;

/**
 * Listener whose only callback is empty, so events are ignored.
 */
class EmptyActionListener implements c.a.a.c.b_2.b_3 {
	private final MainActivity activity;

	EmptyActionListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a() {
	}
	
}
