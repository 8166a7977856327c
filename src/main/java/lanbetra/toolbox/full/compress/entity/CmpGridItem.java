/*
 * Shows one image in a selectable grid cell: a square thumbnail, a checkbox, a mask drawn over
 * selected items, and the file size. bind looks up the child views again on every call and sizes
 * them to the grid width. It then branches on whether the file still exists on disk and whether
 * the item is locked. The caller's shared click listeners identify the clicked cell through view
 * tags: the checkbox tag holds an IndexTriple and the thumbnail tag holds the file path.
 */
package lanbetra.toolbox.full.compress.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.format.FileSizeFormatter;
import base.util.ui.listview.IndexTriple;

import com.manager.loader.IconLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import lanbetra.toolbox.full.R;

import java.io.File;

public class CmpGridItem extends LinearLayout{

	public CheckBox checkBox;
	public ImageView thumbnail;
	public TextView sizeText;
	public View selectedMask;

	public CmpGridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CmpGridItem(Context context) {
		super(context);
		
	}

	/**
	 * The layout must already hold the thumbnail, checkbox, selected_mask and item_text ids. Any
	 * exception is caught and printed, so a failure partway through leaves the cell only partly
	 * rebound.
	 */
	public void bind(final MediaItem mediaItem, 
			final OnClickListener onCheckClicked, 
			final OnClickListener onImageClicked, 
			final int gridImageWidth,int groupIndex, int childIndex,
			int flatPosition) {
		try {
			thumbnail = (ImageView) findViewById(R.id.thumbnail);
			checkBox = (CheckBox) findViewById(R.id.checkbox);
			selectedMask = findViewById(R.id.selected_mask);
			sizeText = (TextView) findViewById(R.id.item_text);
			thumbnail.setMinimumHeight(gridImageWidth);
			thumbnail.setMinimumWidth(gridImageWidth);
			selectedMask.setMinimumWidth(gridImageWidth);
			selectedMask.setMinimumHeight(gridImageWidth);
			if (mediaItem != null) {
				// Selected and locked are read while holding the item's monitor, so code that also
				// synchronizes on the same item cannot change them in the middle of this bind.
				synchronized (mediaItem) {
					checkBox.setButtonDrawable(IconLoader.getInstance().getDrawable(R.drawable.check_btn_selector));
					checkBox.setChecked(mediaItem.isSelected());
					// The mask follows the checkbox, and the checkbox follows isSelected, so a
					// cell that shows the mask is always a selected item.
					if (checkBox.isChecked()) {
						selectedMask.setVisibility(VISIBLE);
					} else {
						selectedMask.setVisibility(GONE);
					}
					File file = new File(mediaItem.getPath());
					if (file.exists()) {
						if (mediaItem.isLocked()) {
							// locked items can't be selected
							checkBox.setVisibility(GONE);
							sizeText.setTextColor(IconLoader.getInstance().getColor(R.color.img_compressed_color));
						} else {
							checkBox.setVisibility(VISIBLE);
							// One onCheckClicked listener serves every cell, so this tag is how it
							// learns which group, child and flat position was tapped.
							checkBox.setTag(new IndexTriple(groupIndex, childIndex, flatPosition));
							checkBox.setOnClickListener(onCheckClicked);
							sizeText.setTextColor(getContext().getResources().getColor(R.color.text_blue));
						}
						sizeText.setText(FileSizeFormatter.formatSize(getContext(), file.length()));
						thumbnail.setTag(mediaItem.getPath());
						thumbnail.setOnClickListener(onImageClicked);
						// Picasso scales the file down to a gridImageWidth square and crops the
						// centre, showing the picture icon until loading finishes.
						RequestCreator creator = Picasso.with(getContext()).load(file);
						creator.resize(gridImageWidth, gridImageWidth);
						creator.centerCrop();
						creator.placeholder(IconLoader.getInstance().getDrawable(R.drawable.ic_picture));
						creator.into(thumbnail);
					} else {
						checkBox.setVisibility(GONE);
						// A reused cell would otherwise keep the previous item's IndexTriple and
						// listener on a checkbox that is now hidden.
						checkBox.setTag(null);
						checkBox.setOnClickListener(null);
						// The path tag lets FileOpenListener tell the user the file was removed.
						thumbnail.setTag(mediaItem.getPath());
						thumbnail.setOnClickListener(onImageClicked);
						// A recycled cell may still have the previous item's picture loading.
						Picasso.with(getContext()).cancelRequest(thumbnail);
						// A missing file is shown with a size of zero bytes and the plain picture
						// icon.
						sizeText.setText(FileSizeFormatter.formatSize(getContext(), 0L));
						thumbnail.setImageDrawable(IconLoader.getInstance().getDrawable(R.drawable.ic_picture));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
