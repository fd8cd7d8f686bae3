/*
 * Callback that receives the x and y of one detected tap.
 */
package com.taldavik.editor;

public interface ClickListener
{
	void onClick(final int eventX, final int eventY);
}
