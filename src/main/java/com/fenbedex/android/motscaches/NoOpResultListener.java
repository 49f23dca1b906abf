package com.fenbedex.android.motscaches;

/**
 * Result listener that ignores every result it receives.
 */
class NoOpResultListener implements
		c.a.a.c.b_2.a_2 {
	private final MainActivity activity;

	 NoOpResultListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(c.a.a.c.d result) {
	}

}
