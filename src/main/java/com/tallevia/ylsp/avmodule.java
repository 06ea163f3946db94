/*
 * Wraps the native "av" library. It sets up one RTP session to a server, pushes the local user's
 * audio and video, and plays remote users in four slots: slots 1 to 3 and a primary slot held in
 * useridPri. Audio calls use payload type 97 and video calls use 99, and each play or stop pairs a
 * stream add or delete with a receiver add or delete for that payload. Slot ids are shared state:
 * setters and stopPlay rewrite them, the suspend, resume and audio methods read them, and
 * videodata uses them to choose the listener method for a frame. setServerAddr builds the session,
 * and onDestroy tears it down.
 */
package com.tallevia.ylsp;

import android.content.Context;
import android.text.TextUtils;

import com.tallevia.ylsp.listener.OnMediaCodecTransListener;
import com.zyt.resources.util.LogUtils;

/**
 * 音视频拉流类
 */
public class avmodule {

    /**
     * Slot ids, where 0 marks an empty slot: stopPlay skips it, and the start methods reject ids
     * of 0 or below.
     */
    private int userid1=0;
    private int userid2=0;
    private int userid3=0;
    private int useridPri=0;
    /**
     * Set once setServerAddr has built a session; onDestroy acts only while it is true, so repeat
     * calls do nothing.
     */
    private boolean isConn=false;
    /**
     * Set by stopAllVideo; resumeAllVideo acts only while it is true.
     */
    private boolean isAllVideoStop=false;
    private Context context;
    private OnMediaCodecTransListener onMediaCodecTransListener;

    /**
     * With a null listener, videodata and audiodata drop every frame.
     */
    public void setOnMediaCodecTransListener(OnMediaCodecTransListener onMediaCodecTransListener) {
        this.onMediaCodecTransListener = onMediaCodecTransListener;
    }

    public native void SetMediaRTPparam(int type, int clockrate, int payload_type);
    public native void SetServerAddr(long server_addr,int server_port,int src_port4);
    public native void SetServerAddr2(String server_addr,int server_port,int src_port4);
    public native void OnVideoFrameArrive(int userid,int width, int height, int nFormat, byte [] data);
    public native void OnAudioFrameArrive(int userid,byte [] data);
    public native int  init();
    public native int  destroy();

    // CSession RTP
    public native void SetRTPSenderCastMode(int user_id,int payload_type,int cast_mode);
    public native void SetRTPSenderTestlostMode(int user_id,int payload_type,int mode);
    public native void CreateRTPSession(int port);
    public native void StartRTPSession();
    public native void StopRTPSession();
    public native void DestroyRTPSession();
    public native void SetRTPRecverARQMode(int user_id,int payload_type,int mode);
    public native void AddRTPSender(int error_correction,int user_id,int payload_type,int timestamp_resolution,int frame_size,int bit_rate,int frame_rate,int iframe_time);
    public native void AddVideoStream(int user_id,int code_id,int refresh_mode);
    public native void AddAudioStream(int user_id,int code_id);
    public native void DelVideoStream(int user_id);
    public native void DelAudioStream(int user_id);
    public native void DelRTPRecver(int user_id,int payload_type);
    public native void DelRTPSender(int user_id,int payload_type);
    public native void IsRTPRecver(int user_id,int payload_type);
    public native void IsAudioMuters(int user_id);
    public native void AddRTPRecver(int error_correction,int user_id,int payload_type,int buffer_size);
    public native void UnSubscribeAllRecver();
    public native void ResetRTPRecverJitterTime(int buffer_size);
    public native void ResetRTPSender(int user_id, int payload_type,int buffer_size);
    public native void ResetRTPRecver(int user_id,int payload_type);

    static {
        // Runs when the class loads, so the library is present before any native method here is
        // called.
        System.loadLibrary("av");
    }

    /**
     * 设置服务器地址
     * @param addr
     * @param port
     * @param sampleRate
     */
    public void setServerAddr(String addr,int port,int sampleRate) {
        // An empty address, or a port or sample rate that is not positive, returns at once,
        // leaving any current session as it is.
        if(TextUtils.isEmpty(addr)|| port<=0|| sampleRate<=0){
            return;
        }
        // Tears down any existing session first, so a second call reconnects instead of opening a
        // second session.
        onDestroy();

        LogUtils.i("zyt","setServerAddr"+addr+":"+port);
        init();
        CreateRTPSession(19158);
        SetServerAddr2(addr,port,1);
        StartRTPSession();
        // sampleRate goes in as the clockrate argument for both the audio (97) and video (99)
        // parameters, after the session has been started.
        SetMediaRTPparam(1,sampleRate,97);
        SetMediaRTPparam(2,sampleRate,99);

        isConn=true;
    }

