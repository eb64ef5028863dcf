/*
 * A serializable record for a toolbar bubble: id, show count, content, url, duration, start and
 * end times, colours and a left icon. Each field is written to and read from a StructBuffer under
 * a fixed number from 1 to 10, so serializeTo and parseFrom must keep the same numbering.
 * createQuake builds a new instance only for this class's type code. The static template instance
 * is what CMSToolbarConfigItem uses to decode an embedded bubble. Keys carry the field names only
 * when StructConfig.USE_DESCRIPTOR is set.
 */
package com.uc.framework.ui.widget.toolbar;

import com.uc.business.cms.KeepAll;

import hk.StructBuffer;
import hk.StructConfig;
import hk.SerializableStruct;

@KeepAll
public class CMSToolbarBubbleItem extends SerializableStruct {
	/**
	 * Type code that identifies this class in a buffer; createQuake, createStruct and parseFrom
	 * all compare against it or stamp it.
	 */
	protected static final int TYPE_CMSTOOLBARBUBBLEITEM = SerializableStruct.generateClassType(1, -1016063631, CMSToolbarBubbleItem.class);
	private static CMSToolbarBubbleItem gTemplateInstance;
	private String bgColor;
	private String content;
	private int duration;
	private String endTime;
	private String id;
	private String leftIcon;
	private int showCount;
	private String startTime;
	private String textColor;
	private String url;

	static {
		// Built when the class loads, so templateInstance does not return null.
		gTemplateInstance = new CMSToolbarBubbleItem();
	}

	public static CMSToolbarBubbleItem templateInstance() {
		return gTemplateInstance;
	}

	@Override
	public StructConfig createQuake(int type) {
		StructConfig quake = null;
		int classId = getId(type);
		// Both the id part of the type and the full type must match; any other type yields null.
		if ((classId == 1)
				&& (type == TYPE_CMSTOOLBARBUBBLEITEM))
			quake = new CMSToolbarBubbleItem();
		return quake;
	}

	@Override
	public StructBuffer createStruct() {
		String str;
		if (StructConfig.USE_DESCRIPTOR)
			str = "CMSToolbarBubbleItem";
		else
			str = "";
		// The descriptor name is included only in descriptor mode; the buffer is always stamped
		// with this class's type code.
		return new StructBuffer(str, TYPE_CMSTOOLBARBUBBLEITEM);
	}

	public String getBgColor() {
		return this.bgColor;
	}

	public String getContent() {
		return this.content;
	}

	public int getDuration() {
		return this.duration;
	}

	public String getEndTime() {
		return this.endTime;
	}

	public String getId() {
		return this.id;
	}

	public String getLeftIcon() {
		return this.leftIcon;
	}

	public int getShowCount() {
		return this.showCount;
	}

	public String getStartTime() {
		return this.startTime;
	}

	public String getTextColor() {
		return this.textColor;
	}

	public String getUrl() {
		return this.url;
	}

	@Override
	public boolean parseFrom(StructBuffer buffer) {
		// A null buffer leaves every field untouched and still reports success.
		if (buffer == null)
			return true;
		// A buffer with a higher type code is walked along next() until one with this type code is
		// found, and running off the end returns false. A buffer with a lower or equal code is
		// read as it is.
		if (buffer.typeId > TYPE_CMSTOOLBARBUBBLEITEM) {
			do {
				buffer = buffer.next();
				if (buffer == null) {
					return false;
				}
			} while (buffer.typeId != TYPE_CMSTOOLBARBUBBLEITEM);
		}
		// These field numbers must match the ones used in serializeTo.
		this.id = buffer.getString(1);
		this.showCount = buffer.getInt(2);
		this.content = buffer.getString(3);
		this.url = buffer.getString(4);
		this.duration = buffer.getInt(5);
		this.startTime = buffer.getString(6);
		this.endTime = buffer.getString(7);
		this.bgColor = buffer.getString(8);
		this.textColor = buffer.getString(9);
		this.leftIcon = buffer.getString(10);
		return true;
	}

	@Override
	public boolean serializeTo(StructBuffer buffer) {
		// Null strings are not written at all, while both ints are always written, including zero.
		if (this.id != null) {
			String idKey;
			if (StructConfig.USE_DESCRIPTOR)
				idKey = "id";
			else
				idKey = "";
			buffer.putString(1, idKey, this.id);
		}
		String showCountKey = StructConfig.USE_DESCRIPTOR ? "showCount" : "";
		int count = this.showCount;
		// putInt takes the value before the key, the reverse of putString's order.
		buffer.putInt(2, count, showCountKey);
		if (this.content != null) {
			String contentKey;
			if (StructConfig.USE_DESCRIPTOR)
				contentKey = "content";
			else
				contentKey = "";
			buffer.putString(3, contentKey, this.content);
		}
		if (this.url != null) {
			String urlKey;
			if (StructConfig.USE_DESCRIPTOR)
				urlKey = "url";
			else
				urlKey = "";
			buffer.putString(4, urlKey, this.url);
		}
		String durationKey = StructConfig.USE_DESCRIPTOR ? "duration" : "";
		int durationValue = this.duration;
		buffer.putInt(5, durationValue, durationKey);
		if (this.startTime != null) {
			String startTimeKey;
			if (StructConfig.USE_DESCRIPTOR)
				startTimeKey = "startTime";
			else
				startTimeKey = "";
			buffer.putString(6, startTimeKey, this.startTime);
		}
		if (this.endTime != null) {
			String endTimeKey;
			if (StructConfig.USE_DESCRIPTOR)
				endTimeKey = "endTime";
			else
				endTimeKey = "";
			buffer.putString(7, endTimeKey, this.endTime);
		}
		if (this.bgColor != null) {
			String bgColorKey;
			if (StructConfig.USE_DESCRIPTOR)
				bgColorKey = "bgColor";
			else
				bgColorKey = "";
			buffer.putString(8, bgColorKey, this.bgColor);
		}
		if (this.textColor != null) {
			String textColorKey;
			if (StructConfig.USE_DESCRIPTOR)
				textColorKey = "textColor";
			else
				textColorKey = "";
			buffer.putString(9, textColorKey, this.textColor);
		}
		if (this.leftIcon != null) {
			buffer.putString(10,
					StructConfig.USE_DESCRIPTOR ? "leftIcon" : "", this.leftIcon);
		}
		return true;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLeftIcon(String leftIcon) {
		this.leftIcon = leftIcon;
	}

	public void setShowCount(int showCount) {
		this.showCount = showCount;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public byte version() {
		return 2;
	}
}
