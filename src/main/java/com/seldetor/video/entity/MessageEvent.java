/*
 * Defines the message objects the app passes around: one generic pair of an int code and an
 * untyped payload, plus many nested classes whose type alone identifies the event. Most nested
 * holders are set once in their constructor. Others expose setters or public fields and are filled
 * after creation. The empty classes carry no data, so only their class tells them apart. The
 * TaskEvent subclasses add no fields, only a distinct type.
 */
package com.seldetor.video.entity;

import com.symetia.ibase.entity.BlackBoxGpsFrame;
import com.symetia.ibase.entity.P2resultEntity;
import com.prirotor.mdvr.direct.BSDCalibration.RemoteDevice;
import com.prirotor.mdvr.direct.entity.SatelliteInfo;

import java.io.File;
import java.util.List;

public class MessageEvent {
	/**
	 * Sender and receiver must agree on what this code means and on the runtime type of msg,
	 * because msg is a plain Object that has to be cast.
	 */
	private int what;
	private Object msg;

	public MessageEvent(int what, Object msg) {
		super();
		this.what = what;
		this.msg = msg;
	}

	public int getWhat() {
		return what;
	}

	public Object getMsg() {
		return msg;
	}

	public static class OtherTaskEvent{
		private int type;
		private int progress;
		private int errorCode;
		private String errorInfo;
		/**
		 * Stays null until setP2resultEntity is called; the constructor sets neither this field
		 * nor zdxcCameraConfigResult.
		 */
		P2resultEntity mP2resultEntity;

		String zdxcCameraConfigResult;
		/**
		 * The argument order puts errorCode before progress, so swapping the two ints still
		 * compiles. customErrorString becomes errorInfo.
		 */
		public OtherTaskEvent(int type, int errorCode, int progress, String customErrorString) {
			this.type=type;
			this.progress=progress;
			this.errorCode=errorCode;
			this.errorInfo=customErrorString;
		}

		public int getErrorCode() {
			return errorCode;
		}

		public int getProgress() {
			return progress;
		}

		public int getType() {
			return type;
		}
		public String getErrorInfo(){
			return errorInfo;
		}

		public P2resultEntity getP2resultEntity() {
			return mP2resultEntity;
		}

		public void setP2resultEntity(P2resultEntity p2resultEntity) {
			mP2resultEntity = p2resultEntity;
		}

		public String getZdxcCameraConfigResult() {
			return zdxcCameraConfigResult;
		}

		public void setZdxcCameraConfigResult(String zdxcCameraConfigResult) {
			this.zdxcCameraConfigResult = zdxcCameraConfigResult;
		}
	}

	public static class P5DialogInputParamSaved {
		private boolean isSavedParamSuccess;

		public P5DialogInputParamSaved(boolean isSavedParamSuccess) {
			this.isSavedParamSuccess = isSavedParamSuccess;
		}

		public boolean isSavedParamSuccess() {
			return isSavedParamSuccess;
		}
	}

	public static class P2DialogInputParamSaved {

	}

	public static class LogoutEvent {
	}
	public static class BaseInfoGot {
	}
	public static class BaseInfoStart {
	}
	public static class OfflineEvent {
	}

	/**
	 * Common progress report whose type, progress and error code are fixed at construction.
	 */
	public static class TaskEvent {
		private int type;
		private int progress;
		private int errorCode;

		/**
		 * Uses the same errorCode-before-progress order as OtherTaskEvent.
		 */
		public TaskEvent(int type, int errorCode, int progress) {
			this.type = type;
			this.progress = progress;
			this.errorCode = errorCode;
		}

		/**
		 * Leaves all three fields at 0. Among the subclasses, only P2TaskEvent also offers a
		 * no-arg form.
		 */
		public TaskEvent() {
		}

		public int getType() {
			return type;
		}

		public int getProgress() {
			return progress;
		}

		public int getErrorCode() {
			return errorCode;
		}

	}

	public static class SinglePhotoSlipEvent {
		private int currentType;
		private int currentSelected;

		public SinglePhotoSlipEvent(int currentType, int currentSelected) {
			this.currentType = currentType;
			this.currentSelected = currentSelected;
		}

		public int getCurrentSelected() {
			return currentSelected;
		}

		public int getCurrentType() {
			return currentType;
		}
	}

	/**
	 * Adds no state, so this progress can be told apart from the other TaskEvent subclasses only
	 * by its class.
	 */
	public static class VersionTaskEvent extends TaskEvent {
		public VersionTaskEvent(int type, int errorCode, int progress) {
			super(type, errorCode, progress);
		}
	}

