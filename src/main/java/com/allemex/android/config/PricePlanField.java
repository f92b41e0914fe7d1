/*
 * Maps the three price plan fields to text: toString switches on the constant and returns a new
 * String from Base64.encodeString, falling back to the constant name only for a constant without a
 * case.
 */
package com.allemex.android.config;

public enum PricePlanField {
	ID, NOMBRE_PLAN_PRECIOS, DESCRIPCION;

	public String toString() {
		String result;
		switch (this) {
		case ID: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case NOMBRE_PLAN_PRECIOS: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case DESCRIPCION: {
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
