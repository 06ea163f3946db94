package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the room on screen: the own hidden flag it was entered with, the room config (5006)
 * and its users (5010 list, 5004 joins, 5002 quits). Changed on the UI thread by
 * LivePlay2Activity; RoomSocketUtil reads it from its receive thread.
 */
public class RoomBaseBean {
    private int roomId, hidden, forbidPubMsg;
    private String roomName = "";
    private long ownerId, nWorldCastValue, nBigCastValue;
    private final List<RoomUserViewModel> userList = new ArrayList<>();
    /**
     * The users with a room level (room managers and up).
     */
    private final List<RoomUserViewModel> managerList = new ArrayList<>();

    public RoomBaseBean(int roomId, int hidden) {
        this.roomId = roomId;
        this.hidden = hidden;
    }

    public void setRoomConfig(RoomConfigBean bean) {
        roomName = bean.getRoomName();
        ownerId = bean.getOwnerId();
        forbidPubMsg = bean.getForbidPubMsg();
        nWorldCastValue = bean.getnWorldCastValue();
        nBigCastValue = bean.getnBigCastValue();
    }

    /**
     * Replaces the users with a full list (5010).
     */
    public void setUserList(List<RoomUserViewModel> users) {
        userList.clear();
        managerList.clear();
        for (RoomUserViewModel user : users) {
            addUser(user);
        }
    }

    /**
     * Adds a joining user, replacing an entry with the same id.
     */
    public void addUser(RoomUserViewModel user) {
        removeUser(user.getUserid());
        userList.add(user);
        if (user.getRoomlevel() > 0) {
            managerList.add(user);
        }
    }

    public void removeUser(long userid) {
        RoomUserViewModel user = getUserInfoById(userid);
        if (user != null) {
            userList.remove(user);
            managerList.remove(user);
        }
    }

    /**
     * The user in this room with that id, or null.
     */
    public RoomUserViewModel getUserInfoById(long userid) {
        for (int x = 0; x < userList.size(); x++) {
            RoomUserViewModel user = userList.get(x);
            if (user.getUserid() == userid) {
                return user;
            }
        }
        return null;
    }

    public boolean hasThisUser(long userid) {
        return getUserInfoById(userid) != null;
    }

    public List<RoomUserViewModel> getUserList() {
        return userList;
    }

    public List<RoomUserViewModel> getManagerList() {
        return managerList;
    }

    public List<RoomUserViewModel> getUserListWithoutMyself() {
        return withoutMyself(userList);
    }

    public List<RoomUserViewModel> getManagerListWithoutMyself() {
        return withoutMyself(managerList);
    }

    /**
     * The receivers the gift panel offers: the users in the room now (a copy).
     */
    public List<RoomUserViewModel> getChooseUserList() {
        return new ArrayList<>(userList);
    }

    public List<RoomUserViewModel> getSingerList() {
        return usersWith(0);
    }

    public List<RoomUserViewModel> getGroupSendPubMicList() {
        return usersWith(1);
    }

    public List<RoomUserViewModel> getPriMicList() {
        return usersWith(2);
    }

    public List<RoomUserViewModel> getMicSeqList() {
        return usersWith(3);
    }

    /**
     * The users with a singer level (0), on the public mic (1), on the private mic (2) or in the
     * mic queue (3).
     */
    private List<RoomUserViewModel> usersWith(int what) {
        List<RoomUserViewModel> list = new ArrayList<>();
        for (RoomUserViewModel user : userList) {
            int value = what == 0 ? user.getSingerlevel() : what == 1 ? user.getPubmic() : what == 2 ? user.getPrimic() : user.getSequence();
            if (value > 0) {
                list.add(user);
            }
        }
        return list;
    }

    private static List<RoomUserViewModel> withoutMyself(List<RoomUserViewModel> users) {
        long myId = JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid();
        List<RoomUserViewModel> list = new ArrayList<>();
        for (RoomUserViewModel user : users) {
            if (user.getUserid() != myId) {
                list.add(user);
            }
        }
        return list;
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * Not 0: the own user is in the room hidden.
     */
    public int getHidden() {
        return hidden;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getOwnerId() {
        return ownerId;
    }

    /**
     * 0: public chat is forbidden in this room.
     */
    public int getForbidPubMsg() {
        return forbidPubMsg;
    }

    /**
     * The room hides the chat's enter notices; the room config (5006) carries no such setting.
     */
    public boolean isPbEnterRoomMsg() {
        return false;
    }

    /**
     * The room hides the chat's leave notices; the room config (5006) carries no such setting.
     */
    public boolean isPbQuitRoomMsg() {
        return false;
    }

    public long getnWorldCastValue() {
        return nWorldCastValue;
    }

    public long getnBigCastValue() {
        return nBigCastValue;
    }
}