    /**
     * 初始化推流
     * @param userid
     */
    public void initPush(int userid){

        //**************************** 音频部分初始化推流 ***********************************************
        AddRTPSender(0, userid, 97, 10, 1, 7, 5, 2);
        // By the native parameter names, the audio sender above gets error_correction 0,
        // timestamp_resolution 10, frame_size 1, bit_rate 7, frame_rate 5 and iframe_time 2. It is
        // then reset with buffer_size 1.
        ResetRTPSender(userid, 97, 1);

        //*************************** 视频部分初始化推流 ************************************************
        AddRTPSender(0, userid, 99, 10, 1, 13, 10, 2);
        // The video sender follows the same pattern and differs only in bit_rate 13 and frame_rate
        // 10.
        ResetRTPSender(userid, 99, 1);
    }

    /**
     * 结束推流音频流
     * @param userid
     */
    public void stopPushAudio(int userid){
        DelRTPSender(userid, 97);
    }

    /**
     * 结束推流视频流
     * @param userid
     */
    public void stopPushVideo(int userid){
        DelRTPSender(userid, 99);
    }

    /**
     * 结束推流音视频流
     * @param userid
     */
    public void stopPush(int userid){
        // The audio sender is removed before the video one; both are keyed by userid and payload
        // type.
        stopPushAudio(userid);
        stopPushVideo(userid);
    }

    /**
     * 设置位置1音视频userid
     * @param userid
     */
    public void setUserid1(int userid){
        LogUtils.i("zyt","setUserid1:"+this.userid1+" "+userid);
        // Passing the same id leaves playback untouched. A new id first stops the old user's video
        // through stopPlay(1,false), which also zeroes userid1, and then stores the new id. The
        // old user's audio is left as it was. Example: going from 5 to 7 removes the video stream
        // and 99 receiver of 5, then userid1 becomes 7.
        if(this.userid1!=userid){
            stopPlay(1,false);
        }
        this.userid1 = userid;

    }

    /**
     * 设置位置2音视频userid
     * @param userid
     */
    public void setUserid2(int userid){
        if(this.userid2!=userid){
            stopPlay(2,false);
        }
        this.userid2 = userid;

    }

    /**
     * 设置位置3音视频userid
     * @param userid
     */
    public void setUserid3(int userid){
        if(this.userid3!=userid){
            stopPlay(3,false);
        }
        this.userid3 = userid;
    }

    /**
     * 设置位置4音视频userid
     * @param userid
     */
    public void setUseridPri(int userid){
        if(this.useridPri!=userid){
            // Slot 4 is the primary slot in stopPlay's numbering.
            stopPlay(4,false);
        }
        this.useridPri = userid;

    }

    /**
     * 暂停播放当前槽位视频
     * @param slot 要暂停视频的槽位
     */
    public void suspendOnePlay(int slot){
        // Removes video only and keeps the slot id, so startVideo can restart it. Any slot other
        // than 1, 2 or 3 means the primary slot.
        if(slot == 1 ){
            DelVideoStream(userid1);
            DelRTPRecver(userid1,99);
        }else if(slot == 2){
            DelVideoStream(userid2);
            DelRTPRecver(userid2,99);
        }else if(slot == 3){
            DelVideoStream(userid3);
            DelRTPRecver(userid3,99);
        }else {
            DelVideoStream(useridPri);
            DelRTPRecver(useridPri,99);
        }
    }

