package com.tallevia.ylsp.bean;

/**
 * Reply of the room info request: the room and the addresses of its room server
 * (comma-separated ip and port lists, as RoomSocketUtil.setData takes them).
 */
public class RoomInfoBean extends BaseBean {
    private int roomId;
    private String roomName;
    private String ip;
    private String port;

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }
}
