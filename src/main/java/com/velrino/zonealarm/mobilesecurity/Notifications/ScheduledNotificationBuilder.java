/*
 * Holds a notification's title, text and small icon resource id, which are set through chainable
 * setters and checked with isComplete. The values travel across a Parcel in a fixed order: title,
 * then text, then the icon written as a string.
 */
package com.velrino.zonealarm.mobilesecurity.Notifications;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.Logger;

public class ScheduledNotificationBuilder implements Parcelable {

	private String title = null;
	private String text = null;
	private Integer smallIcon = null;

	public ScheduledNotificationBuilder() {}

	private ScheduledNotificationBuilder(Parcel in) {
		this.title = in.readString();
		this.text = in.readString();

		try {
			// A null icon is written as the string "null". Parsing that string fails, the failure
			// is logged, and the icon comes back null.
			this.smallIcon = Integer.valueOf(in.readString());
		} catch (NumberFormatException e) {
			Logger.e("small icon can't be parsed", e);
			this.smallIcon = null;
		}
	}

	public ScheduledNotificationBuilder setSmallIcon(Integer smallIcon) {
		this.smallIcon = smallIcon;
		return this;
	}

	public ScheduledNotificationBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getTitle(){ return this.title; }

	public ScheduledNotificationBuilder setText(String text) {
		this.text = text;
		return this;
	}

	public String getText() {
		return text;
	}

	public Integer getSmallIcon() {
		return smallIcon;
	}

	/**
	 * True only when all three fields are set. An empty title or text still counts as set.
	 */
	public boolean isComplete() {
		return (this.title != null &&
				this.text != null &&
				this.smallIcon != null);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.text);
		dest.writeString(String.valueOf(this.smallIcon));
	}

	public static final Creator<ScheduledNotificationBuilder> CREATOR = new Creator<ScheduledNotificationBuilder>() {
		@Override
		public ScheduledNotificationBuilder createFromParcel(Parcel source) {
			return new ScheduledNotificationBuilder(source);
		}

		@Override
		public ScheduledNotificationBuilder[] newArray(int size) {
			return new ScheduledNotificationBuilder[size];
		}
	};
}
