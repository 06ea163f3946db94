/*
 * Joins a live room over a TCP socket, keeps the session alive with a heartbeat, sends room
 * actions as binary packets, and turns server replies into listener callbacks, toasts and updates
 * to the shared user bean. setData must run before connect or reConn, because both read the
 * parallel address lists it splits. connect starts one thread per address, and the first socket to
 * connect sends the room login and starts the receive loop. The receive loop reads length-prefixed
 * packets and handleResponse switches on the header command. A read failure goes through close,
 * which tears everything down and, while the app is in front, starts reConnectRun to cycle through
 * the addresses with a growing delay. Chat and horn text is packed into nested tag records by
 * writeMsgData and its helpers, and readHornData walks the same layout back into a string.
 */
package com.tallevia.ylsp.socket;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.activity.MainActivity;
import com.tallevia.ylsp.bean.BaseConfigBean;
import com.tallevia.ylsp.bean.BaseEventsBean;
import com.tallevia.ylsp.bean.ChatBean;
import com.tallevia.ylsp.bean.ErrorMsgBean;
import com.tallevia.ylsp.bean.GiftBean;
import com.tallevia.ylsp.bean.GiftListBean;
import com.tallevia.ylsp.bean.JoinRoomBean;
import com.tallevia.ylsp.bean.LevelInfoListBean;
import com.tallevia.ylsp.bean.LuckyGiftWinBean;
import com.tallevia.ylsp.bean.MyPackageBean;
import com.tallevia.ylsp.bean.OTOMicResponseBean;
import com.tallevia.ylsp.bean.OnMicRadioBean;
import com.tallevia.ylsp.bean.OnQuitRoomBean;
import com.tallevia.ylsp.bean.OnSwitchRoomStatusBean;
import com.tallevia.ylsp.bean.OnUnionMicDownBean;
import com.tallevia.ylsp.bean.OnVideoChangeResponseBean;
import com.tallevia.ylsp.bean.RoomBaseBean;
import com.tallevia.ylsp.bean.RoomConfigBean;
import com.tallevia.ylsp.bean.RoomGiftBean;
import com.tallevia.ylsp.bean.RoomUserBean;
import com.tallevia.ylsp.bean.RunWayGiftBean;
import com.tallevia.ylsp.bean.ShuaLiangBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.utils.BaseConfigUtil;
import com.tallevia.ylsp.utils.CacheUtil;
import com.tallevia.ylsp.utils.UpdateUtil;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.zyt.resources.BaseApplication;
import com.zyt.resources.UncaughtExceptionHandlerImpl;
import com.zyt.resources.util.JsonUtils;
import com.zyt.resources.util.LogUtils;
import com.zyt.resources.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Client for one live room over a TCP socket. Each send method builds its packet on the calling
 * thread in the shared msgHeader and writeDataBuffer, one packet at a time (the send methods are
 * synchronized), then writes it from a new thread. A single receive thread parses replies into a
 * header of its own and dispatches them to onRoomResponseListener.
 */
public class RoomSocketUtil {
    /**
     * Parallel lists split from the comma-separated strings given to setData. Entry x of ipArrs is
     * dialled with entry x of portArrs, so the port list needs at least as many entries as the IP
     * list. Only the IP entries are trimmed before use.
     */
    private String[] ipArrs, portArrs;
    private Socket socket;
    private DataInputStream inputStream;
    private DataOutputStream outputStream;
    /**
     * Header for outgoing packets only. Each synchronized send method calls init with its command
     * and body length, then setHeadParams fills in the user fields and writes the header into
     * writeDataBuffer ahead of the body.
     */
    private MsgHeader msgHeader;
    private WriteDataBuffer writeDataBuffer;
    /**
     * timer is taken from the header of the user's own join or rejoin reply and copied into every
     * later outgoing header; it stays 0 until that reply arrives. hidden is the liveCreateFlag
     * from setData and is sent in the login and rejoin packets.
     */
    private int timer = 0, roomId, hidden;
    /**
     * Both are replaced by sendHeartBeat, and both are cancelled and nulled by close and by the
     * 5099 reply.
     */
    private HeartBeatTimerTask heartbeatTimerTask;
    private Timer heartbeatTimer;
    /**
     * Set by send5001 or setLogout. It makes sendRun report the user's own quit after a 5001
     * write, and it makes the receive loop close without reconnecting.
     */
    private boolean isLogout = false;
    private UserInfoBean userInfoBean;
    private Context context;
    /**
     * Within this class only close sets this, to true, when it starts a reconnection. Callers read
     * it and clear it through isReconnect and setReconnect.
     */
    private boolean isReconnect = false;
    private OnRoomResponseListener onRoomResponseListener;
    /**
     * Ids of users who have blocked private chat through action 8 of the 5034 reply. Each such
     * event toggles the acting user in or out of this list, and a 5002 quit removes them. send5015
     * refuses public and private chat to any id held here.
     */
    private List<Long> forbidChatUserIdList = new ArrayList<>();
    private MyHandler handler;
    private boolean isSocketConn = false;//socket是否有值，防止多次连接导致以前的socket无法再次被关闭释放
    /**
     * Delay in milliseconds before the next round once every address has failed. reConnectRun
     * doubles it after each such wait and resets it to 5000 on success. reConnCount counts
     * attempts since the last success and picks the address.
     */
    private long reConnTime = 5000;
    private int reConnCount = 0;
    /**
     * Password last passed to send5003, kept so that send5062 can repeat it when rejoining after a
     * reconnection.
     */
    private String roomPwd = "";

    /**
     * MyHandler is built without a Looper argument, so it binds to the Looper of the constructing
     * thread; the Handler constructor throws on a thread that has none. The user bean is the
     * application's shared instance, so balance, level and block changes made here are seen by the
     * rest of the app.
     */
    public RoomSocketUtil(Context context) {
        this.context = context;
        msgHeader = new MsgHeader();
        writeDataBuffer = new WriteDataBuffer();
        userInfoBean = JiuJiuLiveApplication.getInstance().getUserInfoBean();
        handler = new MyHandler(this);
    }

    public Socket getSocket() {
        return socket;
    }

    public boolean isReconnect() {
        return isReconnect;
    }

    public void setReconnect(boolean reconnect) {
        isReconnect = reconnect;
    }

    /**
     * Must run before connect or reConn. ip and port are comma-separated lists matched by
     * position, for example "a,b" with "80,81". liveCreateFlag becomes the hidden value sent when
     * joining.
     */
    public void setData(String ip, String port, int roomId, int liveCreateFlag) {
        ipArrs = ip.split(",");
        portArrs = port.split(",");
        this.roomId = roomId;
        this.hidden = liveCreateFlag;
    }

    public void setOnRoomResponseListener(OnRoomResponseListener onRoomResponseListener) {
        this.onRoomResponseListener = onRoomResponseListener;
    }


    /**
     * 断线重连
     */
    public void reConn() {
        // Runs reConnectRun on a new thread, because Socket.connect blocks for up to its 3000 ms
        // timeout.
        new ReconnectThread(this).start();
    }