    /**
     * 暂停其他槽位播放
     * @param slot 除当前槽位以外 暂停播放其他槽位
     */
    public void suspendPlay(int slot){
        // The else branch also catches any value outside 1 to 3: it treats the value as the
        // primary slot and removes the other three.
        if(slot == 1 ){
            DelVideoStream(userid2);
            DelRTPRecver(userid2,99);
            DelVideoStream(userid3);
            DelRTPRecver(userid3,99);
            DelVideoStream(useridPri);
            DelRTPRecver(useridPri,99);
        }else if(slot == 2){
            DelVideoStream(userid1);
            DelRTPRecver(userid1,99);
            DelVideoStream(userid3);
            DelRTPRecver(userid3,99);
            DelVideoStream(useridPri);
            DelRTPRecver(useridPri,99);
        }else if(slot == 3){
            DelVideoStream(userid1);
            DelRTPRecver(userid1,99);
            DelVideoStream(userid2);
            DelRTPRecver(userid2,99);
            DelVideoStream(useridPri);
            DelRTPRecver(useridPri,99);
        }else {
            DelVideoStream(userid1);
            DelRTPRecver(userid1,99);
            DelVideoStream(userid2);
            DelRTPRecver(userid2,99);
            DelVideoStream(userid3);
            DelRTPRecver(userid3,99);
        }
    }

    /**
     *恢复暂停播放
     * @param slot 除当前槽位以外  恢复播放其他视频
     */
    public void resumePlay(int slot){
        // Only slot values 1 to 4 act here; any other value changes nothing. Empty slots are
        // skipped because startVideo ignores ids of 0.
        if(slot == 1 ){
            startVideo(userid2);
            startVideo(userid3);
            startVideo(useridPri);
        }else if(slot == 2){
            startVideo(userid1);
            startVideo(userid3);
            startVideo(useridPri);
        }else if(slot == 3){
            startVideo(userid1);
            startVideo(userid2);
            startVideo(useridPri);
        }else if(slot==4){
            startVideo(userid1);
            startVideo(userid2);
            startVideo(userid3);
        }
    }

    /**
     * 停止播放userid 音频
     * @param userid
     */
    public void stopAudio(int userid){
        // Ids of 0 or below are ignored, so this can be called for empty slots.
        if(userid<=0)return;
        LogUtils.i("zyt","stopAudio"+userid);
        DelAudioStream(userid);
        DelRTPRecver(userid, 97);
    }

    /**
     * 停止播放所有发音者音频
     */
    public void stopAllPubAudio(){
        // Covers slots 1 to 3 only; the primary slot's audio keeps playing.
        DelAudioStream(userid1);
        DelRTPRecver(userid1, 97);
        DelAudioStream(userid2);
        DelRTPRecver(userid2, 97);
        DelAudioStream(userid3);
        DelRTPRecver(userid3, 97);
    }

    /**
     * 关闭所有视频播放
     */
    public void stopAllVideo(){
        // Slot ids are kept so resumeAllVideo can restart the same users.
        DelVideoStream(userid1);
        DelRTPRecver(userid1, 99);
        DelVideoStream(userid2);
        DelRTPRecver(userid2, 99);
        DelVideoStream(userid3);
        DelRTPRecver(userid3, 99);
        DelVideoStream(useridPri);
        DelRTPRecver(useridPri, 99);
        // Marks that resumeAllVideo has something to restart.
        isAllVideoStop=true;
    }

    /**
     * 恢复所有视频播放
     */
    public void resumeAllVideo(){
        // Without a prior stopAllVideo this does nothing, so repeated calls do not add the video
        // streams again.
        if(!isAllVideoStop){
            return;
        }
        startVideo(userid1);
        startVideo(userid2);
        startVideo(userid3);
        startVideo(useridPri);
        isAllVideoStop=false;
    }

    /**
     * 播放userid 音频
     * @param userid 播放ID
     */
    public void startAudio(int userid){
        if(userid<=0)return;
        LogUtils.i("zyt","startAudio"+userid);
        // The new audio is added before the other slots' audio is stopped.
        AddAudioStream(userid, 1);
        AddRTPRecver(0, userid, 97, 1000);

        // Keeps one slot's audio at a time. With slots holding 3, 4, 6 and 9, startAudio(4) adds 4
        // and then stops 3, 6 and 9. An id that is in no slot plays alongside whatever is already
        // playing.
        if (userid == userid1) {
            stopAudio(userid2);
            stopAudio(userid3);
            stopAudio(useridPri);
        } else if (userid == userid2) {
            stopAudio(userid1);
            stopAudio(userid3);
            stopAudio(useridPri);
        } else if (userid == userid3) {
            stopAudio(userid1);
            stopAudio(userid2);
            stopAudio(useridPri);
        } else if (userid == useridPri) {
            stopAudio(userid1);
            stopAudio(userid2);
            stopAudio(userid3);
        }
    }

