package com.allemex.android.config;

import com.allemex.android.codec.Base642;

public enum IdentifierField {
	ID;

	@Override
	public String toString() {
		return switch (this) {
			case ID -> new String(Base642.encodeString("aWQ=", 0));
			default -> super.toString();
		};
	}

}
