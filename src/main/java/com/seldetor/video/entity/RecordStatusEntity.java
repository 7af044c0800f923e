/*
 * Serializable record of status values whose eight int fields are read from the upper-case JSON
 * keys named in their Gson annotations. Those fields have no setters, so they change only through
 * deserialization.
 */
package com.seldetor.video.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecordStatusEntity implements Serializable {
	@SerializedName("MSRS")
	private int msrs;
	@SerializedName("MSRST")
	private int msrst;
	@SerializedName("REV")
	private int rev;
	@SerializedName("RES")
	private int res;
	@SerializedName("MT")
	private int mt;
	@SerializedName("ST")
	private int st;
	@SerializedName("MIT")
	private int mit;
	@SerializedName("REMI")
	private int remi;
	/**
	 * Carries no annotation and defaults to 0. Unlike the other fields it has a setter, so it can
	 * be changed after parsing.
	 */
	private int mVideoFrameType=0;
	private static final long serialVersionUID = 1L;

	public int getVideoFrameType() {
		return mVideoFrameType;
	}

	public void setVideoFrameType(int videoFrameType) {
		mVideoFrameType = videoFrameType;
	}

	public int getMsrs() {
		return msrs;
	}

	public int getMsrst() {
		return msrst;
	}

	public int getRev() {
		return rev;
	}

	public int getRes() {
		return res;
	}

	public int getMt() {
		return mt;
	}

	public int getSt() {
		return st;
	}

	public int getMit() {
		return mit;
	}

	public int getRemi() {
		return remi;
	}

}
