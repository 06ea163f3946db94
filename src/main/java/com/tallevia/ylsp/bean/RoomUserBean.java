package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.socket.ReadDataBuffer;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 5010, the users in the room: i32 roomId · i32 count · count user records.
 * User record (87 bytes): i64 userid · char[32] nickname · char[32] headpic · u8 sex · i32 level ·
 * i32 roomlevel · i32 singerlevel · u8 roomstatus (hidden) · u8 nforbbidchat.
 */
public class RoomUserBean {
    private int roomId;
    private List<RoomUserViewModel> userList = new ArrayList<>();

    public RoomUserBean(ReadDataBuffer buffer) {
        try {
            roomId = buffer.readInt();
            int count = buffer.readInt();
            for (int i = 0; i < count; i++) {
                userList.add(readUser(buffer));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static RoomUserViewModel readUser(ReadDataBuffer buffer) throws IOException {
        RoomUserViewModel user = new RoomUserViewModel();
        user.setUserid(buffer.readLong());
        user.setUnickname(buffer.readString(32));
        user.setHeadpicurl(buffer.readString(32));
        user.setUsersex(buffer.readByte());
        user.setLevel(buffer.readInt());
        user.setRoomlevel(buffer.readInt());
        user.setSingerlevel(buffer.readInt());
        user.setRoomstatus(buffer.readByte());
        user.setNforbbidchat(buffer.readByte());
        return user;
    }

    public int getRoomId() {
        return roomId;
    }

    public List<RoomUserViewModel> getUserList() {
        return userList;
    }
}
