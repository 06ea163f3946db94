package com.tallevia.ylsp.socket;

import android.content.Context;
import android.text.TextUtils;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.bean.MyPackageBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.utils.CacheUtil;
import com.zyt.resources.util.JsonUtils;
import com.zyt.resources.util.LogUtils;
import com.zyt.resources.util.SharedPreUtils;
import com.zyt.resources.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Client of the login server, same framing as RoomSocketUtil. The first getInstance connects and
 * logs in with the account kept in accountInfoCache.log; without one it logs in as new and keeps
 * the account the server hands out.
 * 1001 login: i64 userid (0 = new user) · char[33] MD5 of the password (empty for a new user); the
 * header carries the session the app holds, which a login again (after a drop) keeps.
 * 1002 reply: i32 ret (0 = ok) · i64 userid · char[33] password (only for a new account, which is
 * then kept) · char[33] cguid (session id) ·
 * char[32] nickname · char[128] headUrl · i32 level · i64 money · i64 score · i32 ndiscount ·
 * u8 blockBroadCast · i32 giftVersion · char[128] msg (why it failed).
 * 1065 entered a room: i64 userid · i32 roomId (no reply).
 */
public class LoginSocketUtil {
    private static LoginSocketUtil instance;
    private final Context context;
    private final MsgHeader msgHeader = new MsgHeader();
    private final WriteDataBuffer writeDataBuffer = new WriteDataBuffer();
    private Socket socket;
    private boolean isLogin = false;
    private boolean stopped = false;
    private int giftVersion;

    private LoginSocketUtil(Context context) {
        this.context = context;
    }