    /**
     * 断线重连的连接方式，依次轮换服务器地址
     */
    private void reConnectRun() {
        // reConnCount is incremented before use, so attempts run through the addresses in order
        // starting with the first. With three addresses, counts 1, 2 and 3 give index 1, 2 and 0,
        // which pick ipArrs[0], ipArrs[1] and ipArrs[2]; count 4 starts again at ipArrs[0].
        String ip;
        String port;
        reConnCount++;
        int index = reConnCount % ipArrs.length;
        if (index == 0) {
            ip = ipArrs[ipArrs.length - 1].trim();
            port = portArrs[portArrs.length - 1];
        } else {
            ip = ipArrs[index - 1].trim();
            port = portArrs[index - 1];
        }
        LogUtils.i("zyt","roomReConn====="+ip+":"+port+"  reConnCount===="+reConnCount+"  reConnTime"+reConnTime);
        // close sets socket to null, so after a failed attempt a fresh Socket is made here. A
        // socket that is still set is reused as it is.
        if (socket == null) {
            socket = new Socket();
        }
        try {
            socket.connect(new InetSocketAddress(ip, Integer.parseInt(port)), 3000);
            LogUtils.i("zyt","onRoomReConnectionSuccess?"+socket.isConnected());
            if (socket == null) return;

            // On success both counters reset, the rejoin packet 5062 is sent with the saved
            // password in place of the first-time login 5003, and a new receive thread starts.
            if (socket.isConnected()) {
                reConnTime = 5000;
                reConnCount=0;
                send5062();
                recieve();
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.i("zyt", "room error:" + e);

            // Worked example with two addresses. Attempt 1 fails, and close(true) retries at once.
            // Attempt 2 fails with 2 % 2 == 0, so the retry waits 5000 ms and raises reConnTime to
            // 10000, and the next full round waits 10000 ms. The wait sits on handler, so the
            // removeCallbacksAndMessages call in close cancels it. Each retry reconnects only
            // while the app is in front.
            if (reConnCount % ipArrs.length == 0) {//所有地址都试过一轮后延迟重连，并加倍延迟
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reConnTime = reConnTime * 2;
                        close(true);
                    }
                }, reConnTime);
            } else {
                close(true);
            }
        }
    }

    /**
     * 连接
     */
    public void connect() {
        // Starts one thread per non-empty address at the same time. connectRun lets only the first
        // socket that connects become the room socket and closes the others. Blank IP entries are
        // skipped without parsing their port.
        for (int x = 0; x < ipArrs.length; x++) {
            if (!TextUtils.isEmpty(ipArrs[x].trim())) {
                new ConnectThread(this, ipArrs[x].trim(), Integer.parseInt(portArrs[x])).start();
            }
        }
    }

    /**
     * 房间链接
     */
    private void connectRun(String ip, int port) {
        LogUtils.i("zyt", "conn ip:" + ip + " port:" + port);
        // Each attempt uses a Socket of its own and installs it in the field only inside the
        // synchronized block, so two attempts that connect together cannot both become the room
        // socket.
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), 3000);
            synchronized (this) {
                // isSocketConn is set true here and is not cleared anywhere in this class, so once
                // one connect thread has won, later connectRun calls close their sockets.
                // Reconnection goes through reConnectRun instead.
                if (!isSocketConn && socket.isConnected()) {
                    isSocketConn = true;
                    this.socket = socket;
                    if (this.socket.isConnected()) {
                        // send5003 also synchronizes on this. Java monitors are reentrant, so the
                        // call runs here without blocking. The receive thread starts after the
                        // login packet's send thread has been started.
                        send5003("");
                        recieve();
                    } else {
                        ToastUtils.showShort(context,"房间连接异常,请稍后重试");
                        send5001();
                    }
                } else {
                    socket.close();
                    socket = null;
                }
            }
        } catch (IOException e) {
            // A failed or timed-out attempt only closes its own socket and does not retry. If
            // every address fails, the room stays unconnected until reConn is called.
            e.printStackTrace();
            try {
                socket.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * 发送数据
     */
    public void send(byte[] bytes, int cmd) {
        // The caller has already built the packet bytes under the lock, so this thread only writes
        // them and never touches msgHeader or writeDataBuffer.
        new SendThread(this, bytes, cmd).start();
    }

    /**
     * 发出数据
     */
    private void sendRun(byte[] bytes, int cmd) {
        UncaughtExceptionHandlerImpl.getInstance().setSendcmd(cmd);
        try {
            // If the socket is missing, not connected or shut down for output, the packet is
            // dropped without notice. The 5001 quit callback below still runs in that case.
            if (socket != null && socket.isConnected() && !socket.isOutputShutdown()) {
                // A local copy: close() on another thread may null the field mid-write.
                DataOutputStream out = outputStream;
                if (out == null) {
                    // The stream is created lazily from the current socket and cached. close nulls
                    // it, so after a reconnection the next write wraps the new socket's stream.
                    out = outputStream = new DataOutputStream(socket.getOutputStream());
                }
                out.write(bytes);
                out.flush();
                LogUtils.i("zyt", "房间发出包:" + cmd + " 长度:" + bytes.length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs after the write attempt whether or not the write succeeded, so leaving a room
        // reports the user's own quit even when the socket is already gone. The listener is called
        // on this send thread.
        if (isLogout && cmd == 5001) {
            if (onRoomResponseListener != null) {
                OnQuitRoomBean quitRoomBean = new OnQuitRoomBean(userInfoBean.getUserid());
                onRoomResponseListener.onQuitRoom(quitRoomBean);
            }
        }
    }

    public void recieve() {
        new RecieveThread(this).start();
    }

    private void recieveRun() {
        // The socket state is checked once before the loop and again at the top of each pass,
        // because close on another thread may null socket between packets.
        boolean isAlive = socket != null && socket.isConnected() && !socket.isInputShutdown();
        while (isAlive) {
            //------------接收返回值------------
            if (socket == null || !socket.isConnected() || socket.isInputShutdown()) break;
            byte[] headBuffer = new byte[4];
            try {
                // The input stream is created lazily and cached, as the output stream is. close
                // nulls it, so a loop started after a reconnection reads from the new socket.
                if (inputStream == null && socket != null) {
                    inputStream = new DataInputStream(socket.getInputStream());
                }
                if (inputStream != null) {
                    // readFully blocks until all four length bytes arrive. It throws EOFException
                    // if the peer closes first, which ends the loop through the catch below.
                    inputStream.readFully(headBuffer);
                }
                // 转发过的值从低位到高位
                int headBufferInt = Util.reverse(Util.byte2Int(headBuffer));
                // The length prefix counts its own 4 bytes, so 4 is subtracted to get the body
                // size: a prefix of 120 leaves a 116-byte body. A result of 0 or less reads no
                // body, and the loop goes on to the next prefix.
                headBufferInt = headBufferInt - 4;

                if (headBufferInt > 0) {
                    if (inputStream == null && socket != null) {
                        inputStream = new DataInputStream(socket.getInputStream());
                    }
                    if (inputStream != null) {
                        // readBody either returns the full body length or throws, so
                        // handleResponse only ever sees a complete packet.
                        byte[] bodyBuffer = readBody(inputStream, headBufferInt);

                        // The body starts with the packet header. ReadDataBuffer parses it into
                        // the reply's own MsgHeader before the switch reads the command.
                        handleResponse(bodyBuffer);
                    }
                }
            } catch (IOException e) {
                // Only IOException is caught here. It clears isAlive, and the finally block then
                // closes the connection, asking for a reconnection unless a logout is under way.
                // The finally block runs on every pass but acts only once isAlive is false.
                e.printStackTrace();
                isAlive = false;
                LogUtils.i("zyt", "recieve room error:" + e);
            } finally {
                if (!isAlive) {
                    if (!isLogout) {
                        close(true);
                    } else {
                        close(false);
                    }
                }
            }
        }
    }

    /**
     * 按实际到达的数据分段读取包体
     */
    private byte[] readBody(DataInputStream in, int length) throws IOException {
        // read may return fewer bytes than asked for, so the loop keeps reading until length bytes
        // are in. For a 20000-byte body, each read asks for at most 8192, then 8192, then whatever
        // is left. The output buffer starts at no more than 8192 bytes, so a large declared length
        // grows it only as data actually arrives. A -1 from read means the stream ended early and
        // becomes an EOFException.
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunk.length));
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * 每30秒发送心跳包
     */
    private synchronized void sendHeartBeat() {
        // Builds the 12-byte body once: the user id in 8 bytes and the room id in 4. The Timer
        // then sends these same bytes at once and every 30000 ms after that. Because the header is
        // built here, a later change to timer reaches the heartbeat only when it is rebuilt, which
        // the 5099 reply does.
        long userid = userInfoBean.getUserid();
        msgHeader.init(5044, 12);
        setHeadParams();
        writeDataBuffer.writeLong(userid);
        writeDataBuffer.writeInt(roomId);
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        heartbeatTimer = new Timer();
        heartbeatTimerTask = new HeartBeatTimerTask(this, bytes);
        heartbeatTimer.schedule(heartbeatTimerTask, 0, 30000);
    }

    /**
     * 退出房间
     */
    public synchronized void send5001() {
        // isLogout is set before the packet is built so that sendRun reports the quit after the
        // write, and so that a later read failure closes without reconnecting. The body is 19
        // bytes: room id 4, user id 8, login type 2, a 1-byte field and a zero int of 4.
        isLogout = true;
        msgHeader.init(5001, 19);
        setHeadParams();
        writeDataBuffer.writeInt(roomId);
        writeDataBuffer.writeLong(userInfoBean.getUserid());
        writeDataBuffer.writeShort(userInfoBean.getLoginType());
        writeDataBuffer.writeChar(Util.getByte(" ", 1));
        writeDataBuffer.writeInt(0);
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5001);
    }

    /**
     * 暂时不用
     */
    private synchronized void send5100() {
        // Header-only packet: init gets a body length of 0, and nothing is written after
        // setHeadParams.
        msgHeader.init(5100, 0);
        setHeadParams();
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5100);
    }

    /**
     * 登录进入房间
     */
    public synchronized void send5003(String pwd) {
        // The password is saved before the packet is built so that send5062 can repeat it on
        // rejoin. The field sizes add up to the 119 given to init: 4 + 4 + 8 + 2 + 4 + 32 + 33 +
        // 32.
        this.roomPwd = pwd;
        int isRun = 1;
        long userid = userInfoBean.getUserid();
        byte[] chatPwd = new byte[32];
        String loginGuid = CacheUtil.getUUID();
        msgHeader.init(5003, 119);
        setHeadParams();
        writeDataBuffer.writeInt(roomId);
        writeDataBuffer.writeInt(isRun);
        writeDataBuffer.writeLong(userid);
        writeDataBuffer.writeShort(userInfoBean.getLoginType());
        writeDataBuffer.writeInt(hidden);
        writeDataBuffer.writeChar(chatPwd);
        writeDataBuffer.writeChar(Util.getByte(pwd, 33));
        writeDataBuffer.writeChar(Util.getByte(loginGuid, 32));
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5003);
    }

    /**
     * 房间重连
     */
    private synchronized void send5062() {
        // Same 119-byte layout as send5003, but with command 5062 and the saved roomPwd instead of
        // an argument. reConnectRun sends it after every successful reconnection.
        int isRun = 1;
        long userid = userInfoBean.getUserid();
        byte[] chatPwd = new byte[32];
        String loginGuid = CacheUtil.getUUID();
        msgHeader.init(5062, 119);
        setHeadParams();
        writeDataBuffer.writeInt(roomId);
        writeDataBuffer.writeInt(isRun);
        writeDataBuffer.writeLong(userid);
        writeDataBuffer.writeShort(userInfoBean.getLoginType());
        writeDataBuffer.writeInt(hidden);
        writeDataBuffer.writeChar(chatPwd);
        writeDataBuffer.writeChar(Util.getByte(roomPwd, 33));
        writeDataBuffer.writeChar(Util.getByte(loginGuid, 32));
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5062);
    }

    /**
     * 赠送礼物
     */
    public synchronized void send5017(GiftBean giftBean, int realSend, int useTicketCounts) {
        // The fields add up to the 101 given to init: room 4, sender 8, receiver 8, gift id 4,
        // count 4, a zero int 4, realSend as one byte, ticket count 4, and the message as a
        // 64-byte GBK field.
        long userid = userInfoBean.getUserid();
        long recieveId = giftBean.getRecieveId();
        int giftId = giftBean.getGiftId();
        int giftNum = giftBean.getGiftNum();
        String giftMessage = giftBean.getMessage();
        msgHeader.init(5017, 101);
        setHeadParams();
        writeDataBuffer.writeInt(roomId);
        writeDataBuffer.writeLong(userid);
        writeDataBuffer.writeLong(recieveId);
        writeDataBuffer.writeInt(giftId);
        writeDataBuffer.writeInt(giftNum);
        writeDataBuffer.writeInt(0);
        writeDataBuffer.writeByte(realSend);
        writeDataBuffer.writeInt(useTicketCounts);
        writeDataBuffer.writeChar(Util.getGBKByte(giftMessage, 64));
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5017);
    }

    /**
     * 免费礼物3代
     */
    public synchronized void send5084(GiftBean giftBean, int realSend, int useTicketCounts, String guid) {
        // The 1053-byte body is 4 + 8 + 4 + 4 + 4 + 4 + 1 + 1024, with guid in a 1024-byte GBK
        // field. The total is price times count times useTicketCounts, computed in int: price 10,
        // count 3 and 2 tickets give 60.
        long userid = userInfoBean.getUserid();
        int giftId = giftBean.getGiftId();
        int giftNum = giftBean.getGiftNum();
        int giftPrice = giftBean.getGiftPrice();
        msgHeader.init(5084, 1053);

        setHeadParams();
        writeDataBuffer.writeInt(roomId);
        writeDataBuffer.writeLong(userid);
        writeDataBuffer.writeInt(giftId);
        writeDataBuffer.writeInt(giftNum);
        writeDataBuffer.writeInt(giftPrice * giftNum * useTicketCounts);
        writeDataBuffer.writeInt(giftPrice);
        writeDataBuffer.writeByte(realSend);
        writeDataBuffer.writeChar(Util.getGBKByte(guid, 1024));
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5084);
    }

    /**
     * 发送聊天消息
     */
    public synchronized void send5015(long destId, int cType, String text) {
        // The text goes through BaseConfigUtil.checkWord2 first, so every later length check and
        // the packet itself use the returned text. context must be a LivePlay2Activity, because
        // the cast below reads its RoomBaseBean. Each rejected case returns before anything is
        // sent, most of them with a toast.
        text = BaseConfigUtil.checkWord2(text);
        RoomBaseBean roomBaseBean = ((LivePlay2Activity) context).getRoomBaseBean();
        // While the sender is hidden, public chat (cType 0) and temporary notices (cType 2) are
        // refused, as the toast text says.
        if (cType == 0 || cType == 2) {
            if (roomBaseBean.getHidden() != 0) {
                Toast.makeText(context, "隐身不能发送" + (cType == 0 ? "公聊消息" : "临时公告"), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A getForbidPubMsg() value of 0 means public chat is closed in this room.
        if (cType == 0 && roomBaseBean.getForbidPubMsg() == 0) {
            Toast.makeText(context, "该房间禁止公聊", Toast.LENGTH_SHORT).show();
            return;
        }
        // A destId above 0 names a receiver, who must still be in the room's user list. If that
        // user is hidden (roomstatus not 0), public chat to them is refused. Private chat (cType
        // 1) is refused too, unless the sender's level is 430.
        if (destId > 0) {
            RoomUserViewModel roomUserBean = roomBaseBean.getUserInfoById(destId);
            if (roomUserBean == null) {
                Toast.makeText(context, "该用户已经退出房间,不能发送消息", Toast.LENGTH_LONG).show();
                return;
            } else if (roomUserBean.getRoomstatus() != 0) {
                if (cType == 0) {
                    Toast.makeText(context, "对方隐身不能接受公聊消息", Toast.LENGTH_SHORT).show();
                    return;
                } else if (cType == 1) {
                    if (userInfoBean.getLevel() == 430) {

                    } else {
                        Toast.makeText(context, "对方隐身不能向他发送消息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        // The sender must be in the room's user list. If not, the method returns without a toast.
        RoomUserViewModel selfUser = roomBaseBean.getUserInfoById(userInfoBean.getUserid());
        if (selfUser == null) return;
        if (cType == 0 || cType == 1) {
            if (selfUser.getNforbbidchat() == 1) {
                Toast.makeText(context, "您已被禁止本房间聊天", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (cType == 2) {
            // Temporary notices need one of the listed room levels; any other level gets the
            // toast.
            if (selfUser.getRoomlevel() == 2100 || selfUser.getRoomlevel() == 2200 || selfUser.getRoomlevel() == 2300 || selfUser.getRoomlevel() == 2400 || selfUser.getRoomlevel() == 2500
                    || selfUser.getRoomlevel() == 2600 || selfUser.getRoomlevel() == 2700 || selfUser.getRoomlevel() == 2800) {

            } else {
                Toast.makeText(context, "临时公告需要正管权限(快来加入吧)", Toast.LENGTH_SHORT).show();
                return;
            }


        }
        if (cType == 0 || cType == 1) {
            for (int x = 0; x < forbidChatUserIdList.size(); x++) {
                // Each blocked Long is unboxed for the comparison, so ids are compared by value.
                if (forbidChatUserIdList.get(x) == destId) {
                    ToastUtils.showShort(context, "对方拒绝和你聊天");
                    return;
                }
            }
        }

        long userid = userInfoBean.getUserid();
        try {
            // Body length for init: 9 + 1 + 60 + text bytes equals the 21 bytes of room, sender,
            // receiver and type, plus the 2-byte length field and the 47 + text bytes that
            // writeMsgData adds, 70 + text in all. UTF-8 is a charset every Java runtime supports,
            // so the catch does not fire.
            msgHeader.init(5015, 9 + 1 + 60 + text.getBytes("UTF-8").length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        setHeadParams();
        writeDataBuffer.writeInt(roomId);
        writeDataBuffer.writeLong(userid);
        // A destId of -1 is written as receiver 0.
        if (destId == -1)
            writeDataBuffer.writeLong(0L);
        else
            writeDataBuffer.writeLong(destId);
        writeDataBuffer.writeByte(cType);

        writeMsgData(text, "", -1);
        // The built packet is checked against 589 bytes after writing. A longer one is not sent,
        // and the user is told the text is too long.
        if (writeDataBuffer.getByteBodyOut().toByteArray().length > 589) {
            Toast.makeText(context, "发送的文字太多,请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5015);
    }

    /**
     * The user's own id fills two adjacent 8-byte fields. With the other fields, the body is 4 + 8
     * + 8 + 1 + 1 + 4 + 1 = 27 bytes, the length given to init.
     */
    public synchronized void send5021(byte nAction, byte nPlugin2, byte nPlugin) {
        msgHeader.init(5021, 27);
        setHeadParams();
        writeDataBuffer.writeInt(roomId);
        writeDataBuffer.writeLong(userInfoBean.getUserid());
        writeDataBuffer.writeLong(userInfoBean.getUserid());
        writeDataBuffer.writeByte(nAction);
        writeDataBuffer.writeByte(nPlugin2);

        writeDataBuffer.writeInt(0);
        writeDataBuffer.writeByte(nPlugin);
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5021);

    }

    /**
     * Unlike most packets here, the room id comes last. Two ints, the target id, the user's id and
     * the room id make 4 + 4 + 8 + 8 + 4 = 28 bytes.
     */
    public synchronized void send5047(int i, int type, long destId) {
        msgHeader.init(5047, 28);
        setHeadParams();
        writeDataBuffer.writeInt(i);
        writeDataBuffer.writeInt(type);
        writeDataBuffer.writeLong(destId);
        writeDataBuffer.writeLong(userInfoBean.getUserid());
        writeDataBuffer.writeInt(roomId);
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5047);

    }

    /**
     * 申请麦消息
     */
    public synchronized void send5101(long destId, int i, int type) {
        // Same 28-byte size as send5047, but in a different order: room id, user id, target id,
        // then the two ints.
        msgHeader.init(5101, 28);
        setHeadParams();
        writeDataBuffer.writeInt(roomId);
        writeDataBuffer.writeLong(userInfoBean.getUserid());
        writeDataBuffer.writeLong(destId);
        writeDataBuffer.writeInt(i);
        writeDataBuffer.writeInt(type);
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5101);

    }

    public synchronized void send5058(byte mode) {
        // The body is the room id, the user id and the mode byte, 13 bytes.
        msgHeader.init(5058, 13);
        setHeadParams();
        writeDataBuffer.writeInt(roomId);
        writeDataBuffer.writeLong(userInfoBean.getUserid());
        writeDataBuffer.writeByte(mode);
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5058);

    }

    /**
     * 发送喇叭
     */
    public synchronized void send5039(int type, String guid, String text) {
        // Only types 1 and 2 are checked for the broadcast block, the hidden state, room
        // membership and balance. Other types go straight to building the packet.
        text = BaseConfigUtil.checkWord2(text);
        if (type == 1 || type == 2) {
            // A value of 0 means broadcasting is blocked. The 5068 reply stores 0 when its flag is
            // 0, the case it reports as 被封.
            if (userInfoBean.getM_nBlockBroadCast() == 0) {
                Toast.makeText(context, "您的喇叭已被封,详情联系官方客服", Toast.LENGTH_SHORT).show();
                return;
            }
            RoomBaseBean roomBaseBean = ((LivePlay2Activity) context).getRoomBaseBean();
            if (roomBaseBean.getHidden() != 0) {
                Toast.makeText(context, "隐身不能发送喇叭", Toast.LENGTH_SHORT).show();
                return;
            }
            RoomUserViewModel userInfo = roomBaseBean.getUserInfoById(userInfoBean.getUserid());
            if (userInfo == null)
                return;
            // Room levels 2700 and 2800 skip the balance check. Other levels need the discounted
            // price: type 1 uses the world cast value and type 2 the big cast value, and ndiscount
            // is a percentage. A price of 1000 with ndiscount 80 therefore needs a balance of at
            // least 800.
            if (userInfo.getRoomlevel() != 2700 && userInfo.getRoomlevel() != 2800) {
                long needMoney = type == 1 ? roomBaseBean.getnWorldCastValue() : roomBaseBean.getnBigCastValue();
                long disCountMoney = needMoney * userInfoBean.getNdiscount() / 100;
                if (userInfoBean.getMoney() < disCountMoney) {
                    Toast.makeText(context, "余额不足,请充值", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        long userid = userInfoBean.getUserid();
        int level = userInfoBean.getLevel();
        // The body starts with user id, level, room id and type, 20 bytes, followed by the message
        // data from writeMsgData.
        msgHeader.init(5039, 720);
        setHeadParams();
        writeDataBuffer.writeLong(userid);
        writeDataBuffer.writeInt(level);
        writeDataBuffer.writeInt(roomId);
        writeDataBuffer.writeInt(type);
        writeMsgData(text, guid, type);
        // The built packet may not exceed 789 bytes. A shorter one is padded with zero bytes to
        // exactly 789, so every horn packet leaves at one fixed size.
        if (writeDataBuffer.getByteBodyOut().toByteArray().length > 789) {
            Toast.makeText(context, "发送的文字太多,请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        if (writeDataBuffer.getByteBodyOut().toByteArray().length < 789) {
            byte[] charBlank = new byte[789 - writeDataBuffer.getByteBodyOut().toByteArray().length];
            writeDataBuffer.writeChar(charBlank);
        }
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5039);
    }

    /**
     * Writes a 2-byte big-endian length, then 37 fixed bytes, then the tag records. The fixed
     * bytes are three single bytes, the 7-character colour, three zero bytes, the 2-byte font size
     * and the 22-byte font name. The length counts everything after itself: for plain text it is
     * 37 + 10 + text bytes = 47 + text, because writeChatData puts two 5-byte tag heads before the
     * text.
     */
    private void writeMsgData(String text, String guid, int type) {
        try {
            short len = (short) (text.getBytes("UTF-8").length + 47);
            if (type == 9 || type == 10) {
                // Types 9 and 10 carry longer records. 58 covers the 37 fixed bytes, the 11-byte
                // 送给 record (a 5-byte head plus 6 UTF-8 bytes) and the two 5-byte heads before the
                // guid. 41 is the style string and 5 the head before the text, so len is 104 +
                // guid + text bytes.
                len = (short) (guid.getBytes("UTF-8").length + 58 + 41 + 5 + text.getBytes("UTF-8").length);
            }
            writeDataBuffer.writeByte((len >> 8) & 0xff);
            writeDataBuffer.writeByte(len & 0xff);
            writeDataBuffer.writeByte(102);
            writeDataBuffer.writeByte(0);
            writeDataBuffer.writeByte(34);
            String color = "#000000";

            // Types 9 and 10 get colours of their own. Every colour here is 7 ASCII bytes, which
            // the fixed 37 in the length depends on.
            if (type == 9) {
                color = "#fc4242";
            } else if (type == 10) {
                color = "#5400ff";
            }

            writeDataBuffer.writeChar(color.getBytes());
            writeDataBuffer.writeByte(0);
            writeDataBuffer.writeByte(0);
            writeDataBuffer.writeByte(0);

            // The font size is 16 for types 1, 2 and 15, 17 for chat (type -1, as send5015
            // passes), and 13 for any other type, such as 9 and 10.
            int fontSize = 17;
            if (type == 1 || type == 2 || type == 15) {
                fontSize = 16;
            } else {
                if (type == -1) {
                    fontSize = 17;
                } else {
                    fontSize = 13;
                }
            }
            writeDataBuffer.writeByte((fontSize >> 8) & 0xff);
            writeDataBuffer.writeByte(fontSize & 0xff);
            //字体名称：微软雅黑
            String fontName = "微软雅黑";
            // Encodes the name with the platform default charset and decodes it as UTF-8.
            // Android's default is UTF-8, so the string comes back unchanged there. It is then
            // written as the 22-byte field counted in the fixed 37.
            fontName = new String(fontName.getBytes(), "UTF-8");
            writeDataBuffer.writeChar(Util.getByte(fontName, 22));
            if (type == 9 || type == 10) {
                writeHornData(guid, text, type);
            } else {
                writeChatData(text);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a 送给 text record, then a 115 container whose extra field holds the style length, then
     * a text record with the guid followed by the raw style bytes, then a final text record with
     * the message. The style is 41 bytes for both types, which matches the 41 in writeMsgData's
     * length. readHornData steps over it by adding the container's extra value to its offset.
     */
    private void writeHornData(String guid, String text, int type) {
        try {
            writeTagHead(116, "送给".getBytes("UTF-8").length, 0);
            writeDataBuffer.writeChar("送给".getBytes("UTF-8"));

            String style = "";

            if (type == 9) {
                style = "color:#5400ff;text-decoration: underline;";
            } else if (type == 10) {
                style = "color:#ff4c4c;text-decoration: underline;";
            }
            writeTagHead(115, guid.getBytes("UTF-8").length + 5 + style.getBytes("UTF-8").length, style.getBytes("UTF-8").length);
            writeTagHead(116, guid.getBytes("UTF-8").length, 0);
            writeDataBuffer.writeChar(guid.getBytes("UTF-8"));
            writeDataBuffer.writeChar(style.getBytes("UTF-8"));
            writeTagHead(116, text.getBytes("UTF-8").length, 0);
            writeDataBuffer.writeChar(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps the text as one 115 container of size text + 5, holding a single 116 text record; both
     * extra fields are 0. For 6 text bytes it writes 115,0,11,0,0, then 116,0,6,0,0, then the 6
     * bytes.
     */
    private void writeChatData(String text) {
        try {
            int len = text.getBytes("UTF-8").length;
            writeTagHead(115, len + 5, 0);
            writeTagHead(116, len, 0);
            writeDataBuffer.writeChar(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each record head is 5 bytes: the tag, the size high byte first, then the extra value high
     * byte first. A size of 300 is written as 1 and 44.
     */
    private void writeTagHead(int tag, int size, int fontSize) {
        writeDataBuffer.writeByte(tag);
        writeDataBuffer.writeByte((size >> 8) & 0xff);
        writeDataBuffer.writeByte(size & 0xff);

        writeDataBuffer.writeByte((fontSize >> 8) & 0xff);
        writeDataBuffer.writeByte(fontSize & 0xff);
    }

    private synchronized void send5009() {
        // The body is the room id only, 4 bytes. It is sent after the user's own join reply.
        msgHeader.init(5009, 4);
        setHeadParams();
        writeDataBuffer.writeInt(roomId);
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5009);
    }

    /**
     * 礼物流水达到当前等级上限时请求升级
     */
    private synchronized void send5107() {
        // The body is the user id and a byte 1, 9 bytes. The 5018 handler sends it when the gift
        // total reaches the current level's maximum, and the 5108 reply carries the outcome.
        msgHeader.init(5107, 9);
        setHeadParams();
        writeDataBuffer.writeLong(userInfoBean.getUserid());
        writeDataBuffer.writeByte(1);
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5107);
    }

    /**
     * 得到麦序
     * type 1 1麦 2 2麦
     */
    public synchronized void send5125(Long type) {
        // The body is room id, user id and type, with type as an 8-byte field, 20 bytes in all.
        msgHeader.init(5125, 20);
        setHeadParams();
        writeDataBuffer.writeInt(roomId);
        writeDataBuffer.writeLong(userInfoBean.getUserid());
        writeDataBuffer.writeLong(type);
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5125);
    }

    /**
     * 关闭/打开 二麦
     * type 1 打开 0 关闭
     */
    public synchronized void send5127(Long type) {
        Log.d("api6", "5127 " + roomId + " " + type);
        // Same 20-byte layout as send5125, under command 5127.
        msgHeader.init(5127, 20);
        setHeadParams();
        writeDataBuffer.writeInt(roomId);
        writeDataBuffer.writeLong(userInfoBean.getUserid());
        writeDataBuffer.writeLong(type);
        byte[] bytes = writeDataBuffer.getByteBodyOut().toByteArray();
        send(bytes, 5127);
    }

    /**
     * Must follow msgHeader.init and come before any body field, because it writes the finished
     * header into writeDataBuffer first. It stamps the current user id, the cguid as a 33-byte
     * field, and the timer from the join reply. cmd3 is 199 on both branches, so every command
     * carries it.
     */
    public void setHeadParams() {
        msgHeader.setLuserid(userInfoBean.getUserid());
        msgHeader.setCguid(Util.getByte(userInfoBean.getCguid(), 33));
        msgHeader.setTimer(timer);
        if (msgHeader.getCmd1() == 5062) {
            msgHeader.setCmd3(199);
        } else {
            msgHeader.setCmd3(199);
        }
        writeDataBuffer.writeHead(msgHeader);

    }

    /**
     * 接收组包
     */
    private void handleResponse(byte[] bytes) {
        // The received header has a MsgHeader of its own, apart from the one the send methods
        // build packets in on other threads; the switch reads it.
        MsgHeader msgHeader = new MsgHeader();
        // ReadDataBuffer reads fields in sequence, so each case below must read exactly the fields
        // the server sends, in the same order and sizes. Fields that are not needed are still
        // read, to move past them.
        ReadDataBuffer readDataBuffer = new ReadDataBuffer(bytes, msgHeader);
        readDataBuffer.setHead(msgHeader);
        LogUtils.i("zyt", "房间回包:" + msgHeader.getCmd1() + "    " + bytes.length);
        // Commands not listed are ignored. Several cases return from the method on missing or
        // unusable data instead of breaking, which ends handling of that packet.
        switch (msgHeader.getCmd1()) {
            case 5002: {
                // The quitting user is removed from the chat block list, first match only, before
                // the listener hears of the quit.
                OnQuitRoomBean onQuitRoomBean = new OnQuitRoomBean(readDataBuffer);
                for (int x = 0; x < forbidChatUserIdList.size(); x++) {
                    if (forbidChatUserIdList.get(x) == onQuitRoomBean.getUserid()) {
                        forbidChatUserIdList.remove(x);
                        break;
                    }
                }
                if (onRoomResponseListener != null) {
                    onRoomResponseListener.onQuitRoom(onQuitRoomBean);
                }
            }
            break;

            case 5004: //进入房间
            case 5063: //重连
            {
                JoinRoomBean joinRoomBean = new JoinRoomBean(readDataBuffer);
                // Only the user's own join or rejoin reply takes the timer, starts the heartbeat,
                // sends 1065 on the login connection and 5009 here, and copies balance, level and
                // broadcast state into the shared bean. Every join reply, the user's own or
                // another user's, goes to the listener.
                if (joinRoomBean.getUserid() == userInfoBean.getUserid()) {
                    timer = msgHeader.getTimer();
                    sendHeartBeat();

                    LoginSocketUtil.getInstance(context).send1065();
                    send5009();
                    //刷新用户信息
                    userInfoBean.setM_nBlockBroadCast(joinRoomBean.getM_nBlockBroadCast());
                    userInfoBean.setNdiscount(joinRoomBean.getNdiscount());
                    userInfoBean.setMoney(joinRoomBean.getMoney());
                    userInfoBean.setScore(joinRoomBean.getnScore());
                    userInfoBean.setLevel(joinRoomBean.getLevel()); //设置用户等级
                    //判断是否可刷亮
                    if (BaseConfigUtil.isCanShualiang(joinRoomBean.getLevel())) {
                        userInfoBean.setnGiftPriceSum(joinRoomBean.getnGiftPriceSum());

                    }
                }
                if (onRoomResponseListener != null) {
                    onRoomResponseListener.onRoomResponse(joinRoomBean);
                }
            }
            break;

            case 5006: //房间基础信息
            case 5073: //房间重连基础信息
                RoomConfigBean roomConfigBean = new RoomConfigBean(readDataBuffer);
                if (onRoomResponseListener != null) {
                    onRoomResponseListener.onRoomConfig(roomConfigBean);
                }
                break;

            case 5010: //房间用户
                RoomUserBean roomUserBean = new RoomUserBean(readDataBuffer);
                if (onRoomResponseListener != null) {
                    onRoomResponseListener.onNotifyUserList(roomUserBean);
                }
                break;

            case 5016:
                try {
                    int id = readDataBuffer.readInt();
                    long initUserid = readDataBuffer.readLong();
                    long reciUserid = readDataBuffer.readLong();
                    byte ctype = readDataBuffer.readByte();
                    int chatLen1 = readDataBuffer.readUnsignedByte();
                    int chatLen2 = readDataBuffer.readUnsignedByte();
                    int chatLen = chatLen1 << 8 | chatLen2; //占两位
                    // The two length bytes are big-endian: 0 and 53 give 53. That length includes
                    // the 37 fixed bytes that writeMsgData puts before the tag records, so those
                    // are skipped and the remaining chatLen - 37 bytes are decoded. A length of 37
                    // or less ends the case without a callback.
                    if ((chatLen - 37) > 0) {
                        readDataBuffer.readBytes(37);
                        byte[] textByte = readDataBuffer.readBytes(chatLen - 37);
                        String content = readChatData(textByte, textByte, new StringBuffer(), 0);
                        // readHornData returns an empty string for unknown tags or bad data. An
                        // empty result drops the message by returning from handleResponse.
                        if (TextUtils.isEmpty(content)) return;
                        ChatBean chatBean = new ChatBean();
                        chatBean.setNickid(id);
                        chatBean.setInit_userid(initUserid);
                        chatBean.setRecei_userid(reciUserid);
                        chatBean.setChatmode(ctype);
                        chatBean.setContent(content);
                        if (onRoomResponseListener != null) {
                            onRoomResponseListener.onReceiveChatMsg(chatBean);

                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5018:
                try {
                    int roomid = readDataBuffer.readInt();
                    long userId = readDataBuffer.readLong();
                    long userMoney = readDataBuffer.readLong();
                    int giftId = readDataBuffer.readInt();
                    int giftNum = readDataBuffer.readInt();
                    long givedId = readDataBuffer.readLong();
                    long givedMoney = readDataBuffer.readLong();
                    long givedScore = readDataBuffer.readLong();
                    byte giftType = readDataBuffer.readByte();
                    String message = readDataBuffer.readStringGBK(64);
                    String imageUrl = readDataBuffer.readString(32);
                    long giftMoney = readDataBuffer.readLong();

                    //赠送礼物刷钱
                    refreshMoneyAndScore(userId, userMoney, -1);
                    refreshMoneyAndScore(givedId, givedMoney, givedScore);
                    // For the current user's own gifts, the gift money is added to the running
                    // total. When that total reaches the Max of the pay-level entry for the
                    // current level, send5107 asks for the upgrade. Example: with Max 10000, a
                    // total of 9500 and a gift of 600 gives 10100, so 5107 is sent. Only the first
                    // matching entry is checked.
                    if (userId == userInfoBean.getUserid() && BaseConfigUtil.isCanShualiang(userInfoBean.getLevel())) {//刷流水
                        userInfoBean.setnGiftPriceSum(userInfoBean.getnGiftPriceSum() + giftMoney);
                        LevelInfoListBean levelInfoListBean = JiuJiuLiveApplication.getInstance().getLevelInfoListBean();
                        if (levelInfoListBean != null) {
                            List<BaseConfigBean.LevelListBean> levelListBeanList = levelInfoListBean.getPayLevelList();
                            for (int x = 0; x < levelListBeanList.size(); x++) {
                                if (userInfoBean.getLevel() == levelListBeanList.get(x).getLevel() && userInfoBean.getnGiftPriceSum() >= levelListBeanList.get(x).getMax()) {//达到当前等级的上限
                                    send5107();
                                    break;
                                }
                            }
                        }

                    }
                    RoomGiftBean roomGiftBean = new RoomGiftBean();
                    roomGiftBean.setRoomid(roomid);
                    roomGiftBean.setUserid(userId);
                    roomGiftBean.setRecUserid(givedId);
                    roomGiftBean.setGiftNum(giftNum);
                    roomGiftBean.setClasstype(giftType);
                    roomGiftBean.setGiftId(giftId);
                    roomGiftBean.setMessage(message);
                    if (onRoomResponseListener != null) {
                        onRoomResponseListener.onSendGift(roomGiftBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case 5085: //免费礼物回复
                try {
                    int room = readDataBuffer.readInt();
                    long userId = readDataBuffer.readLong();
                    int giftId = readDataBuffer.readInt();
                    int giftNum = readDataBuffer.readInt();
                    long givedMoney = readDataBuffer.readLong();
                    byte giftType = readDataBuffer.readByte();
                    // After the header, 29 bytes of fixed fields were read (4+8+4+4+8+1); the rest
                    // is the id list.
                    int len = bytes.length - MsgHeader.SIZE - 29;
                    String guids = readDataBuffer.readString(len);//逗号分隔的多个接收者id
                    // Each non-empty id in the list produces its own onSendGift call with the same
                    // gift: "12,34," gives two calls, for 12 and for 34.
                    String[] guidArray = guids.split(",");
                    for (int x = 0; x < guidArray.length; x++) {
                        if (TextUtils.isEmpty(guidArray[x])) continue;
                        RoomGiftBean roomGiftBean = new RoomGiftBean();
                        roomGiftBean.setUserid(userId);
                        roomGiftBean.setRecUserid(Long.parseLong(guidArray[x]));
                        roomGiftBean.setGiftNum(giftNum);
                        roomGiftBean.setClasstype(giftType);
                        roomGiftBean.setGiftId(giftId);
                        if (onRoomResponseListener != null) {
                            onRoomResponseListener.onSendGift(roomGiftBean);
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5019: //随机抽奖大奖广播
                LuckyGiftWinBean luckGiftWinBean = new LuckyGiftWinBean(readDataBuffer);
                // Only the initiator's balance is refreshed, and only if that initiator is the
                // current user.
                refreshMoneyAndScore(luckGiftWinBean.getInit_userid(), luckGiftWinBean.getInit_money(), -1);
                if (onRoomResponseListener != null) {
                    onRoomResponseListener.onLuckyWin(luckGiftWinBean);
                }
                break;

            case 5022:
                OnMicRadioBean onMicRadioBean = new OnMicRadioBean(readDataBuffer);
                // Forwarded only when the reply's nickid equals this room's id and the target user
                // id is positive.
                if (onMicRadioBean.getNickid() == roomId && onMicRadioBean.getToUserid() > 0) {
                    if (onRoomResponseListener != null) {
                        onRoomResponseListener.onMicRadio(onMicRadioBean);

                    }
                }
                break;
            case 5032:
                try {
                    int ret1 = readDataBuffer.readInt();

                    int cmd2 = readDataBuffer.readInt();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case 5034: //回波
                try {
                    // A ret of 0 means the action took effect; any other ret only shows the
                    // server's text. Actions 1, 2 and 12 remove the target, 8 toggles a
                    // private-chat block, 9 toggles the room chat ban, and 5, 6 and 7 report
                    // appointments.
                    int ret = readDataBuffer.readInt();
                    int action = readDataBuffer.readInt();
                    long operatorId = readDataBuffer.readLong();
                    long targetId = readDataBuffer.readLong();
                    String  content  = readDataBuffer.readString(128);
                    if (ret == 0) {
                        RoomBaseBean roomBaseBean = ((LivePlay2Activity) context).getRoomBaseBean();
                        // If the acting user or the target user is not in the room, the event is
                        // dropped.
                        RoomUserViewModel targetUser = roomBaseBean.getUserInfoById(targetId);
                        RoomUserViewModel operatorUser = roomBaseBean.getUserInfoById(operatorId);
                        if (targetUser == null || operatorUser == null) return;
                        if (action == 1 || action == 2 || action == 12) {//踢出房间
                            if (targetId == userInfoBean.getUserid()) {//被踢
                                // When the current user is the one removed, the exit packet is
                                // built on this receive thread. The server's text is shown either
                                // way.
                                send5001();//发送退出房间
                            }
                            ToastUtils.showShort(context, content);
                        } else if (action == 8) {//私聊禁言
                            // Action 8 toggles the acting user in forbidChatUserIdList: an absent
                            // id is added and a present one removed, so two such events in a row
                            // restore the first state.
                            boolean wasBlocked = false;
                            for (int x = 0; x < forbidChatUserIdList.size(); x++) {
                                if (forbidChatUserIdList.get(x) == operatorId) {
                                    forbidChatUserIdList.remove(x);
                                    wasBlocked = true;
                                    break;
                                }
                            }
                            if (!wasBlocked) {//不重复添加
                                forbidChatUserIdList.add(operatorId);
                            }
                        } else if (action == 9) {//禁言
                            byte nforbidd = targetUser.getNforbbidchat();
                            // Flips 1 to 0 and 0 to 1, and leaves any other value as it is. The
                            // toast wording then follows the new value and whether the target is
                            // the current user.
                            nforbidd = nforbidd == 1 ? (byte) 0 : nforbidd == 0 ? (byte) 1 : nforbidd;
                            targetUser.setNforbbidchat(nforbidd);
                            if (targetId == userInfoBean.getUserid()) {//被禁言
                                if (targetUser.getNforbbidchat() == 1) {
                                    ToastUtils.showShort(context, "您被" + operatorUser.getName() + "禁言了");
                                } else if (targetUser.getNforbbidchat() == 0) {
                                    ToastUtils.showShort(context, operatorUser.getName() + "解除了你的禁言");
                                }
                            } else {
                                if (targetUser.getNforbbidchat() == 1) {
                                    ToastUtils.showShort(context, targetUser.getName() + "被禁止在本房间聊天");
                                } else if (targetUser.getNforbbidchat() == 0) {
                                    ToastUtils.showShort(context, targetUser.getName() + "被允许在本房间聊天");
                                }

                            }
                            if (onRoomResponseListener != null) {//修改用户信息
                                onRoomResponseListener.onRoomUserInfoChanged(targetUser);
                            }

                        } else if (action == 5) {//任命为临时管理员
                            // The wording follows the target's room level as stored in the local
                            // user model: above 0 reads as appointed, anything else as removed.
                            if (targetUser.getRoomlevel() > 0) {
                                ToastUtils.showShort(context, operatorUser.getName() + "任命" + targetUser.getName() + "为临时管理员");
                            } else {
                                ToastUtils.showShort(context, operatorUser.getName() + "取消" + targetUser.getName() + "临时管理员");
                            }

                        } else if (action == 6) {//任命为房间管理员
                            if (targetUser.getRoomlevel() > 0) {
                                ToastUtils.showShort(context, operatorUser.getName() + "任命" + targetUser.getName() + "为房间管理员");
                            } else {
                                ToastUtils.showShort(context, operatorUser.getName() + "取消" + targetUser.getName() + "房间管理员");
                            }

                        } else if (action == 7) {//任命为房间副室主
                            if (targetUser.getRoomlevel() > 0) {
                                ToastUtils.showShort(context, operatorUser.getName() + "任命" + targetUser.getName() + "为房间副室主");
                            } else {
                                ToastUtils.showShort(context, operatorUser.getName() + "取消" + targetUser.getName() + "房间副室主");
                            }

                        } else if (action == 10) {
                            if (targetId == userInfoBean.getUserid()) {
                                // The exit packet is sent only when the target is the current
                                // user, but reLogin below runs whoever the target is.
                                send5001();
                            }

                            ToastUtils.showShort(context, content);
                            LoginSocketUtil.getInstance(context).reLogin();
                        } else {
                            ToastUtils.showShort(context, content);
                        }
                    } else {
                        ToastUtils.showShort(context, content);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5035: //房间单个用户信息
                try {
                    // retvalue, rootlid and userFlag are read only to move past them. A user not
                    // in the room's list is ignored.
                    int retvalue = readDataBuffer.readInt();
                    long id = readDataBuffer.readLong();
                    long rootlid = readDataBuffer.readLong();
                    String headPic = readDataBuffer.readString(32);
                    String nickName = readDataBuffer.readString(32);
                    int sex = readDataBuffer.readInt();
                    String diagraph = readDataBuffer.readString(128);
                    int userLevel = readDataBuffer.readInt();
                    int roomLevel = readDataBuffer.readInt();
                    int singerLevel = readDataBuffer.readInt();
                    long userFlag = readDataBuffer.readLong();
                    int sealId = readDataBuffer.readInt();
                    byte leaderFlag = readDataBuffer.readByte();

                    RoomBaseBean roomBaseBean = ((LivePlay2Activity) context).getRoomBaseBean();
                    RoomUserViewModel userInfo = roomBaseBean.getUserInfoById(id);
                    if (userInfo == null) return;
                    userInfo.setUserid(id);
                    userInfo.setHeadpicurl(headPic);
                    userInfo.setUnickname(nickName);
                    userInfo.setUsersex(sex);
                    userInfo.setCidiograph(diagraph);
                    userInfo.setLevel(userLevel);
                    userInfo.setSingerlevel(singerLevel);
                    userInfo.setRoomlevel(roomLevel);
                    userInfo.setSealid(sealId);
                    userInfo.setM_nUserType(leaderFlag);
                    if (onRoomResponseListener != null) {//修改用户信息
                        onRoomResponseListener.onRoomUserInfoChanged(userInfo);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5038: //房间隐身设置返回
                OnSwitchRoomStatusBean onSwitchRoomStatusBean = new OnSwitchRoomStatusBean(readDataBuffer);
                if (onRoomResponseListener != null) {
                    onRoomResponseListener.onSwitchRoomStatus(onSwitchRoomStatusBean);
                }
                break;

            case 5040://喇叭消息
                try {
                    int retvalue = readDataBuffer.readInt();
                    int idroom = readDataBuffer.readInt();
                    long initUserid = readDataBuffer.readLong();
                    long money = readDataBuffer.readLong();
                    int level = readDataBuffer.readInt();
                    String chatName = readDataBuffer.readString(32);
                    int showType = readDataBuffer.readInt();

                    // A retvalue of 0 means the horn went through, and the sender's new balance is
                    // applied. The chat entry is built either way.
                    if (retvalue == 0) {
                        refreshMoneyAndScore(initUserid, money, -1);
                    }
                    ChatBean chatBean = new ChatBean();
                    chatBean.setNickid(idroom);
                    chatBean.setInit_userid(initUserid);
                    chatBean.setInitNickName(chatName);
                    chatBean.setInitLevel(level);
                    chatBean.setHornType(showType);
                    chatBean.setRoomId(idroom);
                    // Show types 11, 7 and 13 carry fixed text and no tag records. Any other type
                    // reads its records the same way the 5016 chat case does.
                    if (showType == 11) {
                        chatBean.setContent("绽放了大烟花，延迟10秒后，房间全部号码得币");
                    } else if (showType == 7) {
                        chatBean.setContent("燃放了小烟花，延迟10秒后，房间全部管理得币");
                    } else if (showType == 13) { //进房间红包类别
                        chatBean.setContent("赠送了进房红包，延迟10秒后，7天以内有充值记录的号码得币!");
                    } else {
                        int chatLen1 = readDataBuffer.readUnsignedByte();
                        int chatLen2 = readDataBuffer.readUnsignedByte();
                        int chatLen = chatLen1 << 8 | chatLen2; //占两位
                        if ((chatLen - 37) > 0) {
                            readDataBuffer.readBytes(37);
                            byte[] chatByte = readDataBuffer.readBytes(chatLen - 37);
                            String content = readHornData(chatByte, chatByte, showType, new StringBuffer(), 0);
                            if (TextUtils.isEmpty(content)) return;
                            // Types 9 and 10 carry 送给 followed by the receiver's name and number.
                            // For 送给abc(12345)hi, start is 5 and end is 11, so the number is
                            // 12345, the name abc and the content hi.
                            if (showType == 9 || showType == 10) {
                                int start = 0;
                                int end = 0;
                                long userNo = 0;
                                // For the mystery receiver, the first 户 ends the name and the
                                // number is -1. For 送给神秘用户hi, start is 6 and end is 5, so the name
                                // is 神秘用户 and the content hi.
                                if (content.contains("神秘用户")) {
                                    start = content.indexOf("户") + 1;
                                    end = content.indexOf("户");
                                    userNo = -1L;
                                } else {
                                    start = content.indexOf("(");
                                    end = content.indexOf(")", start);
                                    // A missing bracket drops the whole message by returning.
                                    if (start < 0 || end < 0) return;
                                    userNo = Long.parseLong(content.substring(start + 1, end));
                                }
                                chatBean.setRecei_userid(userNo);
                                chatBean.setRecName(content.substring(2, start));
                                chatBean.setContent(content.substring(end + 1, content.length()));
                            } else {
                                chatBean.setContent(content);
                            }
                        } else {
                            return;
                        }
                    }
                    if (onRoomResponseListener != null) {
                        onRoomResponseListener.onReceiveChatMsg(chatBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5041: //用户信息改变返回
                try {
                    long id = readDataBuffer.readLong();
                    int level = readDataBuffer.readInt();
                    byte userSex = readDataBuffer.readByte();
                    readDataBuffer.readString(32);
                    String nickName = readDataBuffer.readString(32);
                    String diagraph = readDataBuffer.readString(128);
                    String headPic = readDataBuffer.readString(32);
                    String headpicstatus = readDataBuffer.readString(20);
                    int singerLevel = readDataBuffer.readInt();
                    int leaderFlag = readDataBuffer.readInt();
                    RoomBaseBean roomBaseBean = ((LivePlay2Activity) context).getRoomBaseBean();
                    // A user not in the room's list is ignored. Otherwise the profile fields are
                    // copied into the model and the listener is told.
                    RoomUserViewModel roomUserModel = roomBaseBean.getUserInfoById(id);
                    if (roomUserModel == null) return;
                    roomUserModel.setUserid(id);
                    roomUserModel.setHeadpicurl(headPic);
                    roomUserModel.setUnickname(nickName);
                    roomUserModel.setUsersex(userSex);
                    roomUserModel.setCidiograph(diagraph);
                    roomUserModel.setLevel(level);
                    roomUserModel.setSingerlevel(singerLevel);
                    if (onRoomResponseListener != null) {//修改用户信息
                        onRoomResponseListener.onRoomUserInfoChanged(roomUserModel);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case 5046://连麦请求
                try {
                    // The first int becomes the request type, and the request is forwarded without
                    // a room check.
                    int cmd = readDataBuffer.readInt();
                    long srcid = readDataBuffer.readLong();
                    long destid = readDataBuffer.readLong();
                    readDataBuffer.readInt();
                    OTOMicResponseBean bean = new OTOMicResponseBean();
                    bean.setSrcUserid(srcid);
                    bean.setDesUserid(destid);
                    bean.setType(cmd);
                    if (onRoomResponseListener != null) {
                        onRoomResponseListener.onRoomOTOMicRequest(bean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5047://接收邀请回复
                try {
                    int cmd = readDataBuffer.readInt();
                    int ret = readDataBuffer.readInt();

                    long srcid = readDataBuffer.readLong();
                    long destid = readDataBuffer.readLong();
                    int roomID = readDataBuffer.readInt();

                    OTOMicResponseBean bean = new OTOMicResponseBean();
                    bean.setSrcUserid(srcid);
                    bean.setDesUserid(destid);
                    bean.setType(cmd);
                    // Forwarded only for this room and only when ret is 1.
                    if (roomID == roomId && ret == 1) {
                        if (onRoomResponseListener != null) {
                            onRoomResponseListener.onOTOMicResponse(bean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5057: //专用增加金币包
                try {
                    int ret = readDataBuffer.readInt();
                    long uid = readDataBuffer.readLong();
                    long money = readDataBuffer.readLong();
                    long score = readDataBuffer.readLong();
                    // Applies balance and score to the shared bean when uid is the current user's.
                    refreshMoneyAndScore(uid, money, score);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5059: //提交视频模式回复(换场)
                OnVideoChangeResponseBean onVideoChangeResponseBean = new OnVideoChangeResponseBean(readDataBuffer);
                if (onVideoChangeResponseBean.getRoomid() == roomId)
                    if (onRoomResponseListener != null) {
                        onRoomResponseListener.onVideoChangeResponse(onVideoChangeResponseBean);
                    }
                break;

            case 5064: //跑道礼物
                RunWayGiftBean runWayGiftBean = new RunWayGiftBean(readDataBuffer);
                if (onRoomResponseListener != null) {
                    onRoomResponseListener.onRunwayGift(runWayGiftBean);
                }
                break;

            case 5065:
                try {
                    int ret = readDataBuffer.readInt();
                    int roomid = readDataBuffer.readInt();
                    long money = readDataBuffer.readLong();
                    // Applies only a non-negative balance, always to the current user, whatever
                    // roomid says.
                    if (money >= 0) {
                        refreshMoneyAndScore(userInfoBean.getUserid(), money, -1);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5068://喇叭封号
                try {
                    long userid = readDataBuffer.readLong();
                    int nAction = readDataBuffer.readInt();
                    byte flag = readDataBuffer.readByte();
                    String reason = readDataBuffer.readString(32);

                    if (userid == userInfoBean.getUserid()) {
                        // A flag of 0 stores 0 and any other flag stores 1; send5039 treats 0 as
                        // blocked. Only the affected user sees the toast.
                        userInfoBean.setM_nBlockBroadCast((byte) (flag == 0 ? 0 : 1));
                        String msg = flag == 0 ? "被封" : "已解封";
                        ToastUtils.showShort(context, "您的喇叭" + msg + "，原因：" + reason);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5069: //被挤出房间
                try {
                    int nAction = readDataBuffer.readInt();
                    long userid = readDataBuffer.readLong();
                    // Only the user who was squeezed out leaves. For anyone else this case does
                    // nothing.
                    if (userid == userInfoBean.getUserid()) {
                        ToastUtils.showShort(context, "您已被挤出该房间");
                        send5001();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5081: //麦序列表
                try {
                    int dwSrcUserid = readDataBuffer.readInt();
                    // Everything in the body after the header and the 4-byte id is the sequence
                    // text.
                    String message = readDataBuffer.readString(bytes.length - MsgHeader.SIZE - 4);
                    Log.i("zyt",dwSrcUserid+"-麦序:"+message);
                    if (onRoomResponseListener != null) {
                        onRoomResponseListener.onMicSeqListResponse(dwSrcUserid, message);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5088: //包场点播结果
                try {
                    // The fields come in this order: an int and a long that are skipped, the two
                    // counts as ints, another skipped long, then the user's new balance.
                    readDataBuffer.readInt();
                    long userId = readDataBuffer.readLong();
                    long agreeCount = readDataBuffer.readInt();
                    long totalCount = readDataBuffer.readInt();
                    readDataBuffer.readLong();
                    refreshMoneyAndScore(userId, readDataBuffer.readLong(), -1);
                    ToastUtils.showShort(context, "本次包场点播共" + totalCount + "人，其中" + agreeCount + "位佳丽同意点播要求！请查收账户余额");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 5094: //被炸出房间
                try {
                    readDataBuffer.readLong();
                    long userid = readDataBuffer.readLong();
                    // The current user leaves the room. For anyone else, the listener gets a quit
                    // event built from the id alone.
                    if (userid == userInfoBean.getUserid()) {
                        ToastUtils.showShort(context, "您已被炸出该房间");
                        send5001();
                    } else {
                        OnQuitRoomBean quitRoomBean = new OnQuitRoomBean(userid);
                        if (onRoomResponseListener != null) {
                            onRoomResponseListener.onQuitRoom(quitRoomBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5099: //重启心跳
                // The old timer and task are cancelled before sendHeartBeat rebuilds them, so one
                // heartbeat runs afterwards and it carries the current timer value.
                if (heartbeatTimer != null) {
                    heartbeatTimer.cancel();
                    heartbeatTimer = null;
                }
                if (heartbeatTimerTask != null) {
                    heartbeatTimerTask.cancel();
                    heartbeatTimerTask = null;
                }
                sendHeartBeat();
                break;

            case 5102: //下麦
                OnUnionMicDownBean onUnionMicDownBean = new OnUnionMicDownBean(readDataBuffer);
                // Forwarded only for this room and only when micOpen is 2.
                if (onUnionMicDownBean.getRoomid() == roomId && onUnionMicDownBean.getMicOpen() == 2) {
                    if (onRoomResponseListener != null) {
                        onRoomResponseListener.onUnionMicDown(onUnionMicDownBean);
                    }
                }
                break;

            case 5108: //刷亮返回消息
                ShuaLiangBean shuaLiangBean = new ShuaLiangBean(readDataBuffer);
                // Only the current user's reply counts. On ret 0, the name of the pay level equal
                // to the new level goes to onSLSuccess. The total, level and discount are copied
                // from the reply whatever ret is.
                if (shuaLiangBean.getUserid() == userInfoBean.getUserid()) {
                    if (shuaLiangBean.getRet() == 0) {
                        LevelInfoListBean levelInfoListBean = JiuJiuLiveApplication.getInstance().getLevelInfoListBean();
                        if (levelInfoListBean != null) {
                            List<BaseConfigBean.LevelListBean> levelInfoBeanList = levelInfoListBean.getPayLevelList();
                            for (int x = 0; x < levelInfoBeanList.size(); x++) {
                                if (shuaLiangBean.getLevel() == levelInfoBeanList.get(x).getLevel()) {
                                    if (onRoomResponseListener != null) {
                                        onRoomResponseListener.onSLSuccess(levelInfoBeanList.get(x).getName());
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    userInfoBean.setnGiftPriceSum(shuaLiangBean.getnGiftPriceSum());
                    userInfoBean.setLevel(shuaLiangBean.getLevel());
                    userInfoBean.setNdiscount(shuaLiangBean.getNdiscount());
                }
                break;

            case 5126:
                try {
                    int roomid = readDataBuffer.readInt();
                    long userid = readDataBuffer.readLong();
                    long value = readDataBuffer.readLong();
                    int type = readDataBuffer.readInt();
                    if (roomid == roomId) {
                        if (onRoomResponseListener != null) {
                            onRoomResponseListener.onSecMicResponse(value, type);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 7037: //房间礼物购买返回
                try {
                    // The whole body after the header is JSON text.
                    String responseStr = readDataBuffer.readString(bytes.length - MsgHeader.SIZE);
                    handleGiftList(responseStr);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 1021://道具增减返回1021
            {
                // Items are matched on nid. A count of 0 removes the item, any other count
                // replaces it, and an unmatched item is appended whatever its count. Nothing
                // changes when the bean or its list is null.
                MyPackageBean myPackageBean = new MyPackageBean(readDataBuffer, 1021);
                if (userInfoBean != null && userInfoBean.getMyPackageBeanList() != null) {
                    List<MyPackageBean> myPackageBeanList = userInfoBean.getMyPackageBeanList();
                    boolean isInPackage = false;
                    for (int x = 0; x < myPackageBeanList.size(); x++) {
                        if (myPackageBean.getNid() == myPackageBeanList.get(x).getNid()) {
                            isInPackage = true;
                            if (myPackageBean.getNnum() == 0) {
                                myPackageBeanList.remove(x);
                            } else {
                                myPackageBeanList.set(x, myPackageBean);
                            }
                            break;
                        }
                    }
                    if (!isInPackage) {
                        myPackageBeanList.add(myPackageBean);
                    }
                    EventBus.getDefault().post(JiuJiuLiveConstants.REFRESH_PACKAGE);
                }
            }
            break;

            case 1060://道具到期
            {
                // Here an item must match on both nid and room id. An unmatched item is appended
                // only when its count is 0. An unmatched item with a positive count returns
                // without posting REFRESH_PACKAGE.
                MyPackageBean myPackageBean = new MyPackageBean(readDataBuffer, 1060);
                if (userInfoBean != null && userInfoBean.getMyPackageBeanList() != null) {
                    List<MyPackageBean> myPackageBeanList = userInfoBean.getMyPackageBeanList();
                    boolean isInPackage = false;
                    for (int x = 0; x < myPackageBeanList.size(); x++) {
                        if (myPackageBean.getNid() == myPackageBeanList.get(x).getNid() && myPackageBean.getRoomId() == myPackageBeanList.get(x).getRoomId()) {
                            isInPackage = true;
                            if (myPackageBean.getNnum() == 0) {
                                myPackageBeanList.remove(x);
                            } else {
                                myPackageBeanList.set(x, myPackageBean);
                            }
                            break;
                        }
                    }
                    if (!isInPackage) {
                        if (myPackageBean.getNnum() > 0) {
                            return;
                        }
                        myPackageBeanList.add(myPackageBean);
                    }
                    EventBus.getDefault().post(JiuJiuLiveConstants.REFRESH_PACKAGE);
                }
            }
            break;
            case 9999://后台错误返回数据
                try {
                    // The error text is decoded as GBK, unlike the 7037 JSON, and then handed to
                    // handle9999Error.
                    String responseStr = readDataBuffer.readStringGBK(bytes.length - MsgHeader.SIZE);
                    handle9999Error(responseStr);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 5999: //报错回调
                handleError(readDataBuffer);
                break;

        }
    }

    private void handleGiftList(String json) {
        // Posts REFRESH_GIFT_IN_ROOM with the room id, id and status only when the parsed rid is
        // positive.
        GiftListBean giftListBean = JsonUtils.parseT(json, GiftListBean.class);
        if (giftListBean.getRid() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("roomId", giftListBean.getRid());
            bundle.putInt("id", giftListBean.getId());
            bundle.putInt("status", giftListBean.getStatus());
            EventBus.getDefault().post(new BaseEventsBean (JiuJiuLiveConstants.REFRESH_GIFT_IN_ROOM,bundle));
        }
    }

    /**
     * 刷新自己的余额和积分
     */
    private void refreshMoneyAndScore(long userid, long userMoney, long userScore) {
        // Ids other than the current user's are ignored. A negative balance or score leaves that
        // field as it was, which is how callers pass -1 for a field that did not change.
        // REFRESH_MONEY is posted for any of the user's own ids, even when neither field changed.
        if (userid == userInfoBean.getUserid()) {
            if (userMoney >= 0) {
                userInfoBean.setMoney(userMoney);
            }
            if (userScore >= 0) {
                userInfoBean.setScore(userScore);
            }
            EventBus.getDefault().post(JiuJiuLiveConstants.REFRESH_MONEY);
        }
    }


    /**
     * 获取主体文字消息最终版
     */
    private String readChatData(byte[] records, byte[] bytes, StringBuffer sb, int index) {
        // Delegates with showType -1, which is not one of the types that turn an enter-room record
        // (tag 97) into %EnterRoom%. In chat, such a record therefore adds nothing to the text.
        return readHornData(records, bytes, -1, sb, index);
    }

    /**
     * 获取主体文字消息
     */
    private String readHornData(byte[] records, byte[] bytes, int showType, StringBuffer sb, int index) {
        // Walks tag records, each a 1-byte tag, a 2-byte big-endian payload length, a 2-byte
        // big-endian extra value, then the payload. records holds the whole record stream and index
        // is the offset in it where the current bytes begin, so after a leaf the next sibling is
        // copied out of records from index. An unknown tag returns an empty string, as does any
        // exception such as an index past the end of short data. Both drop the text collected so
        // far.
        try {
            // 获取唯一标识 115支持富文本
            byte recordTag = bytes[0];
            // Tag 114 is a one-byte record. Each one adds a line break and moves both i and index
            // on by one, and if the records run out, the text collected so far is returned.
            int i = 0;
            while (recordTag == 114) {
                sb.append("\r\n");

                index = index + 1;
                if (records.length <= index) {
                    return sb.toString();
                }
                i++;
                recordTag = bytes[i];
            }
            // 获取长度
            int len = 0x0000;
            // The size and the extra value are read as unsigned big-endian 16-bit numbers from the
            // four bytes after the tag, so each lies between 0 and 65535.
            int lenHigh = bytes[i + 1];
            int lenLow = bytes[i + 2];
            lenHigh = (lenHigh & 0xff) << 8;
            lenLow = lenLow & 0xff;
            len = len | lenHigh | lenLow;
            //获取字体大小
            int fontSize = 0x0000;
            fontSize = bytes[i + 3];
            fontSize = (fontSize & 0xff) << 8;
            fontSize = fontSize | (bytes[i + 4] & 0xff);

            // An extra value of 65535 is treated as 0.
            if (fontSize == 65535) fontSize = 0;

            if (len < 0) {
                return "";
            }
            //获取具体的内容的byte数组
            byte[] payload = new byte[len];
            // arraycopy throws if the record claims more bytes than remain, and the outer catch
            // turns that into an empty string.
            System.arraycopy(bytes, i + 5, payload, 0, len);
            // 如果T=115、100或112
            if (recordTag == 115 || recordTag == 100 || recordTag == 112) {
                if (fontSize > 0) {
                    return readHornData(records, payload, showType, sb, index + (fontSize + 5));
                } else {
                    return readHornData(records, payload, showType, sb, index + 5);
                }
            } else if (recordTag == 116) {
                try {
                    // A text leaf appends its payload as UTF-8. If records hold more bytes, the
                    // remainder from index is copied out and parsed as the next sibling.
                    sb.append(new String(payload, 0, len, "UTF-8"));
                    index = index + (len + 5);
                    if (records.length > index) {
                        byte[] rest = new byte[records.length - index];

                        System.arraycopy(records, index, rest, 0, records.length - index);
                        return readHornData(records, rest, showType, sb, index);
                    } else {
                        return sb.toString();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return "";
                }
            } else if (recordTag == 105) {
                // An emoticon record adds the placeholder [表情] instead of its payload.
                sb.append("[表情]");
                index = index + (len + 5);
                if (records.length > index) {
                    byte[] rest = new byte[records.length - index];
                    System.arraycopy(records, index, rest, 0, records.length - index);
                    return readHornData(records, rest, showType, sb, index);
                } else {
                    return sb.toString();
                }

            } else if (recordTag == 97) {//进入房间
                // The enter-room marker is added only for show types 1, 2, 4, 5, 14 and 15.
                if (showType == 1 || showType == 4 || showType == 2 || showType == 5 || showType == 14 || showType == 15) {
                    sb.append("%EnterRoom%");
                }
                index = index + (len + 5);
                if (records.length > index) {
                    byte[] rest = new byte[records.length - index];
                    System.arraycopy(records, index, rest, 0, records.length - index);
                    return readHornData(records, rest, showType, sb, index);
                } else {
                    return sb.toString();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Reached for any tag not handled above, or after an exception.
        return "";
    }

    private void handle9999Error(String responseStr) {
        ErrorMsgBean errorMsgBean = JsonUtils.parseT(responseStr, ErrorMsgBean.class);
        // The low 8 bits of action become an 8-character string of '0' and '1'; adding 0x100 and
        // dropping the leading 1 pads it with leading zeros. Byte 49 is the character '1', and the
        // last character is the lowest bit. Action 5 gives 00000101, which exits the room and
        // returns to login.
        String binary = Integer.toBinaryString((errorMsgBean.getAction() & 0xFF) + 0x100).substring(1);
        byte[] bits = binary.getBytes();
        if (bits.length < 8) return;
        //从右向左读
        LogUtils.i("zyt", errorMsgBean.getMsg());

        // A showID of 0 shows the message as a toast through handler, which runs it on the thread
        // of the Looper the handler was built with, not on this receive thread.
        if (errorMsgBean.getShowID() == 0) {
            Message msg = Message.obtain();
            msg.obj = errorMsgBean.getMsg();
            handler.sendMessage(msg);
        }
        // Bits 0 and 1 each send the exit packet and report the user's quit to the listener. Bit 2
        // calls removeActivityWithoutActivity with MainActivity.activity, bit 3 posts
        // SHOW_ERROR_POP with the message, bit 4 logs in again, and bit 5 checks for an update.
        // Every set bit acts, in that order.
        if (bits[bits.length - 1] == 49) {
            send5001();//发送退出房间
            quitRoom();
        }
        //返回大厅
        if (bits[bits.length - 2] == 49) {
            send5001();
            quitRoom();
        }

        //返回登录
        if (bits[bits.length - 3] == 49) {
            BaseApplication.getApplication().removeActivityWithoutActivity(MainActivity.activity);
        }

        //弹窗
        if (bits[bits.length - 4] == 49) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", errorMsgBean.getMsg());
            EventBus.getDefault().post(new BaseEventsBean (JiuJiuLiveConstants.SHOW_ERROR_POP,bundle));
        }

        //重新登录
        if (bits[bits.length - 5] == 49) {
            LoginSocketUtil.getInstance(context).reLogin();
        }

        //升级
        if (bits[bits.length - 6] == 49) {
            UpdateUtil updateUtil = new UpdateUtil(context, false);
            updateUtil.checkUpdate();
        }
    }

    private void quitRoom() {
        // Reports the current user's own quit to the listener on the calling thread, without
        // waiting for the exit packet to be written.
        OnQuitRoomBean onQuitRoomBean = new OnQuitRoomBean(userInfoBean.getUserid());
        if (onRoomResponseListener != null) {
            onRoomResponseListener.onQuitRoom(onQuitRoomBean);
        }
    }

    private void handleError(ReadDataBuffer readDataBuffer) {
        try {
            // The body is an int code followed by a 128-byte message. Codes -2223, -1111, -1011
            // and -1002 show the server's message and leave the room. -1000 asks the listener for
            // the room password, which a later send5003 carries and roomPwd keeps for rejoining.
            // -5114 leaves with a room-full toast, and any other code only shows a toast.
            int ret = readDataBuffer.readInt();
            String msg = readDataBuffer.readString(128);
            LogUtils.i("zyt", "错误回调  " + msg + "  " + ret);
            switch (ret) {
                case -2223:
                case -1111:
                case -1011:
                case -1002:
                    ToastUtils.showShort(context, msg);
                    send5001();

                    break;
                case -1000:
                    if (onRoomResponseListener != null) {
                        onRoomResponseListener.onRoomNeedPwd();
                    }
                    break;
                case -5114:
                    ToastUtils.showShort(context, "房间人数已满,请稍后再试");
                    send5001();
                    break;
                case -5117://包场点击
                    ToastUtils.showShort(context, "包场在进行中，请稍后点播！");
                    break;
                case -5119:
                    ToastUtils.showShort(context, "后台数据处理错误！");
                    break;
                default:
                    ToastUtils.showShort(context, msg);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void setLogout(boolean logout) {
        // Lets callers set or clear the logout state that send5001 sets, which decides whether a
        // read failure reconnects.
        isLogout = logout;
    }

    public void close(boolean isReconnect) {
        LogUtils.i("zyt", "房间关闭socket,是否重连:" + isReconnect);
        // May be called from the receive thread, a handler callback or any caller. It tears down
        // in order: heartbeat, pending handler work, streams, socket. Each is nulled, so the lazy
        // creation in sendRun and recieveRun starts fresh after a reconnection.
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }

        // Clears every pending message and callback, including a reconnection still waiting out
        // reConnectRun's delay and any queued 9999 toast.
        handler.removeCallbacksAndMessages(null);
        if (heartbeatTimerTask != null) {
            heartbeatTimerTask.cancel();
            heartbeatTimerTask = null;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (socket != null) {
            try {

                socket.close();
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A reconnection starts only when it was asked for and the application reports itself in
        // front. Otherwise the room stays closed and the isReconnect field keeps its old value.
        isReconnect = isReconnect && JiuJiuLiveApplication.getInstance().isFront();
        if (isReconnect) {
            this.isReconnect = true;
            this.reConn();
        }

    }

    /**
     * Holds its owner weakly, so a pending thread does not keep it reachable; if the owner has
     * been collected by the time run starts, the thread does nothing. The other thread and task
     * classes below follow the same pattern.
     */
    private static class ConnectThread extends Thread {
        private WeakReference<RoomSocketUtil> roomSocketUtilWeakReference;

        private String ip;
        private int port;

        public ConnectThread(RoomSocketUtil roomSocketUtil, String ip, int port) {
            roomSocketUtilWeakReference = new WeakReference<>(roomSocketUtil);
            this.ip = ip;
            this.port = port;
        }

        @Override
        public void run() {
            RoomSocketUtil roomSocketUtil = roomSocketUtilWeakReference.get();
            if (roomSocketUtil != null) {
                roomSocketUtil.connectRun(ip, port);
            }

        }


    }

    /**
     * Runs a single reconnect attempt. If another is needed, it comes from close(true).
     */
    private static class ReconnectThread extends Thread {
        private WeakReference<RoomSocketUtil> roomSocketUtilWeakReference;

        public ReconnectThread(RoomSocketUtil roomSocketUtil) {
            roomSocketUtilWeakReference = new WeakReference<>(roomSocketUtil);

        }

        @Override
        public void run() {
            RoomSocketUtil roomSocketUtil = roomSocketUtilWeakReference.get();
            if (roomSocketUtil != null) {
                roomSocketUtil.reConnectRun();
            }

        }


    }

    /**
     * Carries a packet that is already built. The command number is passed on for logging and for
     * the 5001 quit check in sendRun.
     */
    private static class SendThread extends Thread {

        private WeakReference<RoomSocketUtil> roomSocketUtilWeakReference;
        private byte[] bytes;
        private int cmd;

        public SendThread(RoomSocketUtil roomSocketUtil, byte[] bytes, int cmd) {
            this.bytes = bytes;
            this.cmd = cmd;
            roomSocketUtilWeakReference = new WeakReference<>(roomSocketUtil);

        }

        @Override
        public void run() {
            RoomSocketUtil roomSocketUtil = roomSocketUtilWeakReference.get();
            if (roomSocketUtil != null) {
                roomSocketUtil.sendRun(bytes, cmd);
            }

        }


    }

    /**
     * Runs the receive loop. One is started after each successful connection or reconnection.
     */
    private static class RecieveThread extends Thread {

        private WeakReference<RoomSocketUtil> roomSocketUtilWeakReference;

        public RecieveThread(RoomSocketUtil roomSocketUtil) {
            roomSocketUtilWeakReference = new WeakReference<>(roomSocketUtil);


        }

        @Override
        public void run() {
            RoomSocketUtil roomSocketUtil = roomSocketUtilWeakReference.get();
            if (roomSocketUtil != null) {
                roomSocketUtil.recieveRun();
            }
        }
    }

    /**
     * Sends the same prebuilt bytes on every run, on the Timer's own thread, without creating a
     * SendThread.
     */
    private static class HeartBeatTimerTask extends TimerTask {
        private byte[] bytes;
        private WeakReference<RoomSocketUtil> roomSocketUtilWeakReference;


        public HeartBeatTimerTask(RoomSocketUtil roomSocketUtil, byte[] bytes) {
            this.roomSocketUtilWeakReference = new WeakReference<>(roomSocketUtil);

            this.bytes = bytes;
        }

        @Override
        public void run() {
            RoomSocketUtil roomSocketUtil = roomSocketUtilWeakReference.get();
            if (roomSocketUtil != null) {
                roomSocketUtil.sendRun(bytes, 5044);
            }
        }
    }


    /**
     * Serves only the 9999 toast. handleMessage shows msg.obj as a String using the application
     * context, and skips it once the owner has been collected.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<RoomSocketUtil> roomSocketUtilWeakReference;


        public MyHandler(RoomSocketUtil roomSocketUtil) {
            roomSocketUtilWeakReference = new WeakReference<>(roomSocketUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomSocketUtil roomSocketUtil = roomSocketUtilWeakReference.get();
            if (roomSocketUtil != null) {
                Toast.makeText(JiuJiuLiveApplication.getContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
