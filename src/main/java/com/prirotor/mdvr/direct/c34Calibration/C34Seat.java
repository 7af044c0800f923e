/*
 * Gson model of one seat region in the IAPE.STCN config. @SerializedName ties each field to its
 * short JSON key, so the Java names can change but the keys cannot.
 */
package com.prirotor.mdvr.direct.c34Calibration;

import com.google.gson.annotations.SerializedName;

public class C34Seat {
	//C34中对应的通道号
	@SerializedName("ICN")
	private int channelInC34;

	//是否启用该区域,1=启用,0=不启用
	@SerializedName("IUD")
	private int enable;

	/**
	 * Frame rectangle in image pixels: top-left X and Y plus width and height, as written back by
	 * the calibration view.
	 */
	public static class SeatPosition {
		//区域坐标宽度
		@SerializedName("W")
		private int width;

		@SerializedName("H")
		private int height;

		//区域X坐标
		@SerializedName("X")
		private int leftTopX;

		//区域Y坐标
		@SerializedName("Y")
		private int LeftTopY;

		public int getWidth() {
			return width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getHeight() {
			return height;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public int getLeftTopX() {
			return leftTopX;
		}

		public void setLeftTopX(int leftTopX) {
			this.leftTopX = leftTopX;
		}

		public int getLeftTopY() {
			return LeftTopY;
		}

		public void setLeftTopY(int leftTopY) {
			LeftTopY = leftTopY;
		}

		@Override
		public String toString() {
			return "SeatPosition{" +
					"width=" + width +
					", height=" + height +
					", leftTopX=" + leftTopX +
					", LeftTopY=" + LeftTopY +
					'}';
		}
	}

	@SerializedName("SPN")
	private SeatPosition mSeatPosition;

	public int getChannelInC34() {
		return channelInC34;
	}

	public void setChannelInC34(int channelInC34) {
		this.channelInC34 = channelInC34;
	}

	/**
	 * Only a stored 1 reads as enabled; 0 or any other number parsed from JSON counts as disabled.
	 */
	public boolean getEnable() {
		return enable == 1;
	}

	/**
	 * Stores 1 or 0, so setting the flag replaces any other stored number.
	 */
	public void setEnable(boolean enable) {
		this.enable = enable?1:0;
	}

	public SeatPosition getSeatPosition() {
		return mSeatPosition;
	}

	public void setSeatPosition(SeatPosition seatPosition) {
		mSeatPosition = seatPosition;
	}

	@Override
	public String toString() {
		return "C34Seat{" +
				"channelInC34=" + channelInC34 +
				", enable=" + enable +
				", mSeatPosition=" + mSeatPosition +
				'}';
	}
}