	public static class ReSearchVersion {
	}

	public static class P2TaskEvent extends TaskEvent{
		public P2TaskEvent(int type, int errorCode, int progress) {
			super(type, errorCode, progress);
		}

		public P2TaskEvent() {
		}
	}


	/**
	 * Like VersionTaskEvent, it differs from TaskEvent only by type, and so does
	 * GreenDriveTaskEvent below.
	 */
	public static class HwTaskEvent extends TaskEvent{
		public HwTaskEvent(int type, int errorCode, int progress) {
			super(type, errorCode, progress);
		}
	}
	public static class GreenDriveTaskEvent extends TaskEvent{
		public GreenDriveTaskEvent(int type, int errorCode, int progress) {
			super(type, errorCode, progress);
		}
	}

	public static class ChannelMsgEvent {
		private int channel;

		public ChannelMsgEvent(int channel) {
			this.channel = channel;
		}

		public int getChannel() {
			return channel;
		}

	}

	public static class SurfaceChangedEvent {
		private int channel;

		public SurfaceChangedEvent(int channel) {
			this.channel = channel;
		}

		public int getChannel() {
			return channel;
		}

	}

	public static class RecordStatus {
		private int channel;
		private RecordStatusEntity statusEntity;

		public RecordStatus(RecordStatusEntity statusEntity) {
			this.channel = channel;
			this.statusEntity = statusEntity;
		}

		public int getChannel() {
			return channel;
		}

		public RecordStatusEntity getStatusEntity() {
			return statusEntity;
		}

	}

	public static class CloseVideo{
	}

	public static class ItemStatus {
		private int channel;

		public ItemStatus(int channel) {
			this.channel = channel;
		}

		public int getChannel() {
			return channel;
		}

	}

	public static class RotateChannelMsg {
		private int page;
		private List<Integer> mRotateList;

		/**
		 * Keeps the caller's list object itself, so later changes to that list show through
		 * getRotateList.
		 */
		public RotateChannelMsg(int page, List<Integer> rotateList) {
			this.page = page;
			this.mRotateList = rotateList;
		}

		public int getPage() {
			return page;
		}

		public List<Integer> getRotateList() {
			return mRotateList;
		}
	}

	public static class SurfaceViewStatus {
		private boolean isVisible;

		public SurfaceViewStatus(boolean isVisible) {
			this.isVisible = isVisible;
		}

		public boolean isVisible() {
			return isVisible;
		}

	}

	public static class CameraViewStatus {
		private boolean isVisible;

		public CameraViewStatus(boolean isVisible) {
			this.isVisible = isVisible;
		}

		public boolean isVisible() {
			return isVisible;
		}

	}

	public static class SlipPage{

	}

	public static class VideoParamStatus {

	}

	public static class BrowsePhotoThumbnailMsg {
	}

	public static class TakePicPreMsg {
	}

	public static class ThumbnilsPicPreMsg {
	}

	public static class ToPhotoThumbnail {
	}

	public static class ThumbnilsPictakeMsg {

		private int fixedPosition;

		public ThumbnilsPictakeMsg(int fixedPosition) {
			this.fixedPosition = fixedPosition;
		}

		public int getFixedPosition() {
			return fixedPosition;
		}
	}

	public static class RePhotoGraph{
		private int fixedPosition;

		public int getFixedPosition() {
			return fixedPosition;
		}

		public void setFixedPosition(int fixedPosition) {
			this.fixedPosition = fixedPosition;
		}
	}

	public static class ScreenSnotPreMsg {
	}

	public static class ScreenSnotBrowseMsg {
	}

	public static class ScreenSnotThuPre {
	}

	public static class ScreenSnotSlipToThumbnail {
	}

	public static class AddPreFragment {
		private VideoFrameType videoFrameType;
		private int position;

		public AddPreFragment(VideoFrameType videoFrameType, int position) {
			this.videoFrameType = videoFrameType;
			this.position = position;
		}

		public VideoFrameType getVideoFrameType() {
			return videoFrameType;
		}

		public int getPosition() {
			return position;
		}

	}

	public static class LocalMaintainTakePictureFinished {
	}

	/**
	 * LOAD is 0 and UNLOAD is 1. loadType keeps whatever the constructor receives, so any other
	 * int passes through unchecked.
	 */
	public static class MaintainLoadMsg {
		public static final int UNLOAD = 1;
		public static final int LOAD = 0;

		private int loadType;

		public MaintainLoadMsg(int loadType) {
			this.loadType = loadType;
		}

		public int getLoadType() {
			return loadType;
		}

	}

	public static class MaintainActiityFinished {
	}

