/*
 * Single-constant enum whose toString turns a fixed literal into a new String via
 * Base64.encodeString with flag 0.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum IdentifierField {
	ID;

	@Override
	public String toString() {
		return switch (this) {
			case ID -> new String(Base64.encodeString("aWQ=", 0));
			default -> super.toString();
		};
	}

}
