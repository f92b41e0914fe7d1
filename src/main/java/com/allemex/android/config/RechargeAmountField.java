/*
 * Maps the three recharge amount fields to text through a switch in toString, where each case
 * returns a new String from Base64.encodeString.
 */
package com.allemex.android.config;

public enum RechargeAmountField {
	ID, NAME, AMOUNT;
	
	public String toString() {
		String result;
		switch (this) {
		case ID: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case NAME: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case AMOUNT: {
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
