/*
 * Base RecyclerView adapter that inflates layoutRes into ItemViewHolder rows and leaves per-item
 * binding to subclasses through bindItem. On each bind, the row's container is tagged with its
 * position and given the one shared NoteItemClickListener. That listener reads the tag back and
 * passes the position to clickCallback when one is set.
 */
package com.syvizo.notepad.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvizo.notepad.activity.swipe.ItemViewHolder;

import java.util.List;

public abstract class BaseNoteAdapter<T> extends RecyclerView.Adapter {

	protected Context context;
	protected boolean enabled = true;
	protected View.OnClickListener itemClickListener = new NoteItemClickListener(this);
	protected LayoutInflater inflater;
	protected final int layoutRes;
	protected ItemClickCallback clickCallback;
	protected List<T> items;

	public BaseNoteAdapter(
			Context context, List items, int layoutRes) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		// The list is kept by reference, so getItemCount() follows its current size.
		this.items = items;
		this.layoutRes = layoutRes;
	}

	public abstract void bindItem(ItemViewHolder holder, T item,
			int position);

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int viewType) {
		return createHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindViewHolder((ItemViewHolder) viewHolder, position);
	}

	public void setClickCallback(ItemClickCallback itemClickCallback) {
		clickCallback = itemClickCallback;
	}

	/**
	 * The position tag is rewritten on every bind, because a recycled container would otherwise
	 * still carry the position of the item it showed before.
	 */
	public void bindViewHolder(
			ItemViewHolder holder, int position) {
		bindItem(holder, items.get(position), position);
		if (holder.container != null) {
			holder.container.setTag(Integer.valueOf(position));
			holder.container.setOnClickListener(itemClickListener);
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public ItemViewHolder createHolder(ViewGroup parent,
			int viewType) {
		// Inflating with a null root means the layout's root width and height attributes are not
		// turned into layout params.
		return new ItemViewHolder(
				LayoutInflater.from(context).inflate(layoutRes, null));
	}
}