    /**
     * 停止播放 视频
     * @param userid 视频播放ID
     */
    public void stopVideo(int userid){
        if(userid<=0)return;
        LogUtils.i("zyt","stopVideo"+userid);
        DelVideoStream(userid);
        DelRTPRecver(userid, 99);
    }

    /**
     * 播放视频
     * @param userid 播放ID
     */
    public void startVideo(int userid){
        if(userid<=0)return;
        LogUtils.i("zyt","startVideo"+userid);
        AddVideoStream(userid, 1, 1);
        // Unlike startPlay, this sets no ARQ mode on the receiver; the buffer size is 1000, as for
        // every receiver here.
        AddRTPRecver(0, userid, 99, 1000);
    }

    /**
     * 播放音视频
     * @param userid 播放ID
     */
    public void startPlay(int userid) {
        if(userid<=0 )return;
        LogUtils.i("zyt","startPlay"+userid);
        AddVideoStream(userid, 1, 1);
        AddAudioStream(userid, 1);

        //*************************** 音频部分初始化播放 ************************************************
        AddRTPRecver(0, userid, 97, 1000);
        // ARQ mode 1 is set on the audio receiver and on the video receiver, each right after it
        // is added.
        SetRTPRecverARQMode(userid, 97, 1);

        //*************************** 视频部分初始化播放 ************************************************
        AddRTPRecver(0, userid, 99, 1000);
        SetRTPRecverARQMode(userid, 99, 1);
    }

    /**
     * 停止某一位置音视频播放
     * @param slot 位置 1，2，3，4->主讲位
     */
    public void stopPlay(int slot){
        // A full stop: it removes audio as well as video.
        stopPlay(slot,true);
    }

    public void stopPlay(int slot, boolean istop) {
        // Slot 1, 2 or 3 picks its own id; any other value picks useridPri.
        int userid=slot==1?userid1:slot==2?userid2:slot==3?userid3:useridPri;
        if(userid==0)return;
        // With istop false, only video is removed and the slot's audio stays, as the id setters
        // need.
        if(istop){
            DelAudioStream(slot==1?userid1:slot==2?userid2:slot==3?userid3:useridPri);
            DelRTPRecver(slot==1?userid1:slot==2?userid2:slot==3?userid3:useridPri,97);
        }
        DelVideoStream(slot==1?userid1:slot==2?userid2:slot==3?userid3:useridPri);
        DelRTPRecver(slot==1?userid1:slot==2?userid2:slot==3?userid3:useridPri,99);
        // The id is cleared after the streams are gone, so the slot reads as empty afterwards.
        if(slot==1){
            userid1=0;
        }else if(slot==2){
            userid2=0;
        }else if(slot==3){
            userid3=0;
        }else if(slot==4){
            useridPri=0;
        }
    }

    /**
     * 销毁连接
     */
    public void onDestroy() {
        // Stops slots 1 to 3 with their audio, which zeroes their ids. It then stops and destroys
        // the RTP session, and finally the native module, in that order.
        if(isConn) {
            LogUtils.i("zyt", "destroyRTPSession");
            stopPlay(1);
            stopPlay(2);
            stopPlay(3);
            StopRTPSession();
            DestroyRTPSession();
            destroy();
            isConn=false;
        }
    }

    /**
     * 视频数据回调
     * @param userid 图像ID
     * @param width   图像宽
     * @param height   图像高
     * @param nFormat 格式
     * @param data 图像数据
     */
    public void videodata(int userid,int width,int height, int nFormat,byte[] data)
    {
        if(onMediaCodecTransListener!=null){
            // Slots are checked in the order 1, 2, 3, primary, and the first match wins. A frame
            // from an id that is in no slot is dropped.
            if (userid==userid1) {
                onMediaCodecTransListener.onMainVideoTrans(userid,data);
            }else if (userid==userid2) {
                onMediaCodecTransListener.onSecondVideoTrans(userid,data);
            }else if (userid==userid3) {
                onMediaCodecTransListener.onThirdVideoTrans(userid,data);
            }else if (userid==useridPri) {
                onMediaCodecTransListener.onPriVideoTrans(userid,data);
            }
        }

    }

    /**
     * 音频数据解码
     * @param userid
     * @param nSize
     * @param data
     */
    public void audiodata(int userid, int nSize, byte[] data) {
        if(onMediaCodecTransListener!=null){
            // Audio is not filtered by slot: every frame goes to the listener with its user id.
            onMediaCodecTransListener.onAudioTrans(userid,data);
        }
    }
}
