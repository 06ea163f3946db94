/*
 * Runs a bottom dialog that sends one chosen gift to many room users at once. The constructor
 * starts a gift-list request; its success callback merges the returned status changes into the
 * cached gift catalogue held in giftListCopy, and addGiftList filters that catalogue into per-tab
 * lists. Five inner tab fragments report the chosen gift and preset count back through
 * updateCurGift and updateEgtNum. Targets are picked with the group buttons or by tapping grid
 * rows, and every change redraws the cost label as price × targets × count. On send, the inputs
 * are checked and the listener receives a GiftBean plus the comma-joined target IDs. Shared state
 * lives in curItem and the two target lists, and onDismiss resets it for the next showing.
 */
package com.tallevia.ylsp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.activity.H5Activity;
import com.tallevia.ylsp.bean.GiftBean;
import com.tallevia.ylsp.bean.GiftInfoListBean;
import com.tallevia.ylsp.bean.GiftListBean;
import com.tallevia.ylsp.bean.GiftListWithVersionBean;
import com.tallevia.ylsp.bean.RoomBaseBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.databinding.ItemGroupSendGiftBinding;
import com.tallevia.ylsp.service.CommonService;
import com.tallevia.ylsp.utils.CacheUtil;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.tallevia.ylsp.views.SelectNoChangePagerTitleView;
import com.zyt.resources.databinding.BaseDbListViewAdapter;
import com.zyt.resources.util.JsonUtils;
import com.zyt.resources.util.RedirectUtils;
import com.zyt.resources.util.ResUtils;
import com.zyt.resources.util.SoftKeyBoardListener;
import com.zyt.resources.util.SoftKeyboardUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * State flows through curItem, the gift currently chosen in any tab, and through chooseUserList
 * with chooseUseIDList, the targets; most methods read these rather than the views.
 */
public class LiveGroupSendGiftFragment extends DialogFragment {

  @BindView(R.id.tv_gift_name) TextView tvGiftName;
  @BindView(R.id.tv_num) TextView tvNum;
  /**
   * Preset-count panel: tv_num shows it, and touching the root, sending, choosing a gift or
   * picking a preset or custom count hides it.
   */
  @BindView(R.id.gv_num_new) LinearLayout gvNumNew;
  /**
   * Holds the count text that sendGift parses; tvNum shows the same value as a label.
   */
  @BindView(R.id.edt_num) EditText edtNum;
  @BindView(R.id.tv_choose_num) TextView tvChooseNum;
  /**
   * Cost label holding the product of price, target count and per-target count as a long.
   */
  @BindView(R.id.iv_spend_money) TextView ivSpendMoney;
  @BindView(R.id.magic_indicator_gift) MagicIndicator magicIndicatorGift;
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.rl_root) RelativeLayout rlRoot;
  @BindView(R.id.lv_user_list) GridView lvUserList;

  // 底部房间，麦上，麦下，最近分组按钮图片
  @BindView(R.id.im_room) ImageView imRoom;
  @BindView(R.id.im_singer) ImageView imSinger;
  @BindView(R.id.im_pubmic) ImageView imPubmic;
  @BindView(R.id.im_primic) ImageView imPrimic;
  @BindView(R.id.im_micseq) ImageView imMicseq;
  @BindView(R.id.im_manager) ImageView imManager;

  // 底部房间，麦上，麦下，最近分组按钮
  @BindView(R.id.tv_room) LinearLayout tvRoom;
  @BindView(R.id.tv_singer) LinearLayout tvSinger;
  @BindView(R.id.tv_pubmic) LinearLayout tvPubmic;
  @BindView(R.id.tv_primic) LinearLayout tvPrimic;
  @BindView(R.id.tv_micseq) LinearLayout tvMicseq;
  @BindView(R.id.tv_manager) LinearLayout tvManager;

  // 选择礼物数量的连送数字
  @BindView(R.id.lian_1314) TextView lianNum_1314;
  @BindView(R.id.lian_3344) TextView lianNum_3344;
  @BindView(R.id.lian_520) TextView lianNum_520;
  @BindView(R.id.lian_8888) TextView lianNum_8888;
  @BindView(R.id.lian_920) TextView lianNum_920;
  @BindView(R.id.lian_9999) TextView lianNum_9999;

  @BindView(R.id.lian_1) TextView lianNum_1;
  @BindView(R.id.lian_18) TextView lianNum_18;
  @BindView(R.id.lian_38) TextView lianNum_38;
  @BindView(R.id.lian_99) TextView lianNum_99;
  @BindView(R.id.lian_199) TextView lianNum_199;
  @BindView(R.id.lian_666) TextView lianNum_666;

 // 送礼对象

  private List<RoomUserViewModel> chooseUserList = new ArrayList<>();
  private List<String> chooseUseIDList = new ArrayList<>();
  /**
   * List from the latest gift-list response. refreshGift and refreshGiftInRoom hand it to the
   * inner fragments.
   */
  private List<GiftListBean> roomChangedGiftList;
  /**
   * Merged catalogue: entries from the cached gift info with their status overwritten by the
   * response. addGiftList deletes filtered entries from it in place.
   */
  private List<GiftListBean> giftListCopy = new ArrayList<>();
  /**
   * Index into giftNum of the chosen preset, matching the second argument of setLianNum. A custom
   * count resets it to 0.
   */
  private int lianNumPos = 0;
  /**
   * Preset counts in index order; for example index 5 is "520", which is what lian_520 passes to
   * setLianNum.
   */
  private String[] giftNum = {"1", "18", "38", "99", "199", "520", "666", "920", "1314", "3344", "8888", "9999"};
  private String[] num = {"自定义", "1", "18", "38", "99", "199", "520", "666", "920", "1314", "3344", "8888", "9999"};

 private List<String> mTitleDataList;
 private List<Fragment> fragmentList;
 /**
  * Tab index of the current gift, set by updateCurGift and reset to 0 by clearData.
  */
 private int curTab = 0;

/**
 * One inner fragment per tab page. They stay null until initView runs, which is why the refresh
 * and clear methods check each one.
 */
