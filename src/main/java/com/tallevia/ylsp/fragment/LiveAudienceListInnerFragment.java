/*
 * Shows one list of room members (the audience or the managers, picked by the position argument)
 * inside a parent LiveAudienceListFragment, above a header with the current user's avatar, name,
 * id and badges. onViewCreated reads the position and calls initView, which takes both lists from
 * the parent's room data and sorts and filters the chosen one into showList, the adapter's data.
 * Callers then push changes through refreshRoomUser and refreshUserInfo, which edit the lists and
 * the counters and re-run refreshUserList, while reConnectClearList empties both lists and zeroes
 * the counters. Each cast of getParentFragment() assumes the parent is a LiveAudienceListFragment.
 */
package com.tallevia.ylsp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.bean.BaseEventsBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.socket.RoomSocketUtil;
import com.tallevia.ylsp.umeng.adapter.RoomUserAdapter;
import com.tallevia.ylsp.utils.BaseConfigUtil;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.zyt.resources.base.BaseFragment;
import com.zyt.resources.viewhelp.GlideRoundTransform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Name: 观众列表
 * @TypeName LiveAudienceListInnerFragment
 */

public class LiveAudienceListInnerFragment extends BaseFragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView and set back to null by unbinder.unbind in
     * onDestroyView, like the other bound views.
     */
    @BindView(R.id.lv_user)
    ListView lvUser;
    /**
     * Kept from onCreateView so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_head)
    ImageView lvHead;
    @BindView(R.id.iv_level)
    ImageView lvLevel;
    @BindView(R.id.iv_level2)
    ImageView lvLevel2;
    @BindView(R.id.iv_level3)
    ImageView lvLevel3;
    @BindView(R.id.tv_name)
    TextView lvName;

    /**
     * Tracks the last value given to setUserVisibleHint.
     */
    protected boolean isVisible;
    /**
     * initView replaces this with the user list from the parent's room data; refreshUserList sorts
     * it in place.
     */
    private List<RoomUserViewModel> audienceList;

    /**
     * initView replaces this with the manager list from the parent's room data; it is edited by
     * refreshUserInfo and by the manager branch of userJoinRoomOrQuitRoom.
     */
    private List<RoomUserViewModel> managerList;
    private RoomUserAdapter roomUserAdapter;
    /**
     * The adapter's data list: refreshUserList clears and refills this same object and then
     * notifies the adapter, so setDataList is called only once.
     */
    private List<RoomUserViewModel> showList;
    private RoomSocketUtil roomSocketUtil;


    /**
     * Running counts that are only adjusted here, never displayed; reConnectClearList resets both
     * to 0.
     */
    private int allSum;//全部人数
    private int managerSum;//管理人数


    //记住当前选中的是哪一个
    private int checkedTag = 1;

    /**
     * 1 selects the audience list and 2 the manager list; it stays 1 when the fragment has no
     * arguments.
     */
    private int position = 1;

    //选中公麦的位置
    private int selectPubPos;
    //选中私麦的位置
    private int selectPriPos;
    //普通人是否处于上麦状态
    private boolean isUpMic = false;

    //是否处于私麦状态
    private boolean isUpPriMic = false;
    private boolean isOnMicSeq = false;

    //记住选中私麦的位置
    private int curSelectPriMic = -1;
    //记住选中公麦的位置
    private int curSelectPubMicPos = -1;
    //自己的麦序
    private int micSeq = -1;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    /**
     * The position is stored under "position" and read back in onViewCreated; a value other than 1
     * or 2 leaves the list empty.
     */
    public static LiveAudienceListInnerFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        LiveAudienceListInnerFragment audiFragment = new LiveAudienceListInnerFragment();
        audiFragment.setArguments(args);
        return audiFragment;
    }

    /**
     * The bindings made here are released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_audience_list_inner, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        initView(position);
    }

    /**
     * 初始化观众/管理员列表和本人信息
     */
    private void initView(int position) {
        // Returns while detached, before any list or the adapter is created.
        if (this.getContext() == null) {
            return;
        }
        // Placeholders: the audience and manager lists are swapped for the parent's lists further
        // down, while showList stays the adapter's backing list.
        audienceList = new ArrayList<>();
        managerList = new ArrayList<>();
        showList = new ArrayList<>();
        //房间用户列表
        roomUserAdapter = new RoomUserAdapter(getContext(), R.layout.item_room_user, BR.roomUserVm);
        lvUser.setAdapter(roomUserAdapter);
        roomUserAdapter.setDataList(showList);
        roomUserAdapter.notifyDataSetChanged();

        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // User ids are compared: a click on one's own row only shows a toast, and any
                // other row closes the parent dialog and posts SHOW_USERINFO_POP with the clicked
                // id under "id".
                if (roomUserAdapter.getDataList().get(position).getUserid() != JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid()) {
                    ((LiveAudienceListFragment) getParentFragment()).disMiss();
                    Bundle b = new Bundle();
                    b.putLong("id", roomUserAdapter.getDataList().get(position).getUserid());
                    EventBus.getDefault().post(new BaseEventsBean(JiuJiuLiveConstants.SHOW_USERINFO_POP, b));
                } else {
                    Toast.makeText(getContext(), "选中对象无法选为本人", Toast.LENGTH_SHORT).show();
                }
            }
        });
        audienceList = ((LiveAudienceListFragment) getParentFragment()).getRoomBaseBean().getUserList();
        managerList = ((LiveAudienceListFragment) getParentFragment()).getRoomBaseBean().getManagerList();
        // checkedTag is set to match the position so that later refreshes redraw the same list.
        if (position == 1) {
            checkedTag = 1;
            refreshUserList(audienceList);
        } else if (position == 2) {
            checkedTag = 2;
            refreshUserList(managerList);
        }
        UserInfoBean userInfoBean = JiuJiuLiveApplication.getInstance().getUserInfoBean();
        RoomUserViewModel myRoomUserViewModel = ((LiveAudienceListFragment) getParentFragment()).getMyRoomUserViewModel();
        // The header is filled only when user info exists, and the badges only when
        // LivePlay2Activity.activity is set, since Glide loads into that activity.
        if (userInfoBean != null) {
            Glide.with(this).load(BaseConfigUtil.getHeadUrl(userInfoBean.getHeadUrl())).apply(new RequestOptions().transform(new GlideRoundTransform(18))).into(lvHead);
            lvName.setText(userInfoBean.getUnickName() + "(" + userInfoBean.getUserid() + ")");
            if (LivePlay2Activity.activity != null) {
                // When isFJTX holds, a fixed level URL (arguments 127, 98) is used; otherwise the
                // variant-1 level URL is tried and variant 5 is used when variant 1 returns an
                // empty string.
                if (BaseConfigUtil.isFJTX(myRoomUserViewModel.getSzActivityStart())) {
                    Glide.with(LivePlay2Activity.activity).load(BaseConfigUtil.getLevelUrl(127, 98)).into(lvLevel);
                } else {
                    if (TextUtils.isEmpty(BaseConfigUtil.getLevelUrl(myRoomUserViewModel.getLevel(), 1))) {
                        Glide.with(LivePlay2Activity.activity).load(BaseConfigUtil.getLevelUrl(myRoomUserViewModel.getLevel(), 5)).into(lvLevel);
                    } else {
                        Glide.with(LivePlay2Activity.activity).load(BaseConfigUtil.getLevelUrl(myRoomUserViewModel.getLevel(), 1)).into(lvLevel);
                    }
                }
                if (LivePlay2Activity.activity != null) {
                    BaseConfigUtil.setSecondLevelUrl(LivePlay2Activity.activity, myRoomUserViewModel, lvLevel2);
                }

                // The third badge shows the first matching state in this order: chat forbidden,
                // private mic, secondary mic, pubmic 1 to 3, a positive queue sequence, and
                // otherwise the honor-level image.
                if (myRoomUserViewModel.getNforbbidchat() == 1) {
                    //被禁言
                    lvLevel3.setImageResource(R.mipmap.forbidchat);
                } else if (myRoomUserViewModel.getPrimic() == 1) {
                    lvLevel3.setImageResource(R.mipmap.mic_pri);
                } else if (myRoomUserViewModel.getSecmic() == 1) {
                    lvLevel3.setImageResource(R.mipmap.mic_sec);
                } else if (myRoomUserViewModel.getPubmic() == 1 || myRoomUserViewModel.getPubmic() == 2 || myRoomUserViewModel.getPubmic() == 3) {
                    lvLevel3.setImageResource(R.mipmap.mic_pub);
                } else if (myRoomUserViewModel.getSequence() > 0) {
                    lvLevel3.setImageResource(R.mipmap.mic_wait);
                } else {
                    if (LivePlay2Activity.activity != null) {
                        Glide.with(LivePlay2Activity.activity).load(BaseConfigUtil.getLevelUrl(myRoomUserViewModel.getHonorlevel(), 101)).into(lvLevel3);
                    }
                }
            }
        }

    }

    /**
     * Re-sorts and re-filters whichever list checkedTag selects.
     */
    void refreshNumAndList() {
        if (checkedTag == 1) {
            refreshUserList(audienceList);
            Log.d("api6", audienceList.size() + "");
        } else if (checkedTag == 2) {
            refreshUserList(managerList);
        }
    }

    /**
     * 刷新房间用户信息，加入或者退出
     * flag为1、-1、2时按进入房间处理，其他按退出房间处理
     * flag==2或flag==3时只修改人数，不修改列表
     */
    public void refreshRoomUser(RoomUserViewModel roomUserViewModel, int flag) {
        // A null model is ignored.
        if (roomUserViewModel != null) {
            // Any flag outside 1, -1 and 2 counts as a quit, so 0 or 5 fall to the default branch
            // exactly like 3.
            switch (flag) {
                case 1:
                case -1:
                case 2:
                    userJoinRoomOrQuitRoom(roomUserViewModel, true, flag);
                    break;
                case 3:
                default:
                    userJoinRoomOrQuitRoom(roomUserViewModel, false, flag);
                    break;
            }
        }
    }

    /**
     * 管理员列表逻辑
     *
     * @param roomUserViewModel
     */
    public void refreshUserInfo(RoomUserViewModel roomUserViewModel) {
        //如果管理有变动
        if (roomUserViewModel.getRoomlevel() > 0) {
            // contains uses the model's equals, while the removal below matches by user id;
            // nothing is redrawn here, so the change shows only on the next refreshUserList.
            if (!managerList.contains(roomUserViewModel)) {
                managerList.add(roomUserViewModel);
                managerSum += 1;
            }
        } else {
            if (managerList.contains(roomUserViewModel)) {
                iterRemove(roomUserViewModel, managerList);
                managerSum -= 1;
            }
        }
    }

    /**
     * Sorts the given list in place, copies it into showList, drops hidden rows and notifies the
     * adapter. Manager order: ascending manager user type, then higher level first, then higher
     * honor level first, then user ids compared as strings, so id 100 comes before id 99.
     */
    private void refreshUserList(List<RoomUserViewModel> list) {
        if (list == managerList) {
            Collections.sort(list, new Comparator<RoomUserViewModel>() {
                @Override
                public int compare(RoomUserViewModel lhs, RoomUserViewModel rhs) {
                    int ret = lhs.getManagerUserType() - rhs.getManagerUserType();
                    if (ret == 0) {
                        ret = rhs.getLevel() - lhs.getLevel();
                        if (ret == 0) {
                            ret = rhs.getHonorlevel() - lhs.getHonorlevel();
                            if (ret == 0) {
                                return String.valueOf(lhs.getUserid()).compareTo(String.valueOf(rhs.getUserid()));
                            } else {
                                return ret;
                            }
                        } else {
                            return ret;
                        }

                    } else {
                        return ret;
                    }
                }
            });


        } else {
            // Audience order: ascending audience user type, then level with the highest first.
            // When exactly one of the two has singerlevel > 0, that one is compared as if its
            // level were 605. Example: lhs non-singer at level 10 against a singer rhs gives 605 -
            // 10 = 595, so lhs sorts after; lhs singer against a non-singer rhs at level 700 gives
            // 700 - 605 = 95, so lhs sorts after too. Ties fall to honor level and then to the
            // string id.
            Collections.sort(list, new Comparator<RoomUserViewModel>() {
                @Override
                public int compare(RoomUserViewModel lhs, RoomUserViewModel rhs) {
                    int ret = lhs.getAudienceUserType() - rhs.getAudienceUserType();
                    if (ret == 0) {
                        if (rhs.getSingerlevel() > 0 && lhs.getSingerlevel() > 0
                                || rhs.getSingerlevel() <= 0 && lhs.getSingerlevel() <= 0) {
                            ret = rhs.getLevel() - lhs.getLevel();
                            if (ret == 0) {
                                ret = rhs.getHonorlevel() - lhs.getHonorlevel();
                                if (ret == 0) {
                                    return String.valueOf(lhs.getUserid()).compareTo(String.valueOf(rhs.getUserid()));
                                } else {
                                    return ret;
                                }
                            } else {
                                return ret;
                            }
                        } else if (rhs.getSingerlevel() > 0) {
                            ret = 605 - lhs.getLevel();
                            if (ret == 0) {
                                ret = rhs.getHonorlevel() - lhs.getHonorlevel();
                                if (ret == 0) {
                                    return String.valueOf(lhs.getUserid()).compareTo(String.valueOf(rhs.getUserid()));
                                } else {
                                    return ret;
                                }
                            } else {
                                return ret;
                            }
                        } else {
                            ret = rhs.getLevel() - 605;
                            if (ret == 0) {
                                ret = rhs.getHonorlevel() - lhs.getHonorlevel();
                                if (ret == 0) {
                                    return String.valueOf(lhs.getUserid()).compareTo(String.valueOf(rhs.getUserid()));
                                } else {
                                    return ret;
                                }
                            } else {
                                return ret;
                            }
                        }

                    } else {
                        return ret;
                    }
                }
            });
        }
        // Rows with roomstatus 1 are removed unless the viewer's level is 430 or the row is the
        // viewer's own, which is the same roomstatus/430 test the counters use in
        // userJoinRoomOrQuitRoom.
        showList.clear();
        showList.addAll(list);
        Iterator<RoomUserViewModel> iteratorAudience = showList.iterator();
        while (iteratorAudience.hasNext()) {
            RoomUserViewModel next = iteratorAudience.next();
            if (next != null) {
                if (next.getRoomstatus() == 1 && JiuJiuLiveApplication.getInstance().getUserInfoBean().getLevel() != 430) {
                    if (JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid() != next.getUserid()) {
                        iteratorAudience.remove();
                    }
                }
            } else {
                return;
            }

        }
        roomUserAdapter.notifyDataSetChanged();
    }

    /**
     * 维护用户列表和人数，
     * 当前选中该列表时再通过 refreshUserList 展示到list
     *
     * @param roomUserViewModel
     * @param add
     * @param type
     */
    private void userJoinRoomOrQuitRoom(RoomUserViewModel roomUserViewModel, boolean add, int type) {
        // position is fixed for each instance, so the audience instance keeps only audienceList
        // and allSum, and the manager instance keeps only managerList and managerSum.
        if (position == 1) {
            // A join of type 2 only bumps the count. Other joins add the user if absent but count
            // them only when they would be visible: a roomstatus-1 user joining for an ordinary
            // viewer is listed (then filtered out) yet not counted.
            if (add) {
                if (type == 2) {
                    allSum += 1;
                } else {
                    if (!audienceList.contains(roomUserViewModel)) {
                        audienceList.add(roomUserViewModel);
                    }
                    if (roomUserViewModel.getRoomstatus() == 0 || JiuJiuLiveApplication.getInstance().getUserInfoBean().getLevel() == 430) {
                        allSum += 1;
                    }
                }
            } else {
                // A quit of type 3 only decrements. Other quits remove every row with that user id
                // and decrement under the same visibility test as the join.
                if (type == 3) {
                    allSum -= 1;
                } else {
                    if (audienceList.contains(roomUserViewModel)) {
                        iterRemove(roomUserViewModel, audienceList);
                    }
                    if (roomUserViewModel.getRoomstatus() == 0 || JiuJiuLiveApplication.getInstance().getUserInfoBean().getLevel() == 430) {
                        allSum -= 1;
                    }
                }
            }
            if (checkedTag == 1) {
                refreshUserList(audienceList);
            }
            Log.d("LS", "加载数据2");
        }

        if (position == 2) {
            // The manager instance ignores users whose roomlevel is 0 or less, both when they join
            // and when they quit.
            if (roomUserViewModel.getRoomlevel() > 0) {
                if (add) {
                    if (type == 2) {
                        managerSum += 1;
                    } else {
                        if (!managerList.contains(roomUserViewModel)) {
                            managerList.add(roomUserViewModel);
                        }
                        if (roomUserViewModel.getRoomstatus() == 0 || JiuJiuLiveApplication.getInstance().getUserInfoBean().getLevel() == 430) {
                            managerSum += 1;
                        }
                    }
                } else {
                    if (type == 3) {
                        managerSum -= 1;
                    } else {
                        if (managerList.contains(roomUserViewModel)) {
                            iterRemove(roomUserViewModel, managerList);
                        }
                        if (roomUserViewModel.getRoomstatus() == 0 || JiuJiuLiveApplication.getInstance().getUserInfoBean().getLevel() == 430) {
                            managerSum -= 1;
                        }
                    }
                }
                if (checkedTag == 2) {
                    refreshUserList(managerList);
                }
            }
            Log.d("LS", "加载数据3");
        }

    }

    /**
     * Removes every entry with a matching user id, duplicates included, whereas the contains
     * checks before it rely on equals.
     */
    private void iterRemove(RoomUserViewModel roomUserViewModel, List<RoomUserViewModel> list) {
        Iterator<RoomUserViewModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            RoomUserViewModel next = iterator.next();
            if (next.getUserid() == roomUserViewModel.getUserid()) {
                iterator.remove();
            }
        }
    }

    /**
     * Both lists are cleared in place and may still be null if initView returned early; showList
     * and the adapter are left as they were until the next refreshUserList.
     */
    public void reConnectClearList() {
        //房间用户列表
        if (audienceList != null) {
            audienceList.clear();
        }
        if (managerList != null) {
            managerList.clear();
        }

        allSum = 0;
        managerSum = 0;

    }

    /**
     * Pass-through lifecycle overrides.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * unbind nulls the bound views, and a second call throws IllegalStateException, so it must run
     * once per onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
