/*
 * An empty final class that holds no state and has only a public no-argument constructor.
 */
package com.elrilio.spl;

public final class SplMarker {

	public SplMarker(){}
}
