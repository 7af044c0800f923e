package com.seldetor.video.view;

/**
 * Marks the views drawn over one video channel (IconView).
 */
public interface IBaseView {
}
