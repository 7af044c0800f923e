package com.seldetor.video.listener;

/**
 * Marks the owner of a VideoLayout's surfaces. The surfaces themselves announce their creation on
 * the EventBus (MessageEvent.ChannelMsgEvent, MessageEvent.SurfaceChangedEvent).
 */
public interface OnSurfaceListener {
}
