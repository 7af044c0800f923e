/*
 * Parcelable holder for one device's display state, so it can pass between Android components by
 * being written to and read back from a Parcel.
 */
package com.seldetor.video.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Account implements Parcelable {
	/**
	 * 这里是 设备名称 + 通道数 + 当前显示索引 + 设备分屏值
	 */
	private String devName;
	private int channelCount;
	private long showChannel;
	private int curChannel;
	private long mVisibleChannel;
	private int frameType;
	private int recordingchannel;

	public Account(String devName, int channelCount, long showChannel,
				   int curChannel,long visibleChannel,int frameType) {
		this.devName = devName;
		this.channelCount = channelCount;
		this.showChannel = showChannel;
		this.curChannel = curChannel;
		this.mVisibleChannel=visibleChannel;
		this.frameType = frameType;
	}

	/**
	 * Reads in exactly the order writeToParcel writes, which puts frameType before
	 * mVisibleChannel, unlike the public constructor's argument order. Changing one method without
	 * the other shifts every later value. recordingchannel is not parceled, so an instance rebuilt
	 * here has it at 0.
	 */
	private Account(Parcel in) {
		devName = in.readString();
		channelCount = in.readInt();
		showChannel =in.readLong();
		curChannel = in.readInt();
		frameType=in.readInt();
		mVisibleChannel=in.readLong();
	}

	public static final Creator<Account> CREATOR = new Creator<Account>() {

		@Override
		public Account[] newArray(int size) {
			return new Account[size];
		}

		@Override
		public Account createFromParcel(Parcel source) {
			return new Account(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(devName);
		dest.writeInt(channelCount);
		dest.writeLong(showChannel);
		dest.writeInt(curChannel);
		dest.writeInt(frameType);
		dest.writeLong(mVisibleChannel);

	}

	public int getRecordingchannel() {
		return recordingchannel;
	}

	public void setRecordingchannel(int recordingchannel) {
		this.recordingchannel = recordingchannel;
	}

	public String getDevName() {
		return devName;
	}

	public void setDevName(String devName) {
		this.devName = devName;
	}

	public int getChannelCount() {
		return channelCount;
	}

	public void setChannelCount(int channelCount) {
		this.channelCount = channelCount;
	}

	public long getShowChannel() {
		return showChannel;
	}

	/**
	 * Takes an int although the field is a long. The value is widened, so a showChannel outside
	 * int range can come only from the constructor or a Parcel.
	 */
	public void setShowChannel(int showChannel) {
		this.showChannel = showChannel;
	}

	public int getCurChannel() {
		return curChannel;
	}

	public void setCurChannel(int curChannel) {
		this.curChannel = curChannel;
	}
	public int getFrameType() {
		return frameType;
	}

	public void setFrameType(int frameType) {
		this.frameType = frameType;
	}


	public long getVisibleChannel() {
		return mVisibleChannel;
	}

}
