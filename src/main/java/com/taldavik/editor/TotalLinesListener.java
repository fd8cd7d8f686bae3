/*
 * Callback that receives a total line count as an int.
 */
package com.taldavik.editor;

public interface TotalLinesListener{
	void onLinesChanged(int totalLines);
}
