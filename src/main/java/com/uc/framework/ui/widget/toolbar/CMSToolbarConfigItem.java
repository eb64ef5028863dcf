/*
 * A serializable toolbar configuration entry: position, config type, url, several icon strings, a
 * bubble switch string and an optional embedded CMSToolbarBubbleItem. The strings use field
 * numbers 1 to 8, and the bubble is a nested struct under 9. serializeTo writes the bubble with
 * putStruct, and parseFrom rebuilds it through the bubble class's template instance. createQuake
 * creates an instance only for this class's type code. Keys carry the field names only when
 * StructConfig.USE_DESCRIPTOR is set.
 */
package com.uc.framework.ui.widget.toolbar;

import com.uc.business.cms.KeepAll;

import hk.StructBuffer;
import hk.StructConfig;
import hk.SerializableStruct;

@KeepAll
public class CMSToolbarConfigItem extends SerializableStruct {
	/**
	 * Type code that marks this class in a buffer; parseFrom uses it to find the matching buffer
	 * in a chain.
	 */
	protected static final int TYPE_CMSTOOLBARCONFIGITEM = SerializableStruct.generateClassType(1, -347890393, CMSToolbarConfigItem.class);
	private static CMSToolbarConfigItem gTemplateInstance;
	private CMSToolbarBubbleItem bubble;
	private String bubbleSwitch;
	private String configType;
	private String icon;
	private String iconColorType;
	private String iconContentType;
	private String iconName;
	private String position;
	private String url;

	static {
		gTemplateInstance = new CMSToolbarConfigItem();
	}

	public static CMSToolbarConfigItem templateInstance() {
		return gTemplateInstance;
	}

	@Override
	public StructConfig createQuake(int type) {
		StructConfig quake = null;
		// Both the id part of the type and the full type must match; anything else gives null.
		if ((
				getId(type) == 1)
				&& (type == TYPE_CMSTOOLBARCONFIGITEM)) {
			quake = new CMSToolbarConfigItem();
		}
		return quake;
	}

	@Override
	public StructBuffer createStruct() {
		String str;
		if (StructConfig.USE_DESCRIPTOR) {
			str = "CMSToolbarConfigItem";
		} else {
			str = "";
		}
		return new StructBuffer(str, TYPE_CMSTOOLBARCONFIGITEM);
	}

	public CMSToolbarBubbleItem getBubble() {
		return this.bubble;
	}

	public String getBubbleSwitch() {
		return this.bubbleSwitch;
	}

	public String getConfigType() {
		return this.configType;
	}

	public String getIcon() {
		return this.icon;
	}

	public String getIconColorType() {
		return this.iconColorType;
	}

	public String getIconContentType() {
		return this.iconContentType;
	}

	public String getIconName() {
		return this.iconName;
	}

	public String getPosition() {
		return this.position;
	}

	public String getUrl() {
		return this.url;
	}

	@Override
	public boolean parseFrom(StructBuffer buffer) {
		// A null buffer leaves every field unchanged and returns true.
		if (buffer == null) {
			return true;
		}
		// Higher type codes are skipped along next() until this class's code appears; if the chain
		// ends first, parsing fails with false.
		if (buffer.typeId > TYPE_CMSTOOLBARCONFIGITEM) {
			do {
				buffer = buffer.next();
				if (buffer == null) {
					return false;
				}
			} while (buffer.typeId != TYPE_CMSTOOLBARCONFIGITEM);
		}
		// String field numbers 1 to 8 must match the ones written in serializeTo.
		this.position = buffer.getString(1);
		this.configType = buffer.getString(2);
		this.url = buffer.getString(3);
		this.icon = buffer.getString(4);
		this.iconName = buffer.getString(5);
		this.iconColorType = buffer.getString(6);
		this.iconContentType = buffer.getString(7);
		this.bubbleSwitch = buffer.getString(8);
		// The bubble is decoded from field 9 by the template's serializeFrom and cast back. The
		// template is created when CMSToolbarBubbleItem loads, so the else branch covers only a
		// null template.
		StructConfig template = CMSToolbarBubbleItem.templateInstance();
		if (template != null) {
			this.bubble = (CMSToolbarBubbleItem) template.serializeFrom(buffer, 9);
		} else {
			this.bubble = null;
		}
		return true;
	}

	@Override
	public boolean serializeTo(StructBuffer buffer) {
		// key is reused for both configType and bubbleSwitch.
		String key;
		String urlKey;
		String iconKey;
		// Each null string is left out of the buffer rather than written as an empty value.
		if (this.position != null) {
			buffer.putString(1,
					StructConfig.USE_DESCRIPTOR ? "position" : "", this.position);

		}
		if (this.configType != null) {
			key = StructConfig.USE_DESCRIPTOR ? "configType" : "";
			buffer.putString(2, key, this.configType);
		}
		if (this.url != null) {
			if (StructConfig.USE_DESCRIPTOR) {
				urlKey = "url";
			} else {
				urlKey = "";
			}
			buffer.putString(3, urlKey, this.url);
		}
		if (this.icon != null) {
			if (StructConfig.USE_DESCRIPTOR) {
				iconKey = "icon";
			} else {
				iconKey = "";
			}
			buffer.putString(4, iconKey, this.icon);
		}
		if (this.iconName != null) {
			String iconNameKey;
			if (StructConfig.USE_DESCRIPTOR) {
				iconNameKey = "iconName";
			} else {
				iconNameKey = "";
			}
			buffer.putString(5, iconNameKey, this.iconName);
		}
		if (this.iconColorType != null) {
			String iconColorTypeKey;
			if (StructConfig.USE_DESCRIPTOR) {
				iconColorTypeKey = "iconColorType";
			} else {
				iconColorTypeKey = "";
			}
			buffer.putString(6, iconColorTypeKey, this.iconColorType);
		}
		if (this.iconContentType != null) {
			String iconContentTypeKey;
			if (StructConfig.USE_DESCRIPTOR) {
				iconContentTypeKey = "iconContentType";
			} else {
				iconContentTypeKey = "";
			}
			buffer.putString(7, iconContentTypeKey, this.iconContentType);
		}
		if (this.bubbleSwitch != null) {
			if (StructConfig.USE_DESCRIPTOR) {
				key = "bubbleSwitch";
			} else {
				key = "";
			}
			buffer.putString(8, key, this.bubbleSwitch);
		}
		// The nested bubble is written only when present; a null bubble leaves field 9 out
		// entirely.
		if (this.bubble != null) {
			buffer.putStruct(9,
					StructConfig.USE_DESCRIPTOR ? "bubble" : "", this.bubble);
		}
		return true;
	}

	public void setBubble(CMSToolbarBubbleItem bubble) {
		this.bubble = bubble;
	}

	public void setBubbleSwitch(String bubbleSwitch) {
		this.bubbleSwitch = bubbleSwitch;
	}

	public void setConfigType(String configType) {
		this.configType = configType;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIconColorType(String iconColorType) {
		this.iconColorType = iconColorType;
	}

	public void setIconContentType(String iconContentType) {
		this.iconContentType = iconContentType;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public byte version() {
		return 2;
	}
}
