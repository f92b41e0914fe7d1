/*
 * Lists fifteen client fields as enum constants and maps each to a text form. For each case,
 * toString switches on the constant and wraps the value of Base64.encodeString from the project's
 * codec package in a new String. The order of the constants here sets ordinal() and values(),
 * while the order of the switch cases has no effect.
 */
package com.allemex.android.config;

public enum ClientField {
	ID, CLIENT_TYPE, LOGIN, LOCKED, VALIDATED, BALANCE, CURRENCY, CODE, SYMBOL, FREE_CALLS, DEFAULT_SIM, PREFERED_NUMBER_A, PREFERED_NUMBER_C, COUNTRY, ALFA2;
	
	/**
	 * Every declared constant has its own case, so the default branch, which falls back to the
	 * constant's name, is reached only if a constant is added without a case.
	 */
	public String toString() {
		String result;
		switch (this) {
		// A new String is made on each call, so two calls never return the same object; compare
		// results with equals.
		case ID: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case CLIENT_TYPE: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case LOGIN: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case LOCKED: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case VALIDATED: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case BALANCE: {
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
		case FREE_CALLS: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case DEFAULT_SIM: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case PREFERED_NUMBER_A: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case PREFERED_NUMBER_C: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case COUNTRY: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case ALFA2: {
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
