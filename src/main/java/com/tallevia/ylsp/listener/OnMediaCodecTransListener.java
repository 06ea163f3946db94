package com.tallevia.ylsp.listener;

/**
 * Frames that avmodule's native library hands back (videodata/audiodata), routed by slot. Called
 * on native threads.
 */
public interface OnMediaCodecTransListener {
    void onMainVideoTrans(int userid, byte[] data);

    void onSecondVideoTrans(int userid, byte[] data);

    void onThirdVideoTrans(int userid, byte[] data);

    void onPriVideoTrans(int userid, byte[] data);

    void onAudioTrans(int userid, byte[] data);
}
