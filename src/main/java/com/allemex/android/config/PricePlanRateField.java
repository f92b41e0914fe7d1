/*
 * Lists seven price plan rate fields and gives each a text form through toString, which switches
 * on the constant and wraps the Base64.encodeString result in a new String.
 */
package com.allemex.android.config;

public enum PricePlanRateField {
	NOMBRE_PLAN_PRECIOS, 
	DESCRIPCION, 
	ESTABLECIMIENTO,
	TARIFAS, 
	DURACION, 
	PRECIO,
	LAST;
	
	public String toString() {
		String result;
		// The cases are ordered differently from the declarations, with ESTABLECIMIENTO before
		// DESCRIPCION. Switch order has no effect, and ordinal() and values() follow the
		// declaration order above.
		switch (this) {
		case NOMBRE_PLAN_PRECIOS: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case ESTABLECIMIENTO: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case DESCRIPCION: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case TARIFAS: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case DURACION: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case PRECIO: {
			result = new String(
					com.allemex.android.codec.Base64.encodeString("", 0));
			break;
		}
		case LAST: {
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
