/*
 * Fills a list with dictionary entries and handles the bookmark, copy and speak icons on each row.
 * getView writes a row's English and Arabic text and encodes the row position in the icon tags;
 * onClick decodes those tags to find the entry in mList. In bookmarks mode a row can be deleted
 * after a confirmation dialog; otherwise a row that is not yet bookmarked can be added. Both paths
 * update the database through SQLiteDB, and delete, copy and speak also use static fields of
 * ResultActivity.
 */
package com.kr.dictionary.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kr.dictionary.R;
import com.kr.dictionary.ResultActivity;
import com.kr.dictionary.application.MyApplication;
import com.kr.dictionary.beans.ContentBean;
import com.kr.dictionary.customs.SQLiteDB;
import com.kr.dictionary.customs.Utils;

import java.util.ArrayList;
import java.util.List;

public class ResultAdapter extends ArrayAdapter<ContentBean> implements View.OnClickListener {
	/**
	 * Groups one row's views; a new holder is filled on every getView call.
	 */
	static class ViewHolder {
		TextView en, ar;
		ImageView copy, tts, bookmark;
	}

	private Context context;
	private ArrayList<ContentBean> mList;
	/**
	 * Entry of the row drawn most recently; each getView call overwrites it.
	 */
	private ContentBean bean;
	private LayoutInflater inflater;
	/**
	 * True when the list shows saved bookmarks, which turns each bookmark icon into a delete
	 * action.
	 */
	private boolean bookmarked;

	public ResultAdapter(Context context, int textViewResourceId, List<ContentBean> list, boolean bookmarked) {
		super(context, textViewResourceId, list);
		this.context = context;
		// The cast requires the caller to pass an ArrayList; any other List type throws
		// ClassCastException here.
		this.mList = (ArrayList<ContentBean>) list;
		inflater = LayoutInflater.from(this.context);
		this.bookmarked = bookmarked;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		return mList != null ? mList.size() : 0;
	}

	/**
	 * Changes mList directly; the caller must call notifyDataSetChanged() for the list to redraw.
	 */
	public void addItems(ArrayList<ContentBean> list) {
		this.mList.addAll(list);
	}

	public void removeItems() {
		this.mList.clear();
	}

	@Override
	public ContentBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing row view is inflated; a recycled one is reused, but its children are
		// still looked up again below.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_view_result, null);
		ViewHolder holder = new ViewHolder();
		holder.en = convertView.findViewById(R.id.result_tv_en);
		holder.ar = convertView.findViewById(R.id.result_tv_ar);
		holder.bookmark = convertView.findViewById(R.id.result_iv_bookmark);
		holder.tts = convertView.findViewById(R.id.result_iv_tts);
		holder.copy = convertView.findViewById(R.id.result_iv_copy);

		bean = mList.get(position);
		holder.en.setText(bean.getEn());
		holder.ar.setText(bean.getAr());
		// the bookmark tag holds "<action>_<position>"
		if (bookmarked) {
			// For position 3 the tag is "DELETE_3", which onClick splits back into the action and
			// the index.
			holder.bookmark.setTag("DELETE" + '_' + position);
			holder.bookmark.setImageResource(R.drawable.delete_bookmarked);
		} else {
			// Rows with status "1" show the filled icon and are disabled, so a tap cannot add them
			// again.
			if (bean.getStatus().equals("1")) {
				holder.bookmark.setImageResource(R.drawable.bookmarked);
				holder.bookmark.setEnabled(false);
			} else {
				holder.bookmark.setTag("ADD" + '_' + position);
				holder.bookmark.setImageResource(R.drawable.not_bookmarked);
				holder.bookmark.setEnabled(true);
			}
		}
		holder.bookmark.setOnClickListener(this);

		// The speak icon's tag holds the English text itself rather than a position.
		holder.tts.setTag(bean.getEn());
		holder.tts.setOnClickListener(this);

		holder.copy.setTag(position);
		holder.copy.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.result_iv_bookmark:
			// A tag of "ADD_5" gives tag[0] = "ADD" and tag[1] = "5", which selects mList.get(5).
			final String[] tag = view.getTag().toString().split("_");
			final ContentBean bean = mList.get(Integer.parseInt(tag[1]));
			if (tag[0].equals("DELETE")) {
				// show delete confirmation dialog.
				String msg = context.getString(R.string.delete), yes = context.getString(R.string.yes), no = context
						.getString(R.string.no);
				// The Arabic strings replace the English ones when the language flag is off.
				if (!MyApplication.isEnglish) {
					msg = context.getString(R.string.delete_ar);
					yes = context.getString(R.string.yes_ar);
					no = context.getString(R.string.no_ar);
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg).setCancelable(true)
						.setPositiveButton(yes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (bean != null) {
									SQLiteDB db = new SQLiteDB(context);
									db.openDataBase();
									db.deleteBookmark(Integer.parseInt(bean.getId()));
									db.close();
									if (MyApplication.isEnglish)
										Utils.makeToast(R.string.bookmark_deleted, context);
									else
										Utils.makeToast(R.string.bookmark_deleted_ar, context);
									// Removal goes through ResultActivity's static adapter, and
									// the count shown is read from mList after that removal.
									ResultActivity.adapter.remove(bean);
									ResultActivity.adapter.notifyDataSetChanged();
									ResultActivity.numberTV.setText(context.getString(R.string.results_num) + mList.size());
								}
							}
						}).setNegativeButton(no, null);
				builder.show();
			} else if (tag[0].equals("ADD")) {
				// The icon is switched and disabled before the database write, so further taps
				// cannot bookmark the same entry again.
				final ImageView imageView = (ImageView) view;
				imageView.setImageResource(R.drawable.bookmarked);
				imageView.setEnabled(false);
				SQLiteDB db = new SQLiteDB(context);
				db.openDataBase();
				db.setBookmark(Integer.parseInt(bean.getId()));
				db.close();
				if (MyApplication.isEnglish)
					Utils.makeToast(R.string.bookmark_set, context);
				else
					Utils.makeToast(R.string.bookmark_set_ar, context);
				// Marks the cached entry so that a later getView draws it as already bookmarked.
				mList.get(Integer.parseInt(tag[1])).setStatus("1");
			}
			break;
		case R.id.result_iv_copy:
			// The copy tag holds the position as an Integer, which is turned back into an index
			// through its string form.
			ResultActivity.selected = mList.get(Integer.parseInt(view.getTag() + ""));
			// Registering just before opening lets the activity build the context menu for this
			// icon. Unregistering right after keeps the icon from staying registered for a long
			// press.
			if (ResultActivity.selected != null) {
				((Activity) context).registerForContextMenu(view);
				((Activity) context).openContextMenu(view);
				((Activity) context).unregisterForContextMenu(view);
			}
			break;
		case R.id.result_iv_tts:
			// The English text is stored in ResultActivity's static field before speakOut() is
			// called.
			ResultActivity.speech = "" + view.getTag();
			ResultActivity.speakOut();
			break;
		}
	}
}