    public static synchronized LoginSocketUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LoginSocketUtil(context.getApplicationContext());
            instance.reConn();
        }
        return instance;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public Socket getSocket() {
        return socket;
    }

    /**
     * True once logged in when the server's gift list version differs from the one stored after the
     * last fetch. The login posts "get_gift_list" itself when it is true.
     */
    public boolean isNeedGetGiftList() {
        return isLogin && giftVersion != SharedPreUtils.getInt(context, "gift_version");
    }

    /**
     * Connects and logs in on a new thread, which then receives until the connection ends.
     */
    public void reConn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                connectRun();
            }
        }).start();
    }

    private void connectRun() {
        String host = System.getProperty("ylsp.server");
        if (TextUtils.isEmpty(host)) {
            host = JiuJiuLiveConstants.LOGIN_IP;
        }
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, JiuJiuLiveConstants.LOGIN_PORT), 3000);
            synchronized (this) {
                if (stopped) {
                    s.close();
                    return;
                }
                socket = s;
            }
            reLogin();
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                int len = Util.reverse(Util.byte2Int(head)) - 4;
                if (len <= 0) continue;
                byte[] bytes = new byte[len];
                in.readFully(bytes);
                handleResponse(bytes);
            }
        } catch (IOException e) {
            LogUtils.i("zyt", "login socket error:" + e);
        }
        close(s);
        // Once logged in, a lost or failed connection is retried every 3 s while the app is in
        // front; in the back, onFront reconnects.
        if (isLogin && !stopped && JiuJiuLiveApplication.getInstance().isFront()) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
            }
            if (socket == null && !stopped) reConn();
        }
    }

    private void handleResponse(byte[] bytes) throws IOException {
        MsgHeader header = new MsgHeader();
        ReadDataBuffer buffer = new ReadDataBuffer(bytes, header);
        buffer.setHead(header);
        LogUtils.i("zyt", "登录回包:" + header.getCmd1());
        if (header.getCmd1() != 1002) return;
        int ret = buffer.readInt();
        long userid = buffer.readLong();
        String password = buffer.readString(33);
        String cguid = buffer.readString(33);
        String nickname = buffer.readString(32);
        String headUrl = buffer.readString(128);
        int level = buffer.readInt();
        long money = buffer.readLong();
        long score = buffer.readLong();
        int ndiscount = buffer.readInt();
        byte blockBroadCast = buffer.readByte();
        int version = buffer.readInt();
        String msg = buffer.readString(128);
        if (ret != 0) {
            ToastUtils.showShort(context, msg);
            return;
        }
        if (!TextUtils.isEmpty(password)) {
            CacheUtil.saveCache(context, JsonUtils.toStr(new Account(userid, password)), JiuJiuLiveConstants.ACCOUNT_INFO);
        }
        UserInfoBean userInfoBean = JiuJiuLiveApplication.getInstance().getUserInfoBean();
        userInfoBean.setUserid(userid);
        userInfoBean.setCguid(cguid);
        userInfoBean.setUnickName(nickname);
        userInfoBean.setHeadUrl(headUrl);
        userInfoBean.setLevel(level);
        userInfoBean.setMoney(money);
        userInfoBean.setScore(score);
        userInfoBean.setNdiscount(ndiscount);
        userInfoBean.setM_nBlockBroadCast(blockBroadCast);
        // The package: the room server tells its items (1021) when the user joins a room.
        if (userInfoBean.getMyPackageBeanList() == null) {
            userInfoBean.setMyPackageBeanList(new ArrayList<MyPackageBean>());
        }
        giftVersion = version;
        isLogin = true;
        EventBus.getDefault().post(JiuJiuLiveConstants.REFRESH_USER_INFO);
        if (isNeedGetGiftList()) {
            EventBus.getDefault().post(JiuJiuLiveConstants.GET_GIFT_LIST);
        }
    }

    /**
     * Sends the login (1001) with the kept account, or connects first when there is no socket.
     */
    public void reLogin() {
        if (socket == null) {
            reConn();
            return;
        }
        Account account = null;
        String cache = CacheUtil.readCache(context, JiuJiuLiveConstants.ACCOUNT_INFO);
        if (!TextUtils.isEmpty(cache)) {
            account = JsonUtils.parseT(cache, Account.class);
        }
        long userid = account == null ? 0 : account.userid;
        synchronized (this) {
            msgHeader.init(1001, 41);
            msgHeader.setLuserid(userid);
            msgHeader.setCguid(Util.getByte(JiuJiuLiveApplication.getInstance().getUserInfoBean().getCguid(), 33));
            writeDataBuffer.writeHead(msgHeader);
            writeDataBuffer.writeLong(userid);
            writeDataBuffer.writeChar(Util.getByte(account == null ? "" : Util.MD5(account.password), 33));
            send(writeDataBuffer.getByteBodyOut().toByteArray());
        }
    }

    /**
     * Tells the login server the room just entered.
     */
    public synchronized void send1065() {
        UserInfoBean userInfoBean = JiuJiuLiveApplication.getInstance().getUserInfoBean();
        int roomId = LivePlay2Activity.activity == null ? 0 : LivePlay2Activity.activity.getRoomBaseBean().getRoomId();
        msgHeader.init(1065, 12);
        msgHeader.setLuserid(userInfoBean.getUserid());
        msgHeader.setCguid(Util.getByte(userInfoBean.getCguid(), 33));
        writeDataBuffer.writeHead(msgHeader);
        writeDataBuffer.writeLong(userInfoBean.getUserid());
        writeDataBuffer.writeInt(roomId);
        send(writeDataBuffer.getByteBodyOut().toByteArray());
    }

    private synchronized void send(byte[] bytes) {
        try {
            if (socket != null) {
                socket.getOutputStream().write(bytes);
                socket.getOutputStream().flush();
            }
        } catch (IOException e) {
            LogUtils.i("zyt", "login send error:" + e);
        }
    }

    private synchronized void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
        if (socket == s) socket = null;
    }

    /**
     * Closes the connection for good; a later getInstance starts a new one.
     */
    public void stopSelf() {
        synchronized (LoginSocketUtil.class) {
            if (instance == this) instance = null;
        }
        stopped = true;
        isLogin = false;
        Socket s = socket;
        if (s != null) close(s);
    }

    /**
     * The account kept in accountInfoCache.log.
     */
    private static class Account {
        long userid;
        String password;

        Account(long userid, String password) {
            this.userid = userid;
            this.password = password;
        }
    }
}
