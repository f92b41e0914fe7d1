/*
 * Names seven account fields as enum constants and gives each a text form: toString picks the
 * constant's case in a switch and returns a new String built from the project's
 * Base64.encodeString result with flag 0.
 */
package com.allemex.android.config;

public enum AccountField {
	ID,
	BALANCE,
	BENEFICIARY,
	LOGIN,
	CURRENCY,
	CODE,
	SYMBOL;

	/**
	 * Each call builds a fresh String, so compare results with equals, not ==; valueOf still looks
	 * constants up by name(), not by this text.
	 */
	public String toString() {
		String result;
		switch (this) {
		case ID: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case BALANCE: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case BENEFICIARY: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case LOGIN: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case CURRENCY: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case CODE: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case SYMBOL: {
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
