/*
 * Base adapter that splits rows into headers and items. Subclasses report data and extra counts,
 * which are summed for the item count, and decide header positions through isHeaderPosition.
 * getItemViewType maps header positions to type 0 and all others to 1, and onCreateViewHolder
 * routes on that type. isHeaderPosition must therefore give the same answer for a position in
 * every call.
 */
package com.syvizo.notepad.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class SectionedAdapter extends RecyclerView.Adapter {

	protected Context context;
	protected LayoutInflater inflater;

	public SectionedAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public abstract int getDataCount();

	public abstract int getExtraCount();

	public abstract RecyclerView.ViewHolder createHeaderHolder(ViewGroup viewGroup,
			int viewType);

	public abstract void bindHeaderHolder(RecyclerView.ViewHolder holder, int position);

	public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup viewGroup,
			int viewType);

	public abstract void bindItemHolder(RecyclerView.ViewHolder holder, int position);

	public abstract boolean isHeaderPosition(int position);

	@Override
	public int getItemCount() {
		// Example: 10 data rows and 3 extra rows give 13 positions.
		return getDataCount() + getExtraCount();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// Type 0 is what getItemViewType returns for header positions.
		if (viewType == 0) {
			return createHeaderHolder(parent, viewType);
		}
		return createItemHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		if (isHeaderPosition(position)) {
			bindHeaderHolder(holder, position);
		} else {
			bindItemHolder(holder, position);
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (isHeaderPosition(position)) {
			return 0;
		}
		return 1;
	}
}
