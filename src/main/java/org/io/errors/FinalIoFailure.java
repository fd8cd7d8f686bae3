package org.io.errors;

public final class FinalIoFailure extends IoFailure {

	public FinalIoFailure() {}

	public FinalIoFailure(String message) {
		super(message);
	}

	/**
	 * Takes e's message and keeps e as cause; e must not be null.
	 */
	public FinalIoFailure(Throwable e) {
		super(e);
	}
}
