/*
 * Lists eleven SIM card fields as enum constants and gives each a text form. For each case,
 * toString switches on the constant and returns a new String wrapping the Base64.encodeString
 * result with flag 0; the default branch returns the constant's name.
 */
package com.allemex.android.config;

public enum SimField {
	ID,
	NUMBER,
	VALIDATED,
	BLOCKED,
	ICCID,
	IMSI,
	MSISDN,
	OPERATOR_NAME,
	MCC,
	MNC,
	VALIDATION_DATE;
	
	/**
	 * All eleven constants have a case, so the default fallback runs only for a constant added
	 * without one; each call allocates a new String, so use equals when comparing.
	 */
	public String toString() {
		String result;
		switch (this) {
		case ID: {
			result = new String(com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case NUMBER: {
			result = new String(com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case VALIDATED: {
			result = new String(com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case BLOCKED: {
			result = new String(com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case ICCID: {
			result = new String(com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case IMSI: {
			result = new String(com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case MSISDN: {
			result = new String(com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case OPERATOR_NAME: {
			result = new String(com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case MCC: {
			result = new String(com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case MNC: {
			result = new String(com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case VALIDATION_DATE: {
			result = new String(com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		default:
			result = super.toString();
		}
		return result;
	}
}
