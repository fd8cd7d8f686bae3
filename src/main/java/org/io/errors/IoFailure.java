package org.io.errors;

import java.io.IOException;

public class IoFailure extends IOException {

	public IoFailure() {}

	public IoFailure(String message) {
		super(message);
	}

	public IoFailure(Throwable e) {
		// Null e throws NullPointerException; the message is e's own message, not e.toString().
		super(e.getMessage());
		initCause(e);
	}

}
