/*
 * Video state queries that ShowAdHelper.videoOperation uses to decide whether to post.
 */
package org.cocos2dx.lua;

public interface IQueryVideo {
    boolean checkVideoLoaded();

    boolean isVideoFinish();

    boolean isVideoLoaded();
}
