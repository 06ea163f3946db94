/*
 * Robolectric tests of the two friend caches, FriendInfoDbManager and GroupDbManager, through
 * save, queryList, delete and truncate. Before each test the current user id is set on the app's
 * user bean. The group cache keys its rows by that id, so switching users changes which rows are
 * seen. Saving an id that already exists replaces its row instead of adding another.
 */
package com.tallevia.ylsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tallevia.ylsp.bean.FriendGroupBean;
import com.tallevia.ylsp.bean.FriendInfoBean;
import com.tallevia.ylsp.db.FriendInfoDbManager;
import com.tallevia.ylsp.db.GroupDbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The friend and friend-group caches, run inside the app (JiuJiuLiveApplication). */
@RunWith(RobolectricTestRunner.class)
public class DbCacheTest {

    /**
     * Sets only the user id on the app's bean; the group cache scopes its rows by this id.
     */
    private static void login(long userid) {
        JiuJiuLiveApplication.getInstance().getUserInfoBean().setUserid(userid);
    }

    /** As in the app, both caches are open in one process (friends first); each test starts empty. */
    @Before
    public void openBothCaches() {
        login(1001);
        // Clearing happens after the login, so it works on user 1001's rows.
        FriendInfoDbManager.getInstace().truncate();
        GroupDbManager.getInstace().truncate();
    }

    /**
     * Every field is derived from the id, so a row that is read back can be checked field by
     * field.
     */
    private static FriendInfoBean friend(long id, String remark, int groupId) {
        FriendInfoBean b = new FriendInfoBean();
        b.setId(id);
        b.setUserNickName("nick" + id);
        b.setUserSign("sign" + id);
        b.setUserFaceUrl("http://face/" + id);
        b.setGroupId(groupId);
        b.setUserFriendNick(remark);
        return b;
    }

    private static FriendGroupBean group(int id, String name) {
        FriendGroupBean b = new FriendGroupBean();
        b.setId(id);
        b.setName(name);
        return b;
    }

    @Test
    public void friendsSaveListDeleteTruncate() {
        FriendInfoDbManager db = FriendInfoDbManager.getInstace();
        db.save(friend(42, "老王", 1));
        List<FriendInfoBean> list = db.queryList();
        assertEquals(1, list.size());
        FriendInfoBean f = list.get(0);
        assertEquals(42, f.getId());
        assertEquals("nick42 sign42 http://face/42 1 老王", f.getUserNickName() + " " + f.getUserSign()
                + " " + f.getUserFaceUrl() + " " + f.getGroupId() + " " + f.getUserFriendNick());

        // Saving id 42 again replaces the row: the count stays 1, with the new remark and group.
        db.save(friend(42, "王哥", 3));
        list = db.queryList();
        assertEquals(1, list.size());
        assertEquals("王哥", list.get(0).getUserFriendNick());
        assertEquals(3, list.get(0).getGroupId());

        db.save(friend(43, "小李", 1));
        // delete takes the id as a string.
        db.delete("42");
        list = db.queryList();
        assertEquals(1, list.size());
        assertEquals(43, list.get(0).getId());

        db.truncate();
        assertTrue(db.queryList().isEmpty());
    }

    @Test
    public void groupsSaveListDeleteTruncate() {
        login(1001);
        GroupDbManager db = GroupDbManager.getInstace();
        db.save(group(7, "同学"));
        List<FriendGroupBean> list = db.queryList();
        assertEquals(1, list.size());
        assertEquals(7, list.get(0).getId());
        assertEquals("同学", list.get(0).getName());

        db.save(group(7, "老同学"));
        list = db.queryList();
        assertEquals(1, list.size());
        assertEquals("老同学", list.get(0).getName());

        db.save(group(8, "家人"));
        db.delete("7");
        list = db.queryList();
        assertEquals(1, list.size());
        assertEquals(8, list.get(0).getId());

        db.truncate();
        assertTrue(db.queryList().isEmpty());
    }

    @Test
    public void groupTruncateTouchesOnlyCurrentUser() {
        GroupDbManager db = GroupDbManager.getInstace();
        login(1001);
        db.save(group(7, "同学"));
        // After switching to user 2002, queryList no longer sees 1001's group.
        login(2002);
        db.save(group(9, "同事"));
        assertEquals(1, db.queryList().size());
        // the same group id as 1001's is a row of this user's own
        db.save(group(7, "球友"));
        assertEquals(2, db.queryList().size());

        // Truncating as 2002 leaves 1001's group untouched, as the query after switching back
        // shows.
        db.truncate();
        assertTrue(db.queryList().isEmpty());
        login(1001);
        List<FriendGroupBean> list = db.queryList();
        assertEquals(1, list.size());
        assertEquals("同学", list.get(0).getName());
    }
}
