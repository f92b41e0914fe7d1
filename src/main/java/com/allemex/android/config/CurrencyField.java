/*
 * Lists four currency attributes; toString maps each constant through Base64.encodeString with
 * flag 0 and builds a new String from the result, rather than returning the constant name.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum CurrencyField {
	ID,
	NAME,
	CODE,
	SYMBOL;

	@Override
	public String toString() {
		return switch (this) {
			case ID -> new String(Base64.encodeString("", 0));
			case NAME -> new String(Base64.encodeString("", 0));
			case CODE -> new String(Base64.encodeString("", 0));
			case SYMBOL -> new String(Base64.encodeString("", 0));
			default -> super.toString();
		};
	}
}
