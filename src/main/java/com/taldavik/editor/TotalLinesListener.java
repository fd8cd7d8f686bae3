package com.taldavik.editor;

/**
 * Called with the new line count; setTotalLines never passes 0.
 */
public abstract interface TotalLinesListener{
	abstract public void onLinesChanged(int totalLines);
}
