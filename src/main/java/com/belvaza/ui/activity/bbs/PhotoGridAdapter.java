/*
 * Holds the chosen photo paths and binds them to grid cells. setPaths replaces the list and
 * redraws it. getCount adds an add cell while there is room for more photos. Taps on a delete mark
 * or on the add cell go to the OnPhotoActionListener, which has to change the paths and call
 * setPaths for the grid to change. getPhotos returns the adapter's own list, so changes made
 * through it are not redrawn until notifyDataSetChanged.
 */
package com.belvaza.ui.activity.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wanmei59.hieu.R;
import com.belvaza.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of the post editor: one cell per chosen photo, each with a delete mark, and,
 * while fewer than MAX_PHOTOS are chosen, a last cell that adds more.
 */
public class PhotoGridAdapter extends BaseAdapter {

	/**
	 * The add cell disappears once this many photos are chosen.
	 */
	public static final int MAX_PHOTOS = 9;

	public interface OnPhotoActionListener {
		void onAddPhoto();

		void onDeletePhoto(String path);
	}

	private final Context context;

	/**
	 * Final: the list object never changes, and only its contents are replaced.
	 */
	private final List<String> photos = new ArrayList<>();

	private OnPhotoActionListener listener;

	public PhotoGridAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Copies the given paths into the adapter's own list; null clears it, so only the add cell
	 * remains.
	 */
	public void setPaths(List<String> paths) {
		photos.clear();
		if (paths != null) {
			photos.addAll(paths);
		}
		notifyDataSetChanged();
	}

	public List<String> getPhotos() {
		return photos;
	}

	public void setOnPhotoActionListener(OnPhotoActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// For example, 4 photos give 5 cells, the last being the add cell, and 9 photos give 9
		// cells with no add cell.
		return photos.size() < MAX_PHOTOS ? photos.size() + 1 : photos.size();
	}

	@Override
	public Object getItem(int position) {
		// The add cell has no path, so it returns null.
		return position < photos.size() ? photos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bbs_item_post_photo, parent, false);
		}
		ImageView photoImage = (ImageView) convertView.findViewById(R.id.iv_post_photo);
		View deleteView = convertView.findViewById(R.id.iv_post_photo_delete);
		if (position < photos.size()) {
			final String path = photos.get(position);
			ImageLoader.load(context, path).placeholder(R.drawable.icon_default_square).into(photoImage);
			deleteView.setVisibility(View.VISIBLE);
			deleteView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onDeletePhoto(path);
					}
				}
			});
			// Clears a click handler left by a recycled add cell, so a tap on a photo does not
			// start adding.
			convertView.setOnClickListener(null);
		} else {
			// Binds the add cell; hiding the delete mark removes one left by a recycled photo
			// cell.
			photoImage.setImageResource(R.drawable.bbs_add_photo);
			deleteView.setVisibility(View.GONE);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onAddPhoto();
					}
				}
			});
		}
		return convertView;
	}
}
