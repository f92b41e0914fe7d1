/*
 * Declares the same two constant names as SharedAccountField; toString switches on them and
 * returns a new String from Base64.encodeString.
 */
package com.allemex.android.config;

public enum SharedBalanceField {
	BALANCE,
	COUNT_SHARED;

	public String toString() {
		String result;
		switch (this) {
		case BALANCE: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case COUNT_SHARED: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		default:
			result = super.toString();
		}
		return result;
	}
}
