/*
 * Enumerates six country attributes and gives each a custom string form: toString passes a
 * per-constant literal through the project's Base64.encodeString with flag 0 and builds a new
 * String from the result, rather than returning the constant name.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum CountryField {
	ID,
	NAME,
	ALFA2,
	ALFA3,
	PHONE_PREFIX,
	ICON;

	@Override
	public String toString() {
		return switch (this) {
			case ID -> new String(Base64.encodeString("", 0));
			case NAME -> new String(Base64.encodeString("", 0));
			case ALFA2 -> new String(Base64.encodeString("", 0));
			case ALFA3 -> new String(Base64.encodeString("", 0));
			case PHONE_PREFIX -> new String(Base64.encodeString("", 0));
			case ICON -> new String(Base64.encodeString("", 0));
			default -> super.toString();
		};
	}

}
