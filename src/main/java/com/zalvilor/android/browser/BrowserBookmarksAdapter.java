/*
 * Shows bookmark rows from a cursor as a list grouped into year-and-month sections, with a per-row
 * more menu for edit, delete and share. The threaded base adapter calls createItem and readItem to
 * turn a cursor row into a BrowserBookmarksItem, then bindView, which fills a cached ViewHolder
 * and attaches one BookmarkItemCLickListener to every child view. That listener forwards taps to
 * the OnBookmarksClickListener and drives a single lazily built BookmarksPopWindow, whose buttons
 * route back into the same listener class by view id. Selected ids, the edit-mode flag and the
 * looked-up action bar icon are shared by row binding, the popup actions and exitEditMode.
 */
package com.zalvilor.android.browser;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.android.browser.provider.BrowserContract;
import com.zalvilor.android.browser.util.ActivityUtils;
import com.zalvilor.android.browser.util.ImageBackgroundGenerator;
import com.zalvilor.android.browser.util.PlfUtils;
import com.zalvilor.android.browser.util.ThreadedCursorAdapter;
import com.zalvilor.android.browser.view.BookmarksPopWindow;
import com.zalvilor.android.browser.view.RoundImageView;
import com.zalvilor.android.browser.widget.BrowserDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BrowserBookmarksAdapter extends ThreadedCursorAdapter {
	private LayoutInflater inflater;
	private Context context;
	private OnBookmarksClickListener clickListener;
	/**
	 * Bookmark ids marked for bulk deletion; it stays null until selectItem runs, so every reader
	 * checks for null first.
	 */
	private List<String> selectedIds;
	private boolean editMode = false;
	private int selectionState = 0;
	/**
	 * Looked up in the activity's custom action bar view the first time an edit or delete path
	 * needs it, then reused.
	 */
	private ImageView actionBarIcon;
    /**
     * When true, rows hide the more button unless the share feature flag is on.
     */
    private boolean readOnly = false;
    /**
     * Created on the first more-button tap and shared by all rows; its listeners are replaced on
     * each tap so they refer to the tapped row.
     */
    private BookmarksPopWindow popWindow;

    /**
     * Callbacks to the host: onItemClicked for a tap on thumbnail, title or url, onMoreClicked
     * before the popup opens, and onItemDeleted after a confirmed single delete has been started.
     */
    public interface OnBookmarksClickListener {
		public void onItemClicked(BrowserBookmarksItem item);

		public void onItemDeleted(BrowserBookmarksItem item);

		public void onMoreClicked(BrowserBookmarksItem item);
	}

	@Override
	public Object readItem(Cursor cursor, Object convertView) {
		return readItem(cursor, (BrowserBookmarksItem)convertView);
	}

	@Override
	public void bindView(View view, int position, Object item) {
		bindBookmarkView(view, position, (BrowserBookmarksItem)item);
	}

	@Override
	public Object createItem() {
		return newBookmarkItem();
	}

	public BrowserBookmarksAdapter(Context context, OnBookmarksClickListener clickListener, boolean isReadOnly) {
		super(context, null);
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.clickListener = clickListener;
        readOnly = isReadOnly;
	}

	/**
	 * All three popup buttons share one listener type, and onClick tells them apart by view id;
	 * editable is false here because only the row's own listener opens the popup.
	 */
	private void attachPopListeners(int position, BrowserBookmarksItem item){
        popWindow.setUpdateClickListener(new BookmarkItemCLickListener(position, item, false));

        popWindow.setDeleteClickListener(new BookmarkItemCLickListener(position, item, false));

        popWindow.setShareClickListener(new BookmarkItemCLickListener(position, item, false));
    }

	@Override
	protected long getItemId(Cursor cursor) {
		// Column 0 holds the bookmark's row id, which readItem also stores as bookmarkId.
		return cursor.getLong(0);
	}

	@Override
	public View newView(Context c, ViewGroup parent) {
		// The holder caches the child views so binding does not search the layout again.
		ViewHolder holder = new ViewHolder();
		View view = inflater.inflate(R.layout.bookmark_thumbnail, parent, false);
		holder.rootLayout = (RelativeLayout)view.findViewById(R.id.parent);
		holder.thumbView = (RoundImageView)view.findViewById(R.id.bookmark_item_thumb);
		holder.titleView = (TextView)view.findViewById(R.id.bookmark_item_title);
		holder.moreButton = (ImageView)view.findViewById(R.id.bookmark_item_more);
		holder.overlayView = (ImageView)view.findViewById(R.id.view_overlay);
		holder.timeView = (TextView)view.findViewById(R.id.bookmark_item_time);
		holder.urlView = (TextView)view.findViewById(R.id.bookmark_item_url);
		view.setTag(holder);
		return view;
	}

	public void bindBookmarkView(View view, int position, BrowserBookmarksItem item) {
		bindBookmarkRow(view, position, context, item);
	}

	/**
	 * Rows whose column 9 holds 4 get the localized other_bookmarks label instead of their stored
	 * title from column 2.
	 */
	String readTitle(Cursor cursor) {
		String name;
		switch (cursor.getInt(9)) {
	        case 4:
	            name = context.getString(R.string.other_bookmarks);
	            break;
	        default:
	            name = cursor.getString(2);
	            break;
		}
		return name;
	}

	void bindBookmarkRow(View view, int position, Context context, BrowserBookmarksItem item) {
		// Rows whose section key is 0 are left as they are, with no text or listeners set.
		if (item.sectionId != 0) {
			assert item.url != null;
            if(! editMode) {
                item.showOverlay = false;
            }
			ViewHolder holder = (ViewHolder)view.getTag();
			// A view without a holder tag gets a new holder here, but it is not stored back with
			// setTag.
			if(holder == null){
				holder = new ViewHolder();
				holder.rootLayout = (RelativeLayout)view.findViewById(R.id.parent);
				holder.thumbView = (RoundImageView)view.findViewById(R.id.bookmark_item_thumb);
				holder.titleView = (TextView)view.findViewById(R.id.bookmark_item_title);
				holder.moreButton = (ImageView)view.findViewById(R.id.bookmark_item_more);
				holder.overlayView = (ImageView)view.findViewById(R.id.view_overlay);
				holder.timeView = (TextView)view.findViewById(R.id.bookmark_item_time);
				holder.urlView = (TextView)view.findViewById(R.id.bookmark_item_url);
			}

			//set time title view
			long prevSectionId = 0;
			// A section header shows only on the first row of each month: the previous row is
			// re-read from the cursor and its key is compared with this item's.
			if(position != 0) {
				Cursor prevCursor = getCursor(position - 1);
				prevSectionId = Long.parseLong(formatSectionKey(prevCursor.getLong(10)));
			}
            if (prevSectionId == item.sectionId && position != 0) {
            	holder.timeView.setVisibility(View.GONE);
            }
            else {
            	String timeTitle = formatTitleTime(item.createdTime);
            	// If the time cannot be formatted, binding stops here, so url, title, thumbnail
            	// and listeners keep whatever a recycled view held.
            	if (TextUtils.isEmpty(timeTitle)) {
            		return;
            	}
            	holder.timeView.setVisibility(View.VISIBLE);
				// A creation time whose decimal text equals this fixed value gets the
				// default_bookmark header instead of a formatted date.
				if("99999999999999".equals("" + item.createdTime)) {
					String defaultBookmark = context.getResources().getString(R.string.default_bookmark);
					holder.timeView.setText(defaultBookmark);
				}
				else {
					holder.timeView.setText(timeTitle);
				}
            }


			//set url view
			holder.urlView.setText(item.url);

			//set overlay
			if (selectedIds != null && item.bookmarkId != null && selectedIds.contains(item.bookmarkId)) {
				holder.overlayView.setVisibility(View.VISIBLE);
			} else {
				holder.overlayView.setVisibility(View.GONE);
			}
			
            // shouldUseMenu starts true only for a row with that fixed creation time while the
            // feature_browser_bookmarkeditable_on flag is false; it later becomes the editable
            // flag handed to the popup.
            boolean shouldUseMenu = false;
			if("99999999999999".equals("" + item.createdTime)) {
				boolean deleteOFF = PlfUtils.getBoolean(context, "feature_browser_bookmarkeditable_on");
				if(! deleteOFF) {
					shouldUseMenu = true;
				}
			}
			boolean showShare = false;
			// A failure reading the share flag is swallowed and leaves sharing off.
			try {
				showShare = PlfUtils.getBoolean(context, "feature_browser_bookmarke_share_on");
			} catch (Exception e) {}

			//set title view
			if (item.title != null) {
				holder.titleView.setText(item.title);
				// With the menu flag or read-only set, the more button shows only when sharing is
				// on, and in that case the flag is reset to whether the row has the fixed creation
				// time; otherwise the button always shows. Rows with a null title skip this block
				// and keep the recycled button state.
				if(shouldUseMenu || readOnly) {
					if(showShare) {
						shouldUseMenu = "99999999999999".equals("" + item.createdTime);
						holder.moreButton.setVisibility(View.VISIBLE);
						updateCheckBox(holder, item);
					}
					else {
						holder.moreButton.setVisibility(View.GONE);
					}
				}
				else {
					holder.moreButton.setVisibility(View.VISIBLE);
					updateCheckBox(holder, item);
				}
			}

			//set thumb view
			holder.thumbView.setBackgroundBg(context.getResources().getColor(R.color.snap_item_backgroud));
			holder.thumbView.setImageBitmap(null);
			if(item.thumbnail == null){
				holder.thumbView.setDefaultIconByUrl(item.url);
			}
			else {
				holder.thumbView.setRoundBg(ImageBackgroundGenerator.getDominantColor(item.thumbnail));
				holder.thumbView.setImageBitmap(item.thumbnail);
			}
			// One listener serves every child; clicks on the root layout reach the default branch
			// of onClick and do nothing.
			BookmarkItemCLickListener listener = new BookmarkItemCLickListener(position, item, holder.thumbView, shouldUseMenu);
            holder.rootLayout.setOnClickListener(listener);
			holder.thumbView.setOnClickListener(listener);
			holder.titleView.setOnClickListener(listener);
			holder.urlView.setOnClickListener(listener);
			holder.moreButton.setOnClickListener(listener);
			holder.overlayView.setOnClickListener(listener);

		}
	}

	private void updateCheckBox(ViewHolder holder, BrowserBookmarksItem item) {
		// The more button doubles as a check box: it shows a selected or unselected box once a
		// selection list exists and the row has an id, otherwise the plain more icon.
		if (selectedIds != null && item.bookmarkId != null) {
			if (selectedIds.contains(item.bookmarkId)) {
				holder.moreButton.setImageResource(R.drawable.ic_browser_check_box_selected);
			} else {
				holder.moreButton.setImageResource(R.drawable.ic_browser_check_box_unselected);
			}
		} else {
			holder.moreButton.setImageResource(R.drawable.ic_browser_home_other_more_gray);
		}

	}

	/**
	 * Reuses the passed item when the base adapter supplies one, so every field is overwritten
	 * from the current row: thumbnail and favicon come from blob columns 5 and 3, url from 1, id
	 * from 0 and creation time from 10.
	 */
	public BrowserBookmarksItem readItem(Cursor cursor, BrowserBookmarksItem item) {
		if (item == null) {
			item = new BrowserBookmarksItem();
		}
		item.thumbnail = null;
		item.thumbnail = BrowserBookmarksPage.getBitmap(cursor, 5, null);
		item.hasThumbnail = (item.thumbnail != null);
		item.favicon = BrowserBookmarksPage.getBitmap(cursor, 3, null);
		item.isFolder = cursor.getInt(6) != 0;
		item.title = readTitle(cursor);
		item.url = cursor.getString(1);
		item.bookmarkId = cursor.getString(0);
		item.createdTime = cursor.getLong(10);
		// sectionId is the formatSectionKey string parsed as a long, so rows compare by year and
		// month.
		item.sectionId = Long.parseLong(formatSectionKey(item.createdTime));
		return item;
	}

	public BrowserBookmarksItem newBookmarkItem() {
		return new BrowserBookmarksItem();
	}

	private void selectItem(String id) {
		// A null id also replaces the list with a new empty one, dropping earlier selections, and
		// then adds null.
		if (selectedIds == null || id == null) {
			selectedIds = new ArrayList<String>();
		}
		if (!selectedIds.contains(id)) {
			selectedIds.add(id);
		}
	}

	private void deselectItem(String id) {
		// Null ids and a missing list are ignored; only the first match is removed, and selectItem
		// never adds a duplicate.
		if (selectedIds != null && id != null) {
			int index = selectedIds.indexOf(id);
			if (index > -1) {
				selectedIds.remove(index);
			}
		}
	}

	/**
	 * Deletes each selected id, each on its own background thread, then clears the list, leaves
	 * edit mode and hides the action bar icon; context must be an Activity whose custom action bar
	 * view contains actionbar_right_icon.
	 */
	private void deleteSelected() {
		if (selectedIds != null) {
			for (String id : selectedIds) {
				deleteBookmark(id);
			}
			selectedIds.clear();
			editMode = false;
			if (actionBarIcon == null) {
				actionBarIcon = (ImageView)((Activity)context).getActionBar().getCustomView()
						.findViewById(R.id.actionbar_right_icon);
			}
			actionBarIcon.setVisibility(View.GONE);
		}
	}

	private void showOverlay(int position, BrowserBookmarksItem item) {
		item.showOverlay = true;
		notifyDataSetChanged();
	}

	private void enterEditMode(int position, BrowserBookmarksItem item){
		popWindow.dismiss();

		if (actionBarIcon == null) {
			actionBarIcon = (ImageView)((Activity)context).getActionBar().getCustomView()
					.findViewById(R.id.actionbar_right_icon);
		}
		// The icon becomes a delete button whose click reaches deleteSelected through the
		// actionbar_right_icon case in onClick, and the tapped item is preselected.
		actionBarIcon.setImageResource(R.drawable.ic_browser_bookmark_delete);
		actionBarIcon.setVisibility(View.VISIBLE);
		actionBarIcon.setOnClickListener(new BookmarkItemCLickListener(position, item, false));

		selectionState = 1;
		selectItem(item.bookmarkId);
		editMode = true;
	}

	private void resetSelection() {
		if (actionBarIcon == null) {
			actionBarIcon = (ImageView)((Activity)context).getActionBar().getCustomView()
					.findViewById(R.id.actionbar_right_icon);
		}
		if(selectedIds != null) {
			selectedIds.clear();
		}
		actionBarIcon.setVisibility(View.GONE);
	}

	/**
	 * Builds the edit screen's extras from the cursor row at position rather than from the item;
	 * the favicon blob is decoded into a Bitmap, and created is set to the current time, not the
	 * row's stored time. Nothing starts when that cursor is null.
	 */
	private void openEditPage(int position) {
		Intent intent = new Intent(context, AddBookmarkPage.class);
		Cursor cursor = getCursor(position);
		if (cursor != null) {
			Bundle bundle = new Bundle();
			bundle.putString("title", cursor.getString(2));
			bundle.putString("url", cursor.getString(1));

			byte[] data = cursor.getBlob(3);
			if (data != null) {
				Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
				bundle.putParcelable("favicon", b);
			}
			bundle.putLong("_id", cursor.getLong(0));
			bundle.putLong("parent", cursor.getLong(8));
			bundle.putLong("created", System.currentTimeMillis());

			intent.putExtra("bookmark", bundle);
			intent.putExtra("is_folder", cursor.getInt(6) == 1 ? true : false);
			context.startActivity(intent);
		}
	}

	private void deleteBookmark(String id) {
		// The popup is dismissed first, so popWindow must already exist; the provider delete runs
		// on a new thread off the UI thread, and an id that does not parse as a long makes
		// Long.valueOf throw.
		popWindow.dismiss();
		final Uri uri = ContentUris.withAppendedId(BrowserContract.Bookmarks.CONTENT_URI, Long.valueOf(id));
		final ContentResolver resolver = context.getContentResolver();
		new Thread() {
			public void run() {
				resolver.delete(uri, null, null);
			};
		}.start();
		
	}

	/**
	 * Returns true only when edit mode was on, after clearing the selection, hiding the icon and
	 * rebinding the rows; false means nothing was done.
	 */
	public boolean exitEditMode() {
		if (editMode) {
			editMode = false;
			resetSelection();
			notifyDataSetChanged();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Formats with the pattern from str_bookmark_title_time; an IllegalArgumentException from
	 * format yields an empty string, which makes bindBookmarkRow stop binding.
	 */
	private String formatTitleTime(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.str_bookmark_title_time));
		try {
		    return sdf.format(calendar.getTime());
		} 
		catch (IllegalArgumentException e) {
			return "";
		}
	}

	// builds a numeric year + month key used to group bookmarks into sections
	private String formatSectionKey(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// Calendar.MONTH counts from 0, and months 0 to 9 get a leading zero so the key always has
		// two month digits: YEAR 2020 with MONTH 2 gives "202002", and MONTH 11 gives "202011".
		if (calendar.get(Calendar.MONTH) >= 0 && calendar.get(Calendar.MONTH) < 10)
			return calendar.get(Calendar.YEAR) + "0" + calendar.get(Calendar.MONTH);
		else
			return calendar.get(Calendar.YEAR) + "" + calendar.get(Calendar.MONTH);
	}

	/**
	 * Dismisses the popup, then asks for confirmation; only the positive button deletes the row
	 * and then tells clickListener, so cancelling leaves everything unchanged.
	 */
	private void confirmDelete(final BrowserBookmarksItem item) {
        popWindow.dismiss();

        BrowserDialog deleteConfirmDialog = new BrowserDialog(context){
			@Override
			public void onPositiveClick() {
				super.onPositiveClick();
				deleteBookmark(item.bookmarkId);

				if (clickListener != null) {
					clickListener.onItemDeleted(item);
				}

			}
		};
		deleteConfirmDialog.setMessageText(context.getText(R.string.title_clear_bookmark).toString()).setPositiveButtonRes(R.string.clear).setNegativeButtonRes(R.string.cancel).show();
	}

    /**
     * Does nothing when no popup exists or it is hidden; otherwise dismisses and releases it,
     * though the field keeps the released object for the next more tap.
     */
    public void hidePopWindow(){
        if( popWindow != null && popWindow.isShowing()){
            popWindow.dismiss();
            popWindow.release();
        }
    }

	private class ViewHolder
	{
		RelativeLayout rootLayout;
		RoundImageView thumbView;
		TextView titleView;
		ImageView moreButton;
		ImageView overlayView;
		TextView urlView;
		TextView timeView;
	}

	/**
	 * Handles clicks from row children, popup buttons and the action bar icon alike by switching
	 * on the clicked view's id; it keeps the row position and item captured at bind time.
	 */
	private class BookmarkItemCLickListener implements View.OnClickListener {
		private RoundImageView thumb;
		private int position;
		private BrowserBookmarksItem item;
        private String url;
		private boolean editable;

		public BookmarkItemCLickListener(int position, BrowserBookmarksItem item, RoundImageView thumb, boolean editable) {
			this(position, item, editable);
			this.thumb = thumb;
		}

		public BookmarkItemCLickListener(int position, BrowserBookmarksItem item, boolean editable) {
			this.position = position;
			this.item = item;
            this.url = item.url;
			this.editable = editable;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bookmark_item_thumb:
			case R.id.bookmark_item_title:
			case R.id.bookmark_item_url: {
				// When the row has no bitmap, the thumbnail view's drawing cache is saved into the
				// item so the host receives an image.
				if (item.thumbnail == null && thumb != null) {
					item.thumbnail = thumb.getDrawingCache(true);
				}
				if (clickListener != null) {
					clickListener.onItemClicked(item);
				}
				break;
			}
            case R.id.bookmark_item_more:
                if (clickListener != null) {
                    clickListener.onMoreClicked(item);
                }

                // onMoreClicked has already run; the popup is rebound to this row each time and
                // shown with this listener's editable flag.
                if(popWindow == null){
                    popWindow = new BookmarksPopWindow(context);
                }
                attachPopListeners(position, item);
                popWindow.show(v, editable);
				break;
            case R.id.popwindow_update:
                popWindow.dismiss();
                // Opens the edit page from the cursor row at the captured position.
                openEditPage(position);
                break;
            case R.id.popwindow_delete:
				confirmDelete(item);
                break;
            case R.id.popwindow_share:
                ActivityUtils.shareUrl(context, item.title, url);
                popWindow.dismiss();
                break;
			case R.id.actionbar_right_icon:
				deleteSelected();
				break;
			case R.id.view_overlay:
				// Tapping the overlay removes the row from the selection and rebinds, which hides
				// the overlay.
				item.showOverlay = false;
				if (selectedIds != null && item.bookmarkId != null && selectedIds.contains(item.bookmarkId)) {
					selectedIds.remove(item.bookmarkId);
				}
				notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}
}
