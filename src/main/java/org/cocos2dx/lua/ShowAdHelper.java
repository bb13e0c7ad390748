/*
 * A static bridge that turns calls into Handler messages. Each message carries an integer "msgid"
 * in its data Bundle, so the handler passed to init does the work on its own thread. init must run
 * before any other method, because each method dereferences mHandler or mQueryVideo.
 * videoOperation filters its op through IQueryVideo and may rewrite it before posting msgid 4.
 */
package org.cocos2dx.lua;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class ShowAdHelper {
    private static Handler mHandler;
    private static IQueryVideo mQueryVideo;

    public static void init(Handler handler, IQueryVideo queryVideo) {
        mHandler = handler;
        mQueryVideo = queryVideo;
    }

    public static void encourageApp() {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("msgid", 3);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    public static void setFullScreen(int mask) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("msgid", 5);
        // The mask travels under the key "type" alongside msgid 5.
        data.putInt("type", mask);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    /**
     * Op 1 posts only when checkVideoLoaded is false, and op 2 always posts. Ops 3 and 4 only call
     * the query and post nothing. Op 5 posts as op 1 when no video is loaded, and any other op is
     * ignored. For example, op 5 with nothing loaded sends msgid 4 with op 1.
     */
    public static void videoOperation(int op) {
        switch (op) {
            case 1:
                if (!mQueryVideo.checkVideoLoaded())
                    break;
                return;
            case 2:
                break;
            case 3://检测是否加载
                mQueryVideo.checkVideoLoaded();
                return;
            case 4://判断是否播放完成
                mQueryVideo.isVideoFinish();
                return;
            case 5:
                if (mQueryVideo.isVideoLoaded())
                    return;
                op = 1;
                break;
            default:
                return;
        }
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("msgid", 4);
        data.putInt("op", op);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    public static void showMyAd() {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("msgid", 1);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    public static void showMyBanner(String info, String x) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("msgid", 2);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    public static void hideMyBanner(String info, String x) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("msgid", 6);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    public static void getFacebookSLMY() {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("msgid", 7);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }
}
