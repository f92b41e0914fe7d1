/*
 * Two limit attributes; toString returns a new String built from Base64.encodeString of each
 * constant's own literal with flag 0.
 */
package com.allemex.android.config;

import com.allemex.android.codec.Base64;

public enum LimitField {
	ID,
	MAX_DURATION;

	@Override
	public String toString() {
		return switch (this) {
			case ID -> new String(Base64.encodeString("", 0));
			case MAX_DURATION -> new String(Base64.encodeString("", 0));
			default -> super.toString();
		};
	}

}