private GrouSendGiftInnerFragment mGrouSendGiftInnerFragment, mGrouSendGiftInnerFragment2,
    mGrouSendGiftInnerFragment3, mGrouSendGiftInnerFragment4, mGrouSendGiftInnerFragment5;

  private GroupSendGiftAdapter mGroupSendGiftAdapter;

  private Context context;
  private RoomBaseBean roomBaseBean;
  private UserInfoBean userInfoBean;
  private int roomId;
  private GiftListBean mGiftListBean;

  /**
   * Parsed from the cached gift-info JSON on each non-reconnect success.
   */
  private GiftInfoListBean giftInfoListBean;

  /**
   * Callback target for every gift-list request; the reconnect flag picks between merging into
   * giftListCopy and pushing the raw list to the tabs.
   */
  private CommonService commonService = new CommonService() {
    @Override
    protected void onGetGiftListSuccess(GiftListWithVersionBean giftListWithVersionBean,
                                        boolean reConnGetGiftList) {
      // A null response or a negative code ends the callback with no change; a code of 0 or above
      // continues.
      int REQUEST_CODE_SUCCESS = 0;
      if (giftListWithVersionBean == null
          || giftListWithVersionBean.getCode() < REQUEST_CODE_SUCCESS) {
        return;
      }
      // First-load path: the cache supplies the full catalogue and the response only supplies
      // status changes.
      if (!reConnGetGiftList) {
        String content = CacheUtil.readCache(LiveGroupSendGiftFragment.this.context, JiuJiuLiveConstants.GIFT_INFO);
        // With no cache content or an unparsable cache, the method returns and giftListCopy keeps
        // its previous entries.
        if (TextUtils.isEmpty(content)) {
          return;
        }
        giftInfoListBean = JsonUtils.parseT(content, GiftInfoListBean.class);
        if (giftInfoListBean == null) {
          return;
        }
        // Cleared before refilling so that repeated fetches do not stack duplicate entries.
        giftListCopy.clear();

        giftListCopy.addAll(giftInfoListBean.getGiftList());
        roomChangedGiftList = giftListWithVersionBean.getGiftList();
        if (roomChangedGiftList != null && roomChangedGiftList.size() > 0) {
          // 遍历修改变化的停售状态到giftListCopy中
          for (int i = 0; i < roomChangedGiftList.size(); i++) {
            for (int j = 0; j < giftListCopy.size(); j++) {
              if (roomChangedGiftList.get(i).getId() == giftListCopy.get(j).getId()) {
                giftListCopy.get(j).setStatus(roomChangedGiftList.get(i).getStatus());
                break;
              }
            }
          }
        }
      } else {
        // Reconnect branch keeps the response list as it is and pushes it to all five tabs.
        // giftListCopy is left unchanged.
        roomChangedGiftList = giftListWithVersionBean.getGiftList();
        refreshGift();
      }
    }
  };
  /**
   * The only outlet for a send; while it is null, send validates and then does nothing.
   */
  private OnGiftSendListener onGiftSendListener;
  /**
   * Null until a gift is chosen, and null again after clearData. Most paths check for this, but
   * updateEgtNum dereferences it directly.
   */
  private GiftListBean curItem;
  /**
   * Panel for typing a custom count, opened by lian_other and closed on confirm or when the
   * keyboard hides.
   */
  @BindView(R.id.set_other_num) LinearLayout mSetOtherNum;
  @BindView(R.id.edt_num_other) TextView mEdtNumOther;
  Unbinder unbinder;

  /**
   * Read by keyBoardHide. Only when this is true does hiding the keyboard swap the count editor
   * back to the label.
   */
  protected boolean isVisible;

  /**
   * The request starts here, before any view exists, so giftListCopy can be filled by the time the
   * tabs ask addGiftList for their gifts. roomBaseBean must not be null, since its room id is read
   * at once.
   */
  public LiveGroupSendGiftFragment(Context context, RoomBaseBean roomBaseBean) {
    this.context = context;
    this.roomBaseBean = roomBaseBean;
    this.roomId = roomBaseBean.getRoomId();
    userInfoBean = JiuJiuLiveApplication.getInstance().getUserInfoBean();
    commonService.getGiftList(context, 20002, roomId);
  }

  public RoomBaseBean getRoomBaseBean() {
    return roomBaseBean;
  }

  public void setOnGiftSendListener(OnGiftSendListener onGiftSendListener) {
    this.onGiftSendListener = onGiftSendListener;
  }
  /**
   * Only the room id is taken from the argument; the roomBaseBean field, and with it the target
   * user lists, stays as the constructor set it. The selection is cleared before the new fetch.
   */
  public void refreshData(RoomBaseBean roomBaseBean) {
    roomId = roomBaseBean.getRoomId();
    clearData();
    commonService.getGiftList(context, 20002, roomId);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_live_group_send_gift, container, false);
    // Dereferences getDialog(), so this assumes the fragment is shown as a dialog.
    getDialog().getWindow().getAttributes().windowAnimations =
        R.style.dialogNoDimFalse;
    // Binding must happen before initView, which uses the bound views; onDestroyView releases it
    // through unbinder.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView has bound the views.
    initView(context);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Window styling is redone on each start. The dialog is required to exist, and requireNonNull
    // fails fast if it does not.
    Window window = Objects.requireNonNull(getDialog()).getWindow();
    // A color value of 0 is fully transparent, so only the layout's own background shows.
    window.setBackgroundDrawable(new ColorDrawable(0));
    DisplayMetrics dm = new DisplayMetrics();
    Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
    // 获取window的LayoutParams
    WindowManager.LayoutParams attributes = window.getAttributes();
    // Pinned to the bottom, full width, content height, with no dimming behind it.
    attributes.gravity = Gravity.BOTTOM;
    // 设置窗口灰色背景透明度(0-1)
    attributes.dimAmount = 0f;
    // 窗口宽度
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    // 窗口高度
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(attributes);
  }

  @SuppressLint("ClickableViewAccessibility")
  private void initView(Context context) {
    // Grid rows bind RoomUserViewModel items through the BR.groupSendGiftVm variable.
    mGroupSendGiftAdapter = new GroupSendGiftAdapter(context, R.layout.item_group_send_gift, BR.groupSendGiftVm);
    lvUserList.setAdapter(mGroupSendGiftAdapter);
    mGroupSendGiftAdapter.getDataList().clear();
    // Targets come from the room list without the current user, so a user can never send to
    // themselves here.
    mGroupSendGiftAdapter.setDataList(roomBaseBean.getUserListWithoutMyself());
    // 初始化五个界面的view
    mGrouSendGiftInnerFragment = GrouSendGiftInnerFragment.newInstance(0, roomId);
    mGrouSendGiftInnerFragment2 = GrouSendGiftInnerFragment.newInstance(1, roomId);
    mGrouSendGiftInnerFragment3 = GrouSendGiftInnerFragment.newInstance(2, roomId);
    mGrouSendGiftInnerFragment4 = GrouSendGiftInnerFragment.newInstance(3, roomId);
    mGrouSendGiftInnerFragment5 = GrouSendGiftInnerFragment.newInstance(4, roomId);
    fragmentList = new ArrayList<>();
    fragmentList.add(mGrouSendGiftInnerFragment);
    fragmentList.add(mGrouSendGiftInnerFragment2);
    fragmentList.add(mGrouSendGiftInnerFragment3);
    fragmentList.add(mGrouSendGiftInnerFragment4);
    fragmentList.add(mGrouSendGiftInnerFragment5);
    // All five listeners forward in the same way: a gift choice goes to updateCurGift, which also
    // clears the other tabs, and a count change goes to updateEgtNum.
    mGrouSendGiftInnerFragment.setOnGiftChoiceListener(new GrouSendGiftInnerFragment.OnGiftChoiceListener() {
      @Override
      public void onGiftChoice(GiftListBean giftListBean, int tabPos, int lianNumPos) {
        updateCurGift(giftListBean, tabPos, lianNumPos);
      }

      @Override
      public void onGiftNumChange(int numPostion) {
        updateEgtNum(numPostion);
      }
    });
    mGrouSendGiftInnerFragment2.setOnGiftChoiceListener(new GrouSendGiftInnerFragment.OnGiftChoiceListener() {
      @Override
      public void onGiftChoice(GiftListBean giftListBean, int tabPos, int lianNumPos) {
        updateCurGift(giftListBean, tabPos, lianNumPos);
      }

      @Override
      public void onGiftNumChange(int numPostion) {
        updateEgtNum(numPostion);
      }
    });
    mGrouSendGiftInnerFragment3.setOnGiftChoiceListener(new GrouSendGiftInnerFragment.OnGiftChoiceListener() {
      @Override
      public void onGiftChoice(GiftListBean giftListBean, int tabPos, int lianNumPos) {
        updateCurGift(giftListBean, tabPos, lianNumPos);
      }

      @Override
      public void onGiftNumChange(int numPostion) {
        updateEgtNum(numPostion);
      }
    });
    mGrouSendGiftInnerFragment4.setOnGiftChoiceListener(new GrouSendGiftInnerFragment.OnGiftChoiceListener() {
      @Override
      public void onGiftChoice(GiftListBean giftListBean, int tabPos, int lianNumPos) {
        updateCurGift(giftListBean, tabPos, lianNumPos);
      }

      @Override
      public void onGiftNumChange(int numPostion) {
        updateEgtNum(numPostion);
      }
    });
    mGrouSendGiftInnerFragment5.setOnGiftChoiceListener(new GrouSendGiftInnerFragment.OnGiftChoiceListener() {
      @Override
      public void onGiftChoice(GiftListBean giftListBean, int tabPos, int lianNumPos) {
        updateCurGift(giftListBean, tabPos, lianNumPos);
      }

      @Override
      public void onGiftNumChange(int numPostion) {
        updateEgtNum(numPostion);
      }
    });

    // 顶部标题栏数据列表
    mTitleDataList = new ArrayList<>();
    mTitleDataList.add("热门");
    mTitleDataList.add("赠言");
    mTitleDataList.add("定制");
    mTitleDataList.add("奢侈");
    mTitleDataList.add("友谊");

    CommonNavigator commonNavigator = new CommonNavigator(context);
    // Adjust mode spreads the five titles evenly across the width.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return mTitleDataList == null ? 0 : mTitleDataList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new SelectNoChangePagerTitleView(context);
        simplePagerTitleView.setText(mTitleDataList.get(index));
        simplePagerTitleView.setTextSize(14);
        simplePagerTitleView.setNormalColor(ResUtils.getColor(context, R.color.colorBlackTxt));
        simplePagerTitleView.setSelectedColor(ResUtils.getColor(context, R.color.color_8e5cf5));
        // A title tap moves the pager; ViewPagerHelper.bind below moves the indicator on swipes.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            viewPager.setCurrentItem(index);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the underline exactly the 25dp set below, whatever the title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 25));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 4));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ResUtils.getColor(context, R.color.color_f5f6ff));
        return indicator;
      }
    });
    magicIndicatorGift.setNavigator(commonNavigator);
    // Keeps pages up to two either side of the current one attached; farther pages may lose their
    // views.
    viewPager.setOffscreenPageLimit(2);
    // The child fragment manager is used because the pages are nested inside this dialog fragment.
    viewPager.setAdapter(new HomeTabPagerAdapter(getChildFragmentManager()));
    ViewPagerHelper.bind(magicIndicatorGift, viewPager);
    softKeyboardListnenr();
    setLianNumView();
    // Returns false so the touch still reaches child views after the preset panel is hidden.
    rlRoot.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        gvNumNew.setVisibility(View.GONE);
        return false;
      }
    });
  }

  @OnClick( {
      R.id.lian_1314, R.id.lian_3344, R.id.lian_520, R.id.lian_8888,
      R.id.lian_920, R.id.lian_9999, R.id.lian_1, R.id.lian_18, R.id.lian_38, R.id.lian_99,
      R.id.lian_199, R.id.lian_666, R.id.tv_room, R.id.tv_manager, R.id.tv_micseq, R.id.tv_singer,
      R.id.tv_primic, R.id.tv_pubmic, R.id.tv_num, R.id.tv_send, R.id.lian_other,
      R.id.tv_determine
  })
  public void onViewClicked(View view) {
    // Each preset passes its value and its index in giftNum; for example lian_1314 gives (1314,
    // 8), and giftNum[8] is "1314".
    switch (view.getId()) {
      case R.id.lian_1314:
        setLianNum(1314, 8);
        break;
      case R.id.lian_3344:
        setLianNum(3344, 9);
        break;
      case R.id.lian_520:
        setLianNum(520, 5);
        break;
      case R.id.lian_8888:
        setLianNum(8888, 10);
        break;
      case R.id.lian_920:
        setLianNum(920, 7);
        break;
      case R.id.lian_9999:
        setLianNum(9999, 11);
        break;
      case R.id.lian_1:
        setLianNum(1, 0);
        break;
      case R.id.lian_18:
        setLianNum(18, 1);
        break;
      case R.id.lian_38:
        setLianNum(38, 2);
        break;
      case R.id.lian_99:
        setLianNum(99, 3);
        break;
      case R.id.lian_199:
        setLianNum(199, 4);
        break;
      case R.id.lian_666:
        setLianNum(666, 6);
        break;
      case R.id.lian_other:
        showSetLianNumText();
        break;
      // Applies the typed custom count, then hides the keyboard from the custom field.
      case R.id.tv_determine:
        setOtherLianNum();
        SoftKeyboardUtil.hideKeyboard(context, mEdtNumOther);
        break;
      // Selects every other user in the room. The label shows the full list size, which equals the
      // number just chosen.
      case R.id.tv_room:
        onClickButtonChange(1);
        chooseUserList.clear();
        chooseUseIDList.clear();
        for (RoomUserViewModel user: roomBaseBean.getUserListWithoutMyself()) {
          user.setIsChoose(true);
          chooseUserList.add(user);
          chooseUseIDList.add(String.valueOf(user.getUserid()));
        }
        mGroupSendGiftAdapter.notifyDataSetChanged();
        tvChooseNum.setText("" + roomBaseBean.getUserListWithoutMyself().size());
        // Example: price 10, 3 targets and a count of 99 shows 2970. The math is done in long so
        // large products do not wrap.
        if (curItem != null)
          ivSpendMoney.setText("" + Long.valueOf(curItem.getPrice()) * Long.valueOf(chooseUseIDList.size()) * Long.valueOf(curItem.getLianNum()));
        break;
      // A user is chosen only if they appear in both lists; contains() relies on RoomUserViewModel
      // equality. The count label shows how many were chosen (oneself never is).
      case R.id.tv_singer:
        onClickButtonChange(2);
        chooseUserList.clear();
        chooseUseIDList.clear();
        for (RoomUserViewModel user: roomBaseBean.getUserListWithoutMyself()) {
          if (roomBaseBean.getSingerList().contains(user)) {
            user.setIsChoose(true);
            chooseUserList.add(user);
            chooseUseIDList.add(String.valueOf(user.getUserid()));
          } else {
            user.setIsChoose(false);
          }
        }
        mGroupSendGiftAdapter.notifyDataSetChanged();
        tvChooseNum.setText("" + chooseUseIDList.size());
        if (curItem != null)
          ivSpendMoney.setText("" + Long.valueOf(curItem.getPrice()) * Long.valueOf(chooseUseIDList.size()) * Long.valueOf(curItem.getLianNum()));
        break;
      // Same pattern as the singer case, filtered by the public-mic list.
      case R.id.tv_pubmic:
        onClickButtonChange(3);
        chooseUserList.clear();
        chooseUseIDList.clear();
        for (RoomUserViewModel user: roomBaseBean.getUserListWithoutMyself()) {
          if (roomBaseBean.getGroupSendPubMicList().contains(user)) {
            user.setIsChoose(true);
            chooseUserList.add(user);
            chooseUseIDList.add(String.valueOf(user.getUserid()));
          } else {
            user.setIsChoose(false);
          }
        }
        mGroupSendGiftAdapter.notifyDataSetChanged();
        tvChooseNum.setText("" + chooseUseIDList.size());
        if (curItem != null)
          ivSpendMoney.setText("" + Long.valueOf(curItem.getPrice()) * Long.valueOf(chooseUseIDList.size()) * Long.valueOf(curItem.getLianNum()));
        break;
      // Same pattern, filtered by the private-mic list.
      case R.id.tv_primic:
        onClickButtonChange(4);
        chooseUserList.clear();
        chooseUseIDList.clear();
        for (RoomUserViewModel user: roomBaseBean.getUserListWithoutMyself()) {
          if (roomBaseBean.getPriMicList().contains(user)) {
            user.setIsChoose(true);
            chooseUserList.add(user);
            chooseUseIDList.add(String.valueOf(user.getUserid()));
          } else {
            user.setIsChoose(false);
          }
        }
        mGroupSendGiftAdapter.notifyDataSetChanged();
        tvChooseNum.setText("" + chooseUseIDList.size());
        if (curItem != null)
          ivSpendMoney.setText("" + Long.valueOf(curItem.getPrice()) * Long.valueOf(chooseUseIDList.size()) * Long.valueOf(curItem.getLianNum()));
        break;
      // Same pattern, filtered by the mic-queue list.
      case R.id.tv_micseq:
        onClickButtonChange(5);
        chooseUserList.clear();
        chooseUseIDList.clear();
        for (RoomUserViewModel user: roomBaseBean.getUserListWithoutMyself()) {
          if (roomBaseBean.getMicSeqList().contains(user)) {
            user.setIsChoose(true);
            chooseUserList.add(user);
            chooseUseIDList.add(String.valueOf(user.getUserid()));
          } else {
            user.setIsChoose(false);
          }
        }
        mGroupSendGiftAdapter.notifyDataSetChanged();
        tvChooseNum.setText("" + chooseUseIDList.size());
        if (curItem != null)
          ivSpendMoney.setText("" + Long.valueOf(curItem.getPrice()) * Long.valueOf(chooseUseIDList.size()) * Long.valueOf(curItem.getLianNum()));
        break;
      // Same pattern, filtered by the manager list without oneself. Here the label shows that
      // list's size rather than chooseUseIDList's.
      case R.id.tv_manager:
        onClickButtonChange(6);
        chooseUserList.clear();
        chooseUseIDList.clear();
        for (RoomUserViewModel user: roomBaseBean.getUserListWithoutMyself()) {
          if (roomBaseBean.getManagerListWithoutMyself().contains(user)) {
            user.setIsChoose(true);
            chooseUserList.add(user);
            chooseUseIDList.add(String.valueOf(user.getUserid()));
          } else {
            user.setIsChoose(false);
          }
        }
        mGroupSendGiftAdapter.notifyDataSetChanged();
        tvChooseNum.setText("" + roomBaseBean.getManagerListWithoutMyself().size());
        if (curItem != null)
          ivSpendMoney.setText("" + Long.valueOf(curItem.getPrice()) * Long.valueOf(chooseUseIDList.size()) * Long.valueOf(curItem.getLianNum()));
        break;
      // Only shows the preset panel; touching the root or choosing a preset hides it again.
      case R.id.tv_num:
        gvNumNew.setVisibility(View.VISIBLE);
        break;
      // The panel is hidden before validation, so it closes even when the send is rejected.
      case R.id.tv_send:
        gvNumNew.setVisibility(View.GONE);
        sendGift();
        break;
      case R.id.tv_coin:
        Bundle bundle = new Bundle();
        bundle.putString("title", "我的钱包");
        RedirectUtils.startActivity(getContext(), H5Activity.class, bundle);
        break;
      default:
        break;
    }
  }

  /** 点击底部的按钮变化 */
  public void onClickButtonChange(int pos) {
    switch (pos) {
      case 0:
        imRoom.setImageResource(R.mipmap.rem_user);
        imSinger.setImageResource(R.mipmap.rem_user);
        imPubmic.setImageResource(R.mipmap.rem_user);
        imPrimic.setImageResource(R.mipmap.rem_user);
        imMicseq.setImageResource(R.mipmap.rem_user);
        imManager.setImageResource(R.mipmap.rem_user);
        break;
      case 1:
        imRoom.setImageResource(R.mipmap.rem_user_checked);
        imSinger.setImageResource(R.mipmap.rem_user);
        imPubmic.setImageResource(R.mipmap.rem_user);
        imPrimic.setImageResource(R.mipmap.rem_user);
        imMicseq.setImageResource(R.mipmap.rem_user);
        imManager.setImageResource(R.mipmap.rem_user);
        break;
      case 2:
        imRoom.setImageResource(R.mipmap.rem_user);
        imSinger.setImageResource(R.mipmap.rem_user_checked);
        imPubmic.setImageResource(R.mipmap.rem_user);
        imPrimic.setImageResource(R.mipmap.rem_user);
        imMicseq.setImageResource(R.mipmap.rem_user);
        imManager.setImageResource(R.mipmap.rem_user);
        break;
      case 3:
        imRoom.setImageResource(R.mipmap.rem_user);
        imSinger.setImageResource(R.mipmap.rem_user);
        imPubmic.setImageResource(R.mipmap.rem_user_checked);
        imPrimic.setImageResource(R.mipmap.rem_user);
        imMicseq.setImageResource(R.mipmap.rem_user);
        imManager.setImageResource(R.mipmap.rem_user);
        break;
      case 4:
        imRoom.setImageResource(R.mipmap.rem_user);
        imSinger.setImageResource(R.mipmap.rem_user);
        imPubmic.setImageResource(R.mipmap.rem_user);
        imPrimic.setImageResource(R.mipmap.rem_user_checked);
        imMicseq.setImageResource(R.mipmap.rem_user);
        imManager.setImageResource(R.mipmap.rem_user);
        break;
      case 5:
        imRoom.setImageResource(R.mipmap.rem_user);
        imSinger.setImageResource(R.mipmap.rem_user);
        imPubmic.setImageResource(R.mipmap.rem_user);
        imPrimic.setImageResource(R.mipmap.rem_user);
        imMicseq.setImageResource(R.mipmap.rem_user_checked);
        imManager.setImageResource(R.mipmap.rem_user);
        break;
      case 6:
        imRoom.setImageResource(R.mipmap.rem_user);
        imSinger.setImageResource(R.mipmap.rem_user);
        imPubmic.setImageResource(R.mipmap.rem_user);
        imPrimic.setImageResource(R.mipmap.rem_user);
        imMicseq.setImageResource(R.mipmap.rem_user);
        imManager.setImageResource(R.mipmap.rem_user_checked);
        break;
      default:
        break;
    }
  }

  /**
   * Passes roomChangedGiftList, the raw response, not the merged giftListCopy. The null checks
   * cover calls made before initView has created the tabs.
   */
  public void refreshGift() {
    // 更新礼物数据
    if (mGrouSendGiftInnerFragment != null)
      mGrouSendGiftInnerFragment.refreshGift(roomChangedGiftList);
    if (mGrouSendGiftInnerFragment2 != null)
      mGrouSendGiftInnerFragment2.refreshGift(roomChangedGiftList);
    if (mGrouSendGiftInnerFragment3 != null)
      mGrouSendGiftInnerFragment3.refreshGift(roomChangedGiftList);
    if (mGrouSendGiftInnerFragment4 != null)
      mGrouSendGiftInnerFragment4.refreshGift(roomChangedGiftList);
    if (mGrouSendGiftInnerFragment5 != null)
      mGrouSendGiftInnerFragment5.refreshGift(roomChangedGiftList);
  }
  /**
   * Forwards one gift's new status, along with the latest response list, to every created tab.
   */
  public void refreshGiftInRoom(int giftId, int curStatus) {
    // 更新礼物数据
    if (mGrouSendGiftInnerFragment != null)
      mGrouSendGiftInnerFragment.refreshGiftInRoom(giftId, curStatus, roomChangedGiftList);
    if (mGrouSendGiftInnerFragment2 != null)
      mGrouSendGiftInnerFragment2.refreshGiftInRoom(giftId, curStatus, roomChangedGiftList);
    if (mGrouSendGiftInnerFragment3 != null)
      mGrouSendGiftInnerFragment3.refreshGiftInRoom(giftId, curStatus, roomChangedGiftList);
    if (mGrouSendGiftInnerFragment4 != null)
      mGrouSendGiftInnerFragment4.refreshGiftInRoom(giftId, curStatus, roomChangedGiftList);
    if (mGrouSendGiftInnerFragment5 != null)
      mGrouSendGiftInnerFragment5.refreshGiftInRoom(giftId, curStatus, roomChangedGiftList);
  }

  /**
   * Tab n receives the gifts whose ssort is n + 1 (see addGiftList).
   */
  public List<GiftListBean> getGiftList0() {
    return addGiftList(0);
  }
  public List<GiftListBean> getGiftList1() {
    return addGiftList(1);
  }
  public List<GiftListBean> getGiftList2() {
    return addGiftList(2);
  }
  public List<GiftListBean> getGiftList3() {
    return addGiftList(3);
  }
  public List<GiftListBean> getGiftList4() {
    return addGiftList(4);
  }

  /**
   * The first pass deletes from giftListCopy itself every gift whose status is ACTION_GIFT_DOWN,
   * ACTION_GIFT_INL or ACTION_GIFT_INVALID, whose ctype is 7 or 11, or whose id is 10000. Removal
   * is permanent, so later calls find nothing more to drop. The second pass keeps ssort ==
   * position + 1 and sorts by sort in ascending order; for example position 2 picks ssort 3, and
   * sorts 5, 1, 3 come out 1, 3, 5.
   */
  public List<GiftListBean> addGiftList(int position) {
    final int ACTION_GIFT_INVALID = 0;
    final int ACTION_GIFT_DOWN = -2;
    final int ACTION_GIFT_INL = -1;
    List<GiftListBean> arrayList = new ArrayList<>();
    arrayList.clear();
    // Iterator.remove allows deleting while iterating without a ConcurrentModificationException.
    for (Iterator<GiftListBean> iterator = giftListCopy.iterator(); iterator.hasNext();) {
      GiftListBean giftListBean = iterator.next();
      if (giftListBean.getStatus() == ACTION_GIFT_DOWN
          || giftListBean.getStatus() == ACTION_GIFT_INL
          || giftListBean.getStatus() == ACTION_GIFT_INVALID
          || giftListBean.getCtype() == 7
          || giftListBean.getCtype() == 11
          || giftListBean.getId() == 10000)
        iterator.remove();
    }
    if (giftListCopy != null) {
      for (int i = 0; i < giftListCopy.size(); i++) {
        GiftListBean b = giftListCopy.get(i);
        if (b.getSsort() == position + 1) {
          arrayList.add(b);
        }
      }
      // Ascending by sort. Collections.sort is stable, so equal sort values keep their catalogue
      // order.
      Collections.sort(arrayList, new Comparator<GiftListBean>() {
        public int compare(GiftListBean b1, GiftListBean b2) {
          return b1.getSort() - b2.getSort();
        }
      });
    }
    return arrayList;
  }

  // 点击发送的发发送按钮时的所有事件处理，给出各必要判断
  private void sendGift() {
    if (curItem == null) {
      Toast.makeText(context, "你还没有选择礼物", Toast.LENGTH_SHORT).show();
      return;
    }
    if (TextUtils.isEmpty(edtNum.getText().toString())) {
      Toast.makeText(context, "请输入礼物数量", Toast.LENGTH_SHORT).show();
      return;
    }
    if (Integer.parseInt(edtNum.getText().toString()) > curItem.getSendMax()) {
      Toast.makeText(context, curItem.getName() + "限定赠送数量最多不能超过" + (curItem.getSendMax()) + "个", Toast.LENGTH_SHORT).show();
      return;
    }
    if (edtNum.getText().toString().length() > 5) {
      Toast.makeText(context, "礼物数量不能超过五位数", Toast.LENGTH_SHORT).show();
      return;
    }
    // The count is written into curItem before the ctype and balance checks, so it stays even if
    // those checks reject the send.
    curItem.setLianNum(Integer.parseInt(edtNum.getText().toString()));
    if (curItem.getCtype() == 4) {
      Toast.makeText(context, "请下载客户端使用", Toast.LENGTH_SHORT).show();
      return;
    }
    if (curItem.getNtype() != 1) {
      // Total = price × count × targets, in long through the cast. For example 100 × 520 × 3 =
      // 156000, and a balance below that is rejected.
      if (userInfoBean.getMoney() < (long)curItem.getPrice() * curItem.getLianNum()
          * chooseUseIDList.size()) {
        Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
        return;
      }
    }
    send();
  }

  // 正式赠送事件
  private void send() {
    // ctype 7 is refused first, then an empty target list, then more than 80 targets; each refusal
    // shows a toast and nothing is sent.
    if (curItem.getCtype() != 7) {
      if (chooseUserList.size() > 0) {
        if (chooseUserList.size() <= 80) {
          // For gift id 9999, the send stops if any chosen user is not a singer (singerlevel <= 0).
          if (curItem.getId() == 9999) {
            boolean hasNonSinger = false;
            for (RoomUserViewModel user : chooseUserList) {
              if (user.getSingerlevel() <= 0) {
                hasNonSinger = true;
                break;
              }
            }
            if (hasNonSinger) {
              Toast.makeText(context, "此道具只能送给艺人", Toast.LENGTH_SHORT).show();
              return;
            }
          }
          // With no user info, the send silently does nothing.
          if (userInfoBean != null) {
            GiftBean giftBean = new GiftBean();
            giftBean.setUserId(userInfoBean.getUserid());
            giftBean.setGiftId(curItem.getId());
            giftBean.setGiftNum(curItem.getLianNum());
            giftBean.setGiftPrice(curItem.getPrice());
            giftBean.setMessage("");
            // The IDs are joined in selection order, for example "12,34,56". The count argument is
            // the size of chooseUserList, which matches the ID list.
            String userIDList = String.join(",", chooseUseIDList);
            if (onGiftSendListener != null)
              onGiftSendListener.onGroupGiftSend(giftBean, curItem.getCtype(), chooseUserList.size(), userIDList);
          }
        } else {
          Toast.makeText(context, "超出最大赠送人数", Toast.LENGTH_SHORT).show();
        }
      } else {
        Toast.makeText(context, "你还没有选择赠送目标", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(context, "该礼物无法群刷", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Resets the selection state and the tab fragments, but leaves users' isChoose flags and the
   * labels alone; onDismiss resets those.
   */
  public void clearData() {
    lianNumPos = 0;
    curItem = null;
    curTab = 0;
    chooseUseIDList.clear();
    chooseUserList.clear();
    if (mGrouSendGiftInnerFragment != null)
      mGrouSendGiftInnerFragment.clearData();
    if (mGrouSendGiftInnerFragment2 != null)
      mGrouSendGiftInnerFragment2.clearData();
    if (mGrouSendGiftInnerFragment3 != null)
      mGrouSendGiftInnerFragment3.clearData();
    if (mGrouSendGiftInnerFragment4 != null)
      mGrouSendGiftInnerFragment4.clearData();
    if (mGrouSendGiftInnerFragment5 != null)
      mGrouSendGiftInnerFragment5.clearData();
  }


  // 设置底部连送数目
  private void setLianNum(int num, int pos) {
    if (curItem == null) {
      Toast.makeText(context, "你还没有选择礼物", Toast.LENGTH_SHORT).show();
      return;
    }
    tvNum.setText("" + num);
    edtNum.setText("" + num);
    lianNumPos = pos;
    curItem.setLianNum(Integer.parseInt(edtNum.getText().toString()));
    gvNumNew.setVisibility(View.GONE);
    ivSpendMoney.setText("" + Long.valueOf(curItem.getPrice()) * Long.valueOf(chooseUseIDList.size()) * Long.valueOf(curItem.getLianNum()));
  }
  /**
   * Focus is enabled and requested before showing the keyboard so the input goes to the custom
   * field.
   */
  private void showSetLianNumText() {
    if (mSetOtherNum.getVisibility() == View.GONE) mSetOtherNum.setVisibility(View.VISIBLE);
    mEdtNumOther.setFocusable(true);
    mEdtNumOther.setFocusableInTouchMode(true);
    mEdtNumOther.requestFocus();
    SoftKeyboardUtil.showKeyboard(context, mEdtNumOther);
  }
  /**
   * Checks in order: empty, parse, at most 0, above 99999, then no gift. For example "0" is too
   * small, "100000" is too large, and "250" sets the count to 250.
   */
  private void setOtherLianNum() {
    String numText = mEdtNumOther.getText().toString().trim();
    if (TextUtils.isEmpty(numText)) {
      Toast.makeText(context, "输入数字不能为空", Toast.LENGTH_LONG).show();
      return;
    }
    int num;
    try {
      num = Integer.parseInt(numText);
    } catch (NumberFormatException e) {
      // The field takes digits only, so this is a number too large for an int.
      num = Integer.MAX_VALUE;
    }
    if (num <= 0) {
      Toast.makeText(context, "小于最小赠送数量", Toast.LENGTH_LONG).show();
      return;
    }
    // An overflowing entry was turned into Integer.MAX_VALUE, so it is rejected here as too large.
    if (num > 99999) {
      Toast.makeText(context, "超过最大赠送数量", Toast.LENGTH_LONG).show();
      return;
    }
    if (curItem == null) {
      Toast.makeText(context, "你还没有选择礼物", Toast.LENGTH_SHORT).show();
      return;
    }
    // The trimmed text is shown as typed, so "007" displays "007" while the count is 7.
    tvNum.setText(numText);
    edtNum.setText(numText);
    lianNumPos = 0;
    curItem.setLianNum(num);
    gvNumNew.setVisibility(View.GONE);
    mSetOtherNum.setVisibility(View.GONE);
    // Cleared so the next opening of the panel starts empty.
    mEdtNumOther.setText("");
    ivSpendMoney.setText("" + Long.valueOf(curItem.getPrice()) * Long.valueOf(chooseUseIDList.size()) * Long.valueOf(curItem.getLianNum()));
  }

  // 切换当前房间号
  public void changeRoomId(int roomId) {
    this.roomId = roomId;
  }
  // 记录当前选择的礼物，选择礼物时实时更改上面的设置
  public void updateCurGift(GiftListBean curGift, int tabPosition, int lianPosition) {
    this.curItem = curGift;
    this.curTab = tabPosition;
    this.lianNumPos = lianPosition;
    gvNumNew.setVisibility(View.GONE);
    edtNum.setVisibility(View.GONE);
    tvNum.setVisibility(View.VISIBLE);
    tvGiftName.setText(curGift.getName());
    ivSpendMoney.setText("" + Long.valueOf(curItem.getPrice()) * Long.valueOf(chooseUseIDList.size()) * Long.valueOf(curItem.getLianNum()));
    reSetCurGift(tabPosition); // 整合底下fragment重置方法
  }

  // 更改礼物连送数量
  public void updateEgtNum(int pos) {
    tvNum.setText(giftNum[pos % giftNum.length]);
    edtNum.setText(giftNum[pos % giftNum.length]);
    curItem.setLianNum(Integer.parseInt(giftNum[pos % giftNum.length]));
    if (chooseUseIDList.size() > 0) ivSpendMoney.setText("" + Long.valueOf(curItem.getPrice()) * Long.valueOf(chooseUseIDList.size()) * Long.valueOf(curItem.getLianNum()));
  }

  /**
   * 重置除当前标签页以外其他页面的选中礼物
   */
  public void reSetCurGift(int curTab) {
    switch (curTab) {
      case 0:
        mGrouSendGiftInnerFragment2.reSetCurGift();
        mGrouSendGiftInnerFragment3.reSetCurGift();
        mGrouSendGiftInnerFragment4.reSetCurGift();
        mGrouSendGiftInnerFragment5.reSetCurGift();
        break;
      case 1:
        mGrouSendGiftInnerFragment.reSetCurGift();
        mGrouSendGiftInnerFragment3.reSetCurGift();
        mGrouSendGiftInnerFragment4.reSetCurGift();
        mGrouSendGiftInnerFragment5.reSetCurGift();
        break;
      case 2:
        mGrouSendGiftInnerFragment.reSetCurGift();
        mGrouSendGiftInnerFragment2.reSetCurGift();
        mGrouSendGiftInnerFragment4.reSetCurGift();
        mGrouSendGiftInnerFragment5.reSetCurGift();
        break;
      case 3:
        mGrouSendGiftInnerFragment.reSetCurGift();
        mGrouSendGiftInnerFragment2.reSetCurGift();
        mGrouSendGiftInnerFragment3.reSetCurGift();
        mGrouSendGiftInnerFragment5.reSetCurGift();
        break;
      case 4:
        mGrouSendGiftInnerFragment.reSetCurGift();
        mGrouSendGiftInnerFragment2.reSetCurGift();
        mGrouSendGiftInnerFragment3.reSetCurGift();
        mGrouSendGiftInnerFragment4.reSetCurGift();
        break;
      default:
        break;
    }
  }
  // 软键盘监听
  private void softKeyboardListnenr() {
    SoftKeyBoardListener.setListener((Activity)context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
      @Override
      public void keyBoardShow(int height) { // 键盘弹出高度

      }
      @Override
      public void keyBoardHide(int height) {
        // Copies the editor text into the label so both show the same count after the editor is
        // hidden.
        if (isVisible) {
          edtNum.setVisibility(View.GONE);
          tvNum.setVisibility(View.VISIBLE);
          tvNum.setText(edtNum.getText().toString());
        }
        if (mSetOtherNum != null && mSetOtherNum.getVisibility() == View.VISIBLE) {
          mSetOtherNum.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Colors only the leading digits; each span end equals the digit count, so in "520 我爱你" the end
   * is 3 and only "520" is colored.
   */
  private void setLianNumView() {
    //给连送数字设置颜色
    SpannableString spannableStringLian_1 = new SpannableString("1    连送");
    spannableStringLian_1.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    lianNum_1.setText(spannableStringLian_1);
    SpannableString spannableStringLian_18 = new SpannableString("18   连送");
    spannableStringLian_18.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    lianNum_18.setText(spannableStringLian_18);
    SpannableString spannableStringLian_38 = new SpannableString("38   连送");
    spannableStringLian_38.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    lianNum_38.setText(spannableStringLian_38);
    SpannableString spannableStringLian_99 = new SpannableString("99   久久");
    spannableStringLian_99.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    lianNum_99.setText(spannableStringLian_99);
    SpannableString spannableStringLian_199 = new SpannableString("199 要久久");
    spannableStringLian_199.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    lianNum_199.setText(spannableStringLian_199);
    SpannableString spannableStringLian_520 = new SpannableString("520 我爱你");
    spannableStringLian_520.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    lianNum_520.setText(spannableStringLian_520);
    SpannableString spannableStringLian_666 = new SpannableString("666 顺顺顺");
    spannableStringLian_666.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    lianNum_666.setText(spannableStringLian_666);
    SpannableString spannableStringLian_920 = new SpannableString("920 就爱你");
    spannableStringLian_920.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    lianNum_920.setText(spannableStringLian_920);
    SpannableString spannableStringLian_1314 = new SpannableString("1314一生一世");
    spannableStringLian_1314.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    lianNum_1314.setText(spannableStringLian_1314);
    SpannableString spannableStringLian_3344 = new SpannableString("3344生生世世");
    spannableStringLian_3344.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    lianNum_3344.setText(spannableStringLian_3344);
    SpannableString spannableStringLian_8888 = new SpannableString("8888发发发发");
    spannableStringLian_8888.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    lianNum_8888.setText(spannableStringLian_8888);
    SpannableString spannableStringLian_9999 = new SpannableString("9999长长久久");
    spannableStringLian_9999.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    lianNum_9999.setText(spannableStringLian_9999);
  }

  /**
   * Pages come from fragmentList and the count comes from mTitleDataList, so the two lists must
   * stay the same length.
   */
  class HomeTabPagerAdapter extends FragmentPagerAdapter {

    public HomeTabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return fragmentList.get(position);
    }

    @Override
    public int getCount() {
      return mTitleDataList == null ? 0 : mTitleDataList.size();
    }
  }

  /**
   * fragmentList is emptied before the view goes away; the views are unbound last, after super.
   */
  @Override
  public void onDestroyView() {
    fragmentList.clear();
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * One grid row per target user. Tapping a row toggles that user in both target lists.
   */
  class GroupSendGiftAdapter extends BaseDbListViewAdapter<RoomUserViewModel, ItemGroupSendGiftBinding> {

    public GroupSendGiftAdapter(Context context, int layoutId, int brId) {
      super(context, layoutId, brId);
    }

    @Override
    protected void getItemView(ItemGroupSendGiftBinding binding, final RoomUserViewModel user, int position) {
      super.getItemView(binding, user, position);
      binding.ivUserName.setText(user.getUnickname());
      // The icon follows isChoose, which the group buttons set before calling
      // notifyDataSetChanged.
      binding.ivChoose.setImageResource(user.isChoose() ? R.mipmap.rem_user_checked : R.mipmap.rem_user);
      binding.llUser.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Removal goes by equality in both lists. The count label is stepped by one from its
          // current text rather than recounted, so "3" becomes "2".
          if (user.isChoose()) {
            chooseUserList.remove(user);
            chooseUseIDList.remove(String.valueOf(user.getUserid()));
            user.setIsChoose(false);
            tvChooseNum.setText("" + (Integer.parseInt(tvChooseNum.getText().toString()) - 1));
            if (curItem != null)
              ivSpendMoney.setText("" + Long.valueOf(curItem.getPrice()) * Long.valueOf(chooseUseIDList.size()) * Long.valueOf(curItem.getLianNum()));
            Log.d("api6", String.join(",", chooseUseIDList));
          } else {
            chooseUserList.add(user);
            chooseUseIDList.add(String.valueOf(user.getUserid()));
            user.setIsChoose(true);
            tvChooseNum.setText("" + (Integer.parseInt(tvChooseNum.getText().toString()) + 1));
            if (curItem != null)
              ivSpendMoney.setText("" + Long.valueOf(curItem.getPrice()) * Long.valueOf(chooseUseIDList.size()) * Long.valueOf(curItem.getLianNum()));
          }
          binding.ivChoose.setImageResource(user.isChoose() ? R.mipmap.rem_user_checked : R.mipmap.rem_user);
        }
      });
    }
  }

  /**
   * Receives the gift, its ctype, the number of targets and their comma-joined IDs.
   */
  public interface OnGiftSendListener {
    void onGroupGiftSend(GiftBean giftBean, int ctype, int count, String uidListString);
  }
  /**
   * Clears highlights, flags, the preset panel, the selection and the labels so the next showing
   * starts blank; the labels return to "未选择礼物" and "0".
   */
  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    onClickButtonChange(0);
    for (RoomUserViewModel user: roomBaseBean.getUserListWithoutMyself()) {
      user.setIsChoose(false);
    }
    mGroupSendGiftAdapter.notifyDataSetChanged();
    gvNumNew.setVisibility(View.GONE);
    clearData();
    tvGiftName.setText("未选择礼物");
    tvNum.setText("0");
    tvChooseNum.setText("0");
    super.onDismiss(dialog);
  }
  /**
   * Passes the reconnect flag as true, so the callback skips the cache merge and pushes the
   * response straight to the tabs.
   */
  public void refreshGiftWhenReconn() {
    commonService.getGiftList(context, 20002, roomId, true);
  }
}
