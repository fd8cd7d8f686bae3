/*
 * Supplies text rows to the text list, one EditorLineViewOffset per 20-line cell, each 20000
 * pixels wide and one cell high. Its count and items match MarginAdapter's, so rows in both lists
 * line up.
 */
package com.taldavik.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public final  class TextAdapter extends BaseAdapter
{
	//The parent wrapper class instance
	final EditorView editor;

	public TextAdapter(final EditorView editor)
	{
		this.editor = editor;
	}

	public final int getCount()
	{
		// Same rounding as the margin adapter: 41 lines give 3 cells.
		return (int) Math.ceil(editor.totalLines / 20d);
	}

	public final Object getItem(final int globalCellPosition)
	{
		return editor.uiRawData.getCell(globalCellPosition);
	}

	public final long getItemId(final int position)
	{
		return position;
	}
	@Override
	public final View getView(final int globalCellPosition, final View convertView, final ViewGroup parent){
		// The cast relies on recycled views being views this adapter created.
		EditorLineViewOffset view = (EditorLineViewOffset)convertView;
		if (view  == null){
			view = new EditorLineViewOffset(editor.getContext(), editor);
			view.setLayoutParams(new AbsListView.LayoutParams(20000, view.getCellHeight()));
		}
		view.setIndex(globalCellPosition);
		// Redraws on every bind, so a recycled view shows its new index.
		view.invalidate();
		return view;
	}
}
