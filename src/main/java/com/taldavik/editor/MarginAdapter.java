/*
 * Supplies gutter rows to the margin list. Each row is one EditorLineView covering a cell of 20
 * lines and sized to the gutter width. Items come from the editor's uiRawData by cell index.
 */
package com.taldavik.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public final class MarginAdapter extends BaseAdapter
{
	//The parent wrapper class instance
	final EditorView editor;

	public MarginAdapter(final EditorView editor)
	{
		this.editor = editor;
	}

	@Override
	public final int getCount()
	{
		// Rounds up so a partial last cell still gets a row, e.g. 41 lines give 3 cells and 0
		// lines give none.
		return (int) Math.ceil(editor.totalLines / 20d);
	}

	@Override
	public final Object getItem(final int globalCellPosition)
	{
		return editor.uiRawData.getCell(globalCellPosition);
	}

	@Override
	public final long getItemId(final int position)
	{
		return position;
	}
	@Override
	public final View getView(final int globalCellPosition, final View convertView, final ViewGroup parent){
		final EditorLineView view;
		if (convertView == null){
			view = new EditorLineView(editor.getContext(), editor);
			// Only new views get params here; recycled views keep the gutter width and cell height
			// they were given.
			view.setLayoutParams(new AbsListView.LayoutParams(editor.settings.getGutterWidth(), view.getCellHeight()));
		}
		else{
			view = (EditorLineView)convertView;
		}

		if (editor.settings.getGutterWidth() != editor.getWidth()) view.requestLayout();

		view.setIndex(globalCellPosition);
		return view;
	}
}