	public static class MaintainActiityCreated {
	}

	/**
	 * Has no constructor arguments, so progress reads 0 until setProgress runs.
	 */
	public static class UploadMaintainFileProgress {

		private int progress;

		public int getProgress() {
			return progress;
		}

		public void setProgress(int progress) {
			this.progress = progress;
		}

	}

	/**
	 * Starts with messageResId 0 and isSuccess false, so a result read before its setters run
	 * reports failure.
	 */
	public static class UploadMaintainFileResult {
		private int messageResId;
		private boolean isSuccess;

		public int getMessageResId() {
			return messageResId;
		}

		public void setMessageResId(int messageResId) {
			this.messageResId = messageResId;
		}

		public boolean isSuccess() {
			return isSuccess;
		}

		public void setSuccess(boolean success) {
			isSuccess = success;
		}
	}

	public static class MaintainCarNumberSetted {
		private String carNumber;

		public String getCarNumber() {
			return carNumber;
		}

		public void setCarNumber(String carNumber) {
			this.carNumber = carNumber;
		}
	}

	/**
	 * Mutable bag filled through setters. Each field is null or 0 until set, and nothing here
	 * keeps mFile, picturePath and pictureFullName consistent with each other.
	 */
	public static class MaintainUploadSinglePicture {
		private String pictureFullName;
		private String carNumber;
		private File mFile;
		private int fixedPosition;
		private String picturePath;

		public String getPictureFullName() {
			return pictureFullName;
		}

		public void setPictureFullName(String pictureFullName) {
			this.pictureFullName = pictureFullName;
		}

		public File getFile() {
			return mFile;
		}

		public void setFile(File file) {
			this.mFile = file;
		}

		public int getFixedPosition() {
			return fixedPosition;
		}

		public void setFixedPosition(int fixedPosition) {
			this.fixedPosition = fixedPosition;
		}

		public String getPicturePath() {
			return picturePath;
		}

		public void setPicturePath(String picturePath) {
			this.picturePath = picturePath;
		}

		public String getCarNumber() {
			return carNumber;
		}

		public void setCarNumber(String carNumber) {
			this.carNumber = carNumber;
		}
	}

	/**
	 * This class and the three after it share the same single-string shape; the class itself names
	 * the message kind, and message stays null until set.
	 */
	public static class BSDmessage {
		private String message;

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

	}

	public static class C27message {
		private String message;

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}

	public static class BusParkingmessage {
		private String message;

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}

	public static class ResolutionErrorMessage {
		private String message;

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}

	public static class SetParaSuccess {

	}

	public static class LoadWebFinished {
	}

	public static class HintIpSetted {


	}

	/**
	 * Public mutable fields with no constructor: create the instance, then assign isCheck (and
	 * channel in the slave variant).
	 */
	public static class MultiUpgradeCheckedChange {

		public boolean isCheck=false;

	}
	public static class MultiUpgradeVeyesDeviceChecked {

		public boolean isCheck=false;

	}

	public static class MultiUpgradeSlaveDeviceChecked {

		public  boolean isCheck=false;
		public  int channel=0;

	}

	public static class DriverRegistSuccess {

	}

	public static class PlayabckExportProgress {
		private int progress;
		private int errorCode;
		/**
		 * progress comes before errorCode here, the reverse of TaskEvent's constructor.
		 */
		public PlayabckExportProgress(int progress, int errorCode) {
			this.progress = progress;
			this.errorCode = errorCode;
		}

		public int getProgress() {
			return progress;
		}

		public int getErrorCode() {
			return errorCode;
		}
	}
	public static class ReceiveRemoteDeviceList
	{
		public List<RemoteDevice> mRemoteDeviceList;

		/**
		 * Stores the given list reference directly in a public field, which can also be reassigned
		 * later; the two receiver classes below work the same way.
		 */
		public ReceiveRemoteDeviceList(List<RemoteDevice> remoteDevices)
		{
			mRemoteDeviceList = remoteDevices;
		}
	}

	public static class ReceiveSatelliteInfoList
	{
		public List<SatelliteInfo> mSatelliteInfos;

		public ReceiveSatelliteInfoList(List<SatelliteInfo> satelliteInfos)
		{
			mSatelliteInfos = satelliteInfos;
		}
	}

	public static class ReceiveBlackboxDataList
	{
		public List<BlackBoxGpsFrame> mBlackBoxGpsFrames;

		public ReceiveBlackboxDataList(List<BlackBoxGpsFrame> blackBoxGpsFrameList)
		{
			mBlackBoxGpsFrames = blackBoxGpsFrameList;
		}
	}


}
