package com.allemex.android.fragment;

/**
 * Posted a second after the call state changes: the hang-up button becomes active.
 */
class CallUpdateRunnable implements Runnable {
	private final WhileCallFragment fragment;

	CallUpdateRunnable(WhileCallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.setCallActiveButtons();
	}
}
