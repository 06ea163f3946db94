/*
 * Shows a bottom-anchored gift picker dialog for a live room and turns the user's choices into
 * gift-send events. At construction it requests the room's gift entries, and the callback merges
 * their statuses into giftListCopy, a copy of the cached gift catalog. addGiftList filters that
 * copy by category for five tabs, and addMyPackageList builds a sixth tab from the user's package.
 * Each tab's listener reports picks through updateCurGift and updateEgtNum, so curItem, curTab and
 * lianNumPos hold one selection shared by all tabs. The send button checks count, balance, gift
 * type and target, then opens a message popup or hands a GiftBean to OnGiftSendListener; the popup
 * reopens this dialog through the FragmentManager saved by showNow.
 */
package com.tallevia.ylsp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.activity.H5Activity;
import com.tallevia.ylsp.activity.LivePlay2Activity;
import com.tallevia.ylsp.bean.GiftBean;
import com.tallevia.ylsp.bean.GiftInfoListBean;
import com.tallevia.ylsp.bean.GiftListBean;
import com.tallevia.ylsp.bean.GiftListWithVersionBean;
import com.tallevia.ylsp.bean.MyPackageBean;
import com.tallevia.ylsp.bean.RoomBaseBean;
import com.tallevia.ylsp.bean.UserInfoBean;
import com.tallevia.ylsp.constants.JiuJiuLiveConstants;
import com.tallevia.ylsp.presenter.FloatTextViewAnimPresenter;
import com.tallevia.ylsp.service.CommonService;
import com.tallevia.ylsp.umeng.adapter.GiftSendNumAdapter;
import com.tallevia.ylsp.umeng.adapter.TargetUserAdapter;
import com.tallevia.ylsp.utils.BaseConfigUtil;
import com.tallevia.ylsp.utils.CacheUtil;
import com.tallevia.ylsp.viewModel.GiftSendNumViewModel;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.tallevia.ylsp.views.SelectNoChangePagerTitleView;
import com.tallevia.ylsp.views.SetLianNumTextDialog;
import com.zyt.resources.popwin.EasyPopup;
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

public class LiveGiftFragment extends DialogFragment {
    @BindView(R.id.tv_send)
    TextView tvSend;
    Unbinder unbinder;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.edt_num)
    EditText edtNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.gv_num_new)
    LinearLayout gvNumNew;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.lv_target)
    ListView lvTarget;
    @BindView(R.id.magic_indicator_gift)
    MagicIndicator magicIndicatorGift;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.ll_anim)
    LinearLayout llAnim;
    @BindView(R.id.iv_booking_singer)
    TextView ivBookingSinger;
    @BindView(R.id.set_other_num)
    LinearLayout mSetOtherNum;
    @BindView(R.id.edt_num_other)
    TextView mEdtNumOther;
    @BindView(R.id.tv_determine)
    TextView mTvDetermine;
    @BindView(R.id.lian_1)
    TextView lianNum_1;
    @BindView(R.id.lian_18)
    TextView lianNum_18;
    @BindView(R.id.lian_38)
    TextView lianNum_38;
    @BindView(R.id.lian_99)
    TextView lianNum_99;
    @BindView(R.id.lian_199)
    TextView lianNum_199;
    @BindView(R.id.lian_520)
    TextView lianNum_520;
    @BindView(R.id.lian_666)
    TextView lianNum_666;
    @BindView(R.id.lian_920)
    TextView lianNum_920;
    @BindView(R.id.lian_1314)
    TextView lianNum_1314;
    @BindView(R.id.lian_3344)
    TextView lianNum_3344;
    @BindView(R.id.lian_8888)
    TextView lianNum_8888;
    @BindView(R.id.lian_9999)
    TextView lianNum_9999;
    @BindView(R.id.lian_other)
    TextView lianNum_other;

    /**
     * Must be the hosting LivePlay2Activity. It is cast to Activity for the keyboard listener, and
     * to LivePlay2Activity in send and showMessageGiftDialog.
     */
    private Context context;
    /**
     * Receiver picked from lvTarget or set through setCurTarget. It is cleared when that user
     * leaves (notifyUserTargetList) and whenever send handles a ctype 7 gift.
     */
    private RoomUserViewModel curTarget;
    /**
     * Selected gift, shared by every tab. Its lianNum carries the chosen count from the pickers
     * into sendGift and send; null means nothing is selected, and each send path checks for it.
     */
    private GiftListBean curItem;
    private ViewGroup containerView;
    private int height;

    /**
     * Mirrors the user-visible hint; the keyboard-hide callback restores the count label only
     * while this is true.
     */
    protected boolean isVisible;
    /**
     * Saved by showNow so that MessageGiftViewHolder can reopen this dialog after its popup
     * closes; it is null until the first showNow.
     */
    private FragmentManager manager;
    private OnGiftSendListener onGiftSendListener;

    private GiftInfoListBean giftInfoListBean;
    private List<Fragment> fragmentList;
    private LiveGiftInnerFragment liveGiftInnerFragment;
    private LiveGiftInnerFragment liveGiftInnerFragment2;
    private LiveGiftInnerFragment liveGiftInnerFragment3;
    private LiveGiftInnerFragment liveGiftInnerFragment4;
    private LiveGiftInnerFragment liveGiftInnerFragment5;
    private LiveGiftInnerFragment liveGiftInnerFragment6;
    private EasyPopup messageGiftPop;
    private List<String> mTitleDataList;
    private int roomId;
    private RoomBaseBean roomBaseBean;
    private TargetUserAdapter targetUserAdapter;
    private UserInfoBean userInfoBean;
    private MessageGiftViewHolder messageGiftViewHolder;

    private boolean isUpPriMic = false;
    private int type = 1;
    private GiftSendNumAdapter giftSendNumAdapter;
    private int selectPubPos = -1;
    private int selectPriPos = -1;

    /**
     * Gift ids that sendGift refuses in this dialog, showing the same download-the-client toast
     * that it shows for ctype 4.
     */
    private int[] blackPackageList = {1000000, 1000001, 1000002, 1000003, 1000004, 1000005, 7744, 221, 220};
    private SetLianNumTextDialog setLianNumTextDialog;
    /**
     * Preset counts indexed by lianNumPos, with 12 entries from index 0 to 11. Index 5 is "520",
     * matching setLianNum(520, 5).
     */
    private String[] giftNum = new String[]{"1", "18", "38", "99", "199", "520", "666", "920", "1314", "3344", "8888", "9999"};
    private FloatTextViewAnimPresenter mFloatTextViewAnimPresenter;

    /**
     * Field initializers run before this body, so commonService already exists when the request
     * fires; the result arrives later in onGetGiftListSuccess. roomBaseBean must be non-null. The
     * user info reference is read once here, and refreshMoney and sendGift read the balance from
     * this same object.
     */
    public LiveGiftFragment(Context context, RoomBaseBean roomBaseBean) {
        this.context = context;
        this.roomBaseBean = roomBaseBean;
        this.roomId = roomBaseBean.getRoomId();
        this.userInfoBean = JiuJiuLiveApplication.getInstance().getUserInfoBean();
        commonService.getGiftList(context, 20002, roomId);
    }

    /**
     * 通知有用户离开房间了
     */
    public void notifyUserTargetList(RoomUserViewModel userViewModel) {
        // With no target selected, the early return also skips refreshing the target list adapter.
        if (curTarget == null) {
            return;
        }
        // Matching is by user id; the target is dropped only if the user who left is the one
        // currently selected.
        if (curTarget.getUserid() == userViewModel.getUserid()) {
            curTarget = null;
        }
        targetUserAdapter.notifyDataSetChanged();
    }

    public void setCurTarget(RoomUserViewModel curTarget) {
        this.curTarget = curTarget;
    }

    /**
     * Labels for the count adapter. Index 0 is the custom entry and indexes 1 to 12 repeat
     * giftNum, so a label's index is one more than the matching giftNum index.
     */
    private String[] num = "自定义,1,18,38,99,199,520,666,920,1314,3344,8888,9999".split(",");
    /**
     * Tab index from 0 to 5 that the selected gift came from; 5 is the package tab, which send and
     * setGiftInfo treat differently.
     */
    private int curTab = 0;
    /**
     * Index into giftNum of the chosen preset; custom counts set it to 0. It is handed to the tabs
     * when restoring a selection or refreshing the package.
     */
    private int lianNumPos = 0;

    public void setOnGiftSendListener(OnGiftSendListener onGiftSendListener) {
        this.onGiftSendListener = onGiftSendListener;
    }

    /**
     * getGiftList0 to getGiftList4 return catalog gifts whose ssort is tab + 1; getGiftList5
     * builds the package items instead.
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

    public List<GiftListBean> getGiftList5() {
        return addMyPackageList();
    }

    /**
     * 记录当前是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        // super.showNow commits the dialog transaction immediately, so the bound views used below
        // are set by the time these lines run.
        super.showNow(manager, tag);
        this.manager = manager;
        // The balance is redrawn on every show from the shared UserInfoBean, so money changed
        // while the dialog was hidden appears here.
        tvCoin.setText("金币 " + userInfoBean.getMoney() + " ");
        if (curTarget != null) {
            tvTarget.setText(curTarget.getName());
        } else {
            tvTarget.setText(" ");
        }
        // Re-highlights the remembered gift in the tab it came from. A curTab outside 0 to 5
        // matches no case, and only the count label is restored.
        if (curItem != null) {
            switch (curTab) {
                case 0:
                    liveGiftInnerFragment.setCurGift(curItem, lianNumPos);
                    break;
                case 1:
                    liveGiftInnerFragment2.setCurGift(curItem, lianNumPos);
                    break;
                case 2:
                    liveGiftInnerFragment3.setCurGift(curItem, lianNumPos);
                    break;
                case 3:
                    liveGiftInnerFragment4.setCurGift(curItem, lianNumPos);
                    break;
                case 4:
                    liveGiftInnerFragment5.setCurGift(curItem, lianNumPos);
                    break;
                case 5:
                    liveGiftInnerFragment6.setCurGift(curItem, lianNumPos);
                    break;
            }
            tvNum.setText(curItem.getLianNum() + "");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closes the target list and the count panel so that both start hidden the next time
        // showNow opens the dialog.
        if (lvTarget.getVisibility() == View.VISIBLE) {
            lvTarget.setVisibility(View.GONE);
        }
        gvNumNew.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void softKeyboardListnenr() {
        // The cast needs an Activity context; the listener stays registered for the Activity's
        // lifetime.
        SoftKeyBoardListener.setListener((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Swaps the count editor back to the label and copies its text, but only while the
                // dialog is visible to the user.
                if (isVisible) {
                    edtNum.setVisibility(View.GONE);
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText(edtNum.getText().toString());
                }
                // The null check covers a keyboard callback that arrives when this field is not
                // bound. Closing the keyboard also closes the custom-count panel.
                if (mSetOtherNum != null && mSetOtherNum.getVisibility() == View.VISIBLE) {
                    mSetOtherNum.setVisibility(View.GONE);
                }
            }
        });
    }

    public void refreshData(RoomBaseBean roomBaseBean) {
        // The room id is updated before the request so the response is matched to the new room.
        // The selection is dropped first, so the old room's gift is not kept once the new list
        // arrives.
        roomId = roomBaseBean.getRoomId();
        clearData();
        commonService.getGiftList(context, 20002, roomId);
    }

    /**
     * 设置礼物箱连送数目
     */
    private void setLianNumView() {
        // Each label's leading digits are coloured because the span end equals the digit count.
        // For example, "520 我爱你" colours characters 0 to 2 and "1314一生一世" colours characters 0 to
        // 3.
        SpannableString ss = new SpannableString("1    连送");
        ss.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lianNum_1.setText(ss);
        SpannableString ss_18 = new SpannableString("18   连送");
        ss_18.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lianNum_18.setText(ss_18);
        SpannableString ss_38 = new SpannableString("38   连送");
        ss_38.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lianNum_38.setText(ss_38);
        SpannableString ss_99 = new SpannableString("99   久久");
        ss_99.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lianNum_99.setText(ss_99);
        SpannableString ss_199 = new SpannableString("199 要久久");
        ss_199.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lianNum_199.setText(ss_199);
        SpannableString ss_520 = new SpannableString("520 我爱你");
        ss_520.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lianNum_520.setText(ss_520);
        SpannableString ss_666 = new SpannableString("666 顺顺顺");
        ss_666.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lianNum_666.setText(ss_666);
        SpannableString ss_920 = new SpannableString("920 就爱你");
        ss_920.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lianNum_920.setText(ss_920);
        SpannableString ss_1314 = new SpannableString("1314一生一世");
        ss_1314.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lianNum_1314.setText(ss_1314);
        SpannableString ss_3344 = new SpannableString("3344生生世世");
        ss_3344.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lianNum_3344.setText(ss_3344);
        SpannableString ss_8888 = new SpannableString("8888发发发发");
        ss_8888.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lianNum_8888.setText(ss_8888);
        SpannableString ss_9999 = new SpannableString("9999长长久久");
        ss_9999.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, R.color.color_8e5cf5)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lianNum_9999.setText(ss_9999);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because the style is read when the dialog is created, which happens after
        // onCreate.
        setStyle(STYLE_NO_FRAME, R.style.dialogNoDimFalse);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_gift, container, false);
        // The dialog already exists when onCreateView runs. onStart later switches this mode to
        // ADJUST_RESIZE each time the dialog starts.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.unbinder = ButterKnife.bind(this, view);
        // The presenter needs llAnim, so it is created only after ButterKnife has bound the views.
        mFloatTextViewAnimPresenter = new FloatTextViewAnimPresenter(context, llAnim);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView touches the bound views, so it runs after onCreateView has bound them.
        initView(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(0));

        //软键盘主动顶上
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 获取屏幕高度(px)
        // 一般可以用 DisplayMetrics 来获取屏幕相关信息。
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获得 window的 LayoutParams ，设置 高度
        WindowManager.LayoutParams params = window.getAttributes();

        // The window is anchored to the bottom edge, spans the full width, takes the content's
        // height and does not dim the room behind it.
        params.gravity = Gravity.BOTTOM;

        //设置透明
        params.dimAmount = (float) 0.0;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }

    /**
     * Clears the highlighted gift in every tab except the one given, so the tab just picked from
     * keeps its highlight. For example, tab 2 resets tabs 0, 1, 3, 4 and 5. A value outside 0 to 5
     * resets none.
     */
    public void reSetCurGift(int curTab) {
        switch (curTab) {
            case 0:
                liveGiftInnerFragment6.reSetCurGift();
                liveGiftInnerFragment2.reSetCurGift();
                liveGiftInnerFragment3.reSetCurGift();
                liveGiftInnerFragment4.reSetCurGift();
                liveGiftInnerFragment5.reSetCurGift();
                break;
            case 1:
                liveGiftInnerFragment.reSetCurGift();
                liveGiftInnerFragment3.reSetCurGift();
                liveGiftInnerFragment4.reSetCurGift();
                liveGiftInnerFragment5.reSetCurGift();
                liveGiftInnerFragment6.reSetCurGift();
                break;
            case 2:
                liveGiftInnerFragment.reSetCurGift();
                liveGiftInnerFragment2.reSetCurGift();
                liveGiftInnerFragment4.reSetCurGift();
                liveGiftInnerFragment5.reSetCurGift();
                liveGiftInnerFragment6.reSetCurGift();
                break;
            case 3:
                liveGiftInnerFragment.reSetCurGift();
                liveGiftInnerFragment2.reSetCurGift();
                liveGiftInnerFragment3.reSetCurGift();
                liveGiftInnerFragment5.reSetCurGift();
                liveGiftInnerFragment6.reSetCurGift();
                break;
            case 4:
                liveGiftInnerFragment.reSetCurGift();
                liveGiftInnerFragment2.reSetCurGift();
                liveGiftInnerFragment3.reSetCurGift();
                liveGiftInnerFragment4.reSetCurGift();
                liveGiftInnerFragment6.reSetCurGift();
                break;

            case 5:
                liveGiftInnerFragment.reSetCurGift();
                liveGiftInnerFragment2.reSetCurGift();
                liveGiftInnerFragment3.reSetCurGift();
                liveGiftInnerFragment4.reSetCurGift();
                liveGiftInnerFragment5.reSetCurGift();
                break;
        }
    }

    /**
     * Called by each tab's listener when a gift is picked. It stores the selection, closes the
     * target list and count panel, shows the label rather than the editor, then clears the other
     * tabs.
     */
    public void updateCurGift(GiftListBean gift, int tab, int lianPos) {
        curItem = gift;
        curTab = tab;
        lianNumPos = lianPos;
        lvTarget.setVisibility(View.GONE);
        gvNumNew.setVisibility(View.GONE);
        edtNum.setVisibility(View.GONE);
        tvNum.setVisibility(View.VISIBLE);
        reSetCurGift(tab);
    }

    /**
     * Wraps pos into giftNum with a modulo: pos 13 gives index 1 and shows "18". Both the label
     * and the editor are set because sendGift reads the editor. Neither lianNumPos nor curItem's
     * count is changed here.
     */
    public void updateEgtNum(int num) {
        tvNum.setText(giftNum[num % giftNum.length]);
        edtNum.setText(giftNum[num % giftNum.length]);
    }

    /**
     * Builds the six tabs. Each fragment's index in fragmentList must equal its title index in
     * mTitleDataList, because the pager adapter and the navigator both map positions through these
     * lists.
     */
    private void initView(Context context) {
        //创建并设置Adapter
        liveGiftInnerFragment = LiveGiftInnerFragment.newInstance(0, roomId);
        liveGiftInnerFragment2 = LiveGiftInnerFragment.newInstance(1, roomId);
        liveGiftInnerFragment3 = LiveGiftInnerFragment.newInstance(2, roomId);
        liveGiftInnerFragment4 = LiveGiftInnerFragment.newInstance(3, roomId);
        liveGiftInnerFragment5 = LiveGiftInnerFragment.newInstance(4, roomId);
        liveGiftInnerFragment6 = LiveGiftInnerFragment.newInstance(5, roomId);
        fragmentList = new ArrayList<>();
        fragmentList.add(liveGiftInnerFragment);
        fragmentList.add(liveGiftInnerFragment2);
        fragmentList.add(liveGiftInnerFragment3);
        fragmentList.add(liveGiftInnerFragment4);
        fragmentList.add(liveGiftInnerFragment5);
        fragmentList.add(liveGiftInnerFragment6);
        // All six listeners forward to the same three methods, so a pick or count change in any
        // tab updates the one shared selection.
        liveGiftInnerFragment.setOnGiftChoiceListener(new LiveGiftInnerFragment.OnGiftChoiceListener() {
            @Override
            public void onGiftChoice(GiftListBean giftListBean, int tab, int lianPos) {
                updateCurGift(giftListBean, tab, lianPos);
            }

            @Override
            public void onGiftNumChange(int pos) {
                updateEgtNum(pos);
            }

            @Override
            public void onGroupGiftSend() {
                groupGiftSend();
            }
        });
        liveGiftInnerFragment2.setOnGiftChoiceListener(new LiveGiftInnerFragment.OnGiftChoiceListener() {
            @Override
            public void onGiftChoice(GiftListBean giftListBean, int tab, int lianPos) {
                updateCurGift(giftListBean, tab, lianPos);
            }

            @Override
            public void onGiftNumChange(int pos) {
                updateEgtNum(pos);
            }

            @Override
            public void onGroupGiftSend() {
                groupGiftSend();
            }
        });
        liveGiftInnerFragment3.setOnGiftChoiceListener(new LiveGiftInnerFragment.OnGiftChoiceListener() {
            @Override
            public void onGiftChoice(GiftListBean giftListBean, int tab, int lianPos) {
                updateCurGift(giftListBean, tab, lianPos);
            }

            @Override
            public void onGiftNumChange(int pos) {
                updateEgtNum(pos);
            }

            @Override
            public void onGroupGiftSend() {
                groupGiftSend();
            }
        });
        liveGiftInnerFragment4.setOnGiftChoiceListener(new LiveGiftInnerFragment.OnGiftChoiceListener() {
            @Override
            public void onGiftChoice(GiftListBean giftListBean, int tab, int lianPos) {
                updateCurGift(giftListBean, tab, lianPos);
            }

            @Override
            public void onGiftNumChange(int pos) {
                updateEgtNum(pos);
            }

            @Override
            public void onGroupGiftSend() {
                groupGiftSend();
            }
        });
        liveGiftInnerFragment5.setOnGiftChoiceListener(new LiveGiftInnerFragment.OnGiftChoiceListener() {
            @Override
            public void onGiftChoice(GiftListBean giftListBean, int tab, int lianPos) {
                updateCurGift(giftListBean, tab, lianPos);
            }

            @Override
            public void onGiftNumChange(int pos) {
                updateEgtNum(pos);
            }

            @Override
            public void onGroupGiftSend() {
                groupGiftSend();
            }
        });

        liveGiftInnerFragment6.setOnGiftChoiceListener(new LiveGiftInnerFragment.OnGiftChoiceListener() {
            @Override
            public void onGiftChoice(GiftListBean giftListBean, int tab, int lianPos) {
                updateCurGift(giftListBean, tab, lianPos);
            }

            @Override
            public void onGiftNumChange(int pos) {
                updateEgtNum(pos);
            }

            @Override
            public void onGroupGiftSend() {
                groupGiftSend();
            }
        });
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("热门");
        mTitleDataList.add("赠言");
        mTitleDataList.add("定制");
        mTitleDataList.add("奢侈");
        mTitleDataList.add("友谊");
        mTitleDataList.add("包裹");
        CommonNavigator commonNavigator = new CommonNavigator(context);
        //是否是均分模式
        commonNavigator.setAdjustMode(true);
        // With adjust mode on, the six titles split the indicator width equally.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SelectNoChangePagerTitleView colorTransitionPagerTitleView = new SelectNoChangePagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(ResUtils.getColor(context, R.color.color_white));
                colorTransitionPagerTitleView.setSelectedColor(ResUtils.getColor(context, R.color.color_white));
                // Tapping a title moves the pager; ViewPagerHelper.bind carries page changes back
                // to the indicator.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY with a 25dp width gives a fixed-length underline under each title,
                // whatever the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ResUtils.getColor(context, R.color.color_white));
                return indicator;
            }
        });
        magicIndicatorGift.setNavigator(commonNavigator);
        // Keeps up to two pages on each side of the current one alive, so nearby tabs keep their
        // selection state while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new HomeTabPagerAdapter(this.getChildFragmentManager()));
        ViewPagerHelper.bind(magicIndicatorGift, viewPager);

        // These depend on the bound views and on context, so they run last, after the pager has
        // been set up.
        softKeyboardListnenr();
        initTargetList();
        setLianNumView();
    }

    /**
     * Only the package tab tracks a count position here; the null check covers calls before
     * initView.
     */
    public void refreshCurPackageLianNumPos(int lianNumPos) {
        if (liveGiftInnerFragment6 != null) {
            liveGiftInnerFragment6.refreshCurGiftLianNumPos(lianNumPos);
        }
    }

    /**
     * 刷新礼物信息
     */
    public void refreshGift() {
        // Pushes the latest room entry list to the five catalog tabs; the package tab is not
        // included. The null checks cover calls before initView has created the tabs.
        if (liveGiftInnerFragment != null) {
            liveGiftInnerFragment.refreshGift(roomChangedGiftList);
        }
        if (liveGiftInnerFragment2 != null) {
            liveGiftInnerFragment2.refreshGift(roomChangedGiftList);
        }
        if (liveGiftInnerFragment3 != null) {
            liveGiftInnerFragment3.refreshGift(roomChangedGiftList);
        }
        if (liveGiftInnerFragment4 != null) {
            liveGiftInnerFragment4.refreshGift(roomChangedGiftList);
        }
        if (liveGiftInnerFragment5 != null) {
            liveGiftInnerFragment5.refreshGift(roomChangedGiftList);
        }
    }

    /**
     * 断线重连 刷新礼物
     */
    public void refreshGiftWhenReconn() {
        // The true flag routes the response to the reconnect branch of onGetGiftListSuccess, which
        // refreshes the tabs without rereading the cache.
        commonService.getGiftList(context, 20002, roomId, true);
    }

    /**
     * Forwards one gift's change, together with the current room list, to the five catalog tabs;
     * the package tab is skipped.
     */
    public void refreshGiftInRoom(int giftId, int action) {
        if (liveGiftInnerFragment != null) {
            liveGiftInnerFragment.refreshGiftInRoom(giftId, action, roomChangedGiftList);
        }
        if (liveGiftInnerFragment2 != null) {
            liveGiftInnerFragment2.refreshGiftInRoom(giftId, action, roomChangedGiftList);
        }
        if (liveGiftInnerFragment3 != null) {
            liveGiftInnerFragment3.refreshGiftInRoom(giftId, action, roomChangedGiftList);
        }
        if (liveGiftInnerFragment4 != null) {
            liveGiftInnerFragment4.refreshGiftInRoom(giftId, action, roomChangedGiftList);
        }

        if (liveGiftInnerFragment5 != null) {
            liveGiftInnerFragment5.refreshGiftInRoom(giftId, action, roomChangedGiftList);
        }
    }

    /**
     * Working copy of the cached catalog with room statuses applied; addGiftList removes hidden
     * entries from it in place.
     */
    private List<GiftListBean> giftListCopy = new ArrayList<>();
    /**
     * Room-specific gift entries from the last successful response; null until then.
     */
    private List<GiftListBean> roomChangedGiftList;


    /**
     * Builds package items from the user's package entries whose roomId is 0 (any room) or the
     * current room. price carries the owned quantity and ntype 1 marks the item as a package item.
     * ctype, flag and sendMax come from the catalog's gift list first, then its seal list; if the id
     * is in neither, they are not set. giftInfoListBean must already be loaded from the cache before
     * this runs.
     */
    public List<GiftListBean> addMyPackageList() {
        List<GiftListBean> packageList = new ArrayList<>();
        packageList.clear();
        List<MyPackageBean> myPackageBeans = JiuJiuLiveApplication.getInstance().getUserInfoBean().getMyPackageBeanList();
        if (myPackageBeans != null && myPackageBeans.size() > 0) {
            for (int i = 0; i < myPackageBeans.size(); i++) {
                if (myPackageBeans.get(i).getRoomId() == 0 || myPackageBeans.get(i).getRoomId() == roomId) {
                    GiftListBean giftSection = new GiftListBean();
                    giftSection.setName(myPackageBeans.get(i).getGiftname());
                    giftSection.setPic_thumb(myPackageBeans.get(i).getPicurl());
                    giftSection.setPrice(myPackageBeans.get(i).getNnum());
                    giftSection.setId(myPackageBeans.get(i).getNid());
                    giftSection.setPic_original(myPackageBeans.get(i).getPicurl());
                    giftSection.setNtype(1);

                    boolean hasFound = false;
                    for (int j = 0; j < giftInfoListBean.getGiftList().size(); j++) {
                        if (myPackageBeans.get(i).getNid() == giftInfoListBean.getGiftList().get(j).getId()) {
                            giftSection.setCtype(giftInfoListBean.getGiftList().get(j).getCtype());
                            giftSection.setFlag(giftInfoListBean.getGiftList().get(j).getFlag());
                            giftSection.setSendMax(giftInfoListBean.getGiftList().get(j).getSendMax());
                            hasFound = true;
                            break;
                        }
                    }

                    if (!hasFound) {
                        for (int j = 0; j < giftInfoListBean.getSealList().size(); j++) {
                            if (myPackageBeans.get(i).getNid() == giftInfoListBean.getSealList().get(j).getId()) {
                                giftSection.setCtype(giftInfoListBean.getSealList().get(j).getCtype());
                                giftSection.setFlag(giftInfoListBean.getSealList().get(j).getFlag());
                                giftSection.setSendMax(giftInfoListBean.getSealList().get(j).getSendMax());
                                break;
                            }
                        }
                    }
                    packageList.add(giftSection);
                }
            }
        }
        return packageList;
    }

    /**
     * Returns a new list for one category each time; the only shared state it changes is
     * giftListCopy.
     */
    public List<GiftListBean> addGiftList(int tab) {
        List<GiftListBean> giftList = new ArrayList<>();
        giftList.clear();
        // Entries with status -2, -1 or 0 are removed from giftListCopy itself, not just from the
        // result, so they stay gone for every tab until the next response refills the copy.
        for (Iterator<GiftListBean> it = giftListCopy.iterator(); it.hasNext(); ) {
            int status = it.next().getStatus();
            if (status == -2 || status == -1 || status == 0) {
                it.remove();
            }
        }
        if (giftListCopy != null) {
            for (int j = 0; j < giftListCopy.size(); j++) {
                GiftListBean bean = giftListCopy.get(j);
                // Category match: tab 0 takes ssort 1 and tab 4 takes ssort 5.
                if (bean.getSsort() == tab + 1) {
                    giftList.add(bean);
                }
            }
            // Ascending by sort, so entries with sort 3, 1, 2 come out as 1, 2, 3.
            Collections.sort(giftList, new Comparator<GiftListBean>() {
                @Override
                public int compare(GiftListBean o1, GiftListBean o2) {
                    return o1.getSort() - o2.getSort();
                }
            });
        }
        return giftList;
    }

    /**
     * Rebuilds the package items from the user's current package and keeps the chosen count
     * position.
     */
    public void refreshPackage() {
        liveGiftInnerFragment6.refreshPackage(addMyPackageList(), lianNumPos);
    }

    public void refreshMoney() {
        tvCoin.setText("金币 " + userInfoBean.getMoney() + " ");
    }

    /**
     * The presenter exists only after onCreateView, so earlier calls are ignored.
     */
    public void playGetRewardAnim(long coin) {
        if (mFloatTextViewAnimPresenter != null) {
            mFloatTextViewAnimPresenter.play(coin);
        }
    }

    @OnClick({2131297203, 2131297190, 2131297178, 2131297154, 2131297105, 2131296706, 2131296708, 2131296711,
            2131296716, 2131296709, 2131296712, 2131296713, 2131296715, 2131296707, 2131296710, 2131296714, 2131296717,
            2131296718, 2131297112, 2131296615})
    public void onViewClicked(View view) {
        // tv_send closes both pickers before validating, so they are hidden even when the send is
        // refused.
        switch (view.getId()) {
            case R.id.tv_send:
                lvTarget.setVisibility(View.GONE);
                gvNumNew.setVisibility(View.GONE);
                sendGift();
                break;
            case R.id.tv_num:
                // Opening the count panel closes the target list, so at most one of the two is
                // open from these clicks.
                gvNumNew.setVisibility(View.VISIBLE);
                lvTarget.setVisibility(View.GONE);
                break;
            case R.id.tv_target:
                // The adapter is refreshed before showing the list so that users who joined or
                // left appear correctly.
                targetUserAdapter.notifyDataSetChanged();
                lvTarget.setVisibility(View.VISIBLE);
                gvNumNew.setVisibility(View.GONE);
                break;
            // Each preset passes its count and its index in giftNum, for example 520 at index 5.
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
            case R.id.lian_520:
                setLianNum(520, 5);
                break;
            case R.id.lian_666:
                setLianNum(666, 6);
                break;
            case R.id.lian_920:
                setLianNum(920, 7);
                break;
            case R.id.lian_1314:
                setLianNum(1314, 8);
                break;
            case R.id.lian_3344:
                setLianNum(3344, 9);
                break;
            case R.id.lian_8888:
                setLianNum(8888, 10);
                break;
            case R.id.lian_9999:
                setLianNum(9999, 11);
                break;
            case R.id.lian_other:
                showSetLianNumText();
                break;
            case R.id.tv_coin:
                // Opens the wallet page, passing the title through the bundle.
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "我的钱包");
                RedirectUtils.startActivity(getContext(), H5Activity.class, mBundle);
                break;
            case R.id.iv_booking_singer:
                // This dialog is dismissed first; the booking fragment opens only when the static
                // activity reference is set.
                dismiss();
                if (LivePlay2Activity.activity != null) {
                    LivePlay2Activity.activity.showLiveBookingSingerFragment();
                }

                break;
            case R.id.tv_determine:
                // The custom count is applied first; the keyboard is then hidden even if
                // validation refused the input.
                setOtherLianNum();
                SoftKeyboardUtil.hideKeyboard(context, mEdtNumOther);
                break;
        }
    }

    /**
     * Applies a typed count after these checks in order: not empty, from 1 to 99999, and a gift is
     * selected. For example, "100000" is refused as over the maximum, while "500" sets both count
     * views to "500" and curItem's count to 500.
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
        if (num > 99999) {
            Toast.makeText(context, "超过最大赠送数量", Toast.LENGTH_LONG).show();
            return;
        }
        if (curItem == null) {
            Toast.makeText(context, "你还没有选择礼物", Toast.LENGTH_SHORT).show();
            return;
        }
        // The typed text is shown as entered, and sendGift later parses it back from edtNum.
        tvNum.setText(numText);
        edtNum.setText(numText);
        // Position 0 is also the preset 1's index, so a custom count and that preset share it.
        lianNumPos = 0;
        curItem.setLianNum(num);
        gvNumNew.setVisibility(View.GONE);
        mSetOtherNum.setVisibility(View.GONE);
        // Clears the input so that the panel opens empty the next time.
        mEdtNumOther.setText("");
    }

    /**
     * Shared by the twelve preset buttons. It needs a selected gift and stores both the count and
     * its giftNum index.
     */
    private void setLianNum(int num, int pos) {
        if (curItem == null) {
            Toast.makeText(context, "你还没有选择礼物", Toast.LENGTH_SHORT).show();
            return;
        }
        tvNum.setText(num + "");
        edtNum.setText(num + "");
        lianNumPos = pos;
        // Parses the text just written, so the stored count equals num.
        curItem.setLianNum(Integer.parseInt(edtNum.getText().toString()));
        gvNumNew.setVisibility(View.GONE);
    }

    /**
     * Shows the inline custom-count panel and moves focus and the keyboard into its field; the
     * keyboard-hide callback closes it again.
     */
    private void showSetLianNumText() {
        if (mSetOtherNum.getVisibility() == View.GONE) {
            mSetOtherNum.setVisibility(View.VISIBLE);
        }
        mEdtNumOther.setFocusable(true);
        mEdtNumOther.setFocusableInTouchMode(true);
        mEdtNumOther.requestFocus();
        SoftKeyboardUtil.showKeyboard(context, mEdtNumOther);//弹出键盘
    }

    private void showSetLianNumTextDialog() {
        if (setLianNumTextDialog == null) {
            setLianNumTextDialog = new SetLianNumTextDialog(context);
        }
        setLianNumTextDialog.setOnSetLianNumListener(new SetLianNumTextDialog.OnSetLianNumListener() {
            @Override
            public void onSetLianNumSend(int num) {
                if (curItem == null) {
                    Toast.makeText(context, "你还没有选择礼物", Toast.LENGTH_SHORT).show();
                    return;
                }
                tvNum.setText(num + "");
                edtNum.setText(num + "");
                lianNumPos = 0;
                curItem.setLianNum(num);
                gvNumNew.setVisibility(View.GONE);
            }
        });
        setLianNumTextDialog.show();
    }

    /**
     * Updates only roomId and requests no reload, unlike refreshData. addMyPackageList filters by
     * this value.
     */
    public void changeRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Drops the selection and clears the five catalog tabs; the package tab fragment is not
     * cleared here.
     */
    public void clearData() {
        lianNumPos = 0;
        curItem = null;
        curTab = 0;
        if (liveGiftInnerFragment != null) {
            liveGiftInnerFragment.clearData();
        }
        if (liveGiftInnerFragment2 != null) {
            liveGiftInnerFragment2.clearData();
        }
        if (liveGiftInnerFragment3 != null) {
            liveGiftInnerFragment3.clearData();
        }
        if (liveGiftInnerFragment4 != null) {
            liveGiftInnerFragment4.clearData();
        }
        if (liveGiftInnerFragment5 != null) {
            liveGiftInnerFragment5.clearData();
        }
    }

    /**
     * Receives the getGiftList results. It is created as a field so that the constructor can use
     * it before any other setup.
     */
    private CommonService commonService = new CommonService() {
        @Override
        protected void onGetGiftListSuccess(GiftListWithVersionBean result, boolean reConnGetGiftList) {
            if (result == null) {
                return;
            }
            // Negative codes are ignored, leaving the previous catalog and statuses in place.
            if (result.getCode() >= 0) {
                if (!reConnGetGiftList) {
                    // The catalog itself comes from the local cache; the response carries only
                    // per-room entries whose statuses are laid over it by id.
                    String jsonData = CacheUtil.readCache(context, JiuJiuLiveConstants.GIFT_INFO);
                    if (TextUtils.isEmpty(jsonData)) {
                        return;
                    }
                    giftInfoListBean = JsonUtils.parseT(jsonData, GiftInfoListBean.class);
                    if (giftInfoListBean == null) {
                        return;
                    }
                    // Refilled from the catalog, so entries that addGiftList removed for an
                    // earlier room come back.
                    giftListCopy.clear();
                    giftListCopy.addAll(giftInfoListBean.getGiftList());
                    roomChangedGiftList = result.getGiftList();
                    if (roomChangedGiftList != null && roomChangedGiftList.size() > 0) {
                        for (int i = 0; i < roomChangedGiftList.size(); i++) {
                            for (int j = 0; j < giftListCopy.size(); j++) {
                                // The first id match wins. For example, a room entry with id 12
                                // and status -1 sets the copy's id 12 to status -1, and
                                // addGiftList then drops that gift from every tab.
                                if (roomChangedGiftList.get(i).getId() == giftListCopy.get(j).getId()) {
                                    giftListCopy.get(j).setStatus(roomChangedGiftList.get(i).getStatus());
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // On reconnect only the room list is replaced; giftListCopy keeps its
                    // statuses, and the five tabs receive the new list.
                    roomChangedGiftList = result.getGiftList();
                    refreshGift();
                }
            }
        }
    };

    /**
     * The listener is told first, then this dialog closes.
     */
    public void groupGiftSend() {
        if (onGiftSendListener != null) {
            onGiftSendListener.onGroupGiftSend();
        }
        this.dismiss();
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before super.onDestroyView. unbind comes last, and a second
        // unbind throws.
        fragmentList.clear();
        if (mFloatTextViewAnimPresenter != null) {
            mFloatTextViewAnimPresenter.release();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Checks the pending send in a fixed order and stops at the first failure, showing a toast.
     */
    private void sendGift() {
        if (curItem == null) {
            Toast.makeText(context, "你还没有选择礼物", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(edtNum.getText().toString())) {
            Toast.makeText(context, "请输入礼物数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cap is the gift's sendMax; for example, sendMax 99 refuses "100".
        if (Integer.parseInt(edtNum.getText().toString()) > curItem.getSendMax()) {
            Toast.makeText(context, curItem.getName() + "限定赠送数量最多不能超过" + curItem.getSendMax() + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        if (edtNum.getText().toString().length() > 5) {
            Toast.makeText(context, "礼物数量不能超过五位数", Toast.LENGTH_SHORT).show();
            return;
        }
        // The typed count is saved into curItem before the type, balance and quantity checks,
        // which all read it.
        curItem.setLianNum(Integer.parseInt(edtNum.getText().toString()));
        if (curItem.getCtype() == 4) {
            Toast.makeText(context, "请下载客户端使用", Toast.LENGTH_SHORT).show();
            return;
        }

        for (int i = 0; i < blackPackageList.length; i++) {
            if (curItem.getId() == blackPackageList[i]) {
                Toast.makeText(context, "请下载客户端使用", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (curItem.getNtype() != 1) {
            // Computed in long so that a large price times count cannot wrap. For example, price
            // 520 × count 9999 = 5,199,480 is compared with the balance.
            if (userInfoBean.getMoney() < (long) curItem.getPrice() * curItem.getLianNum()) {
                Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (curItem.getNtype() == 1) {
            // For package items the price field holds the owned quantity, so owning 3 and sending
            // 5 is refused.
            if (curItem.getPrice() < curItem.getLianNum()) {
                Toast.makeText(context, "包裹礼物数量不足", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Message gifts go through the popup, whose send button later calls send with the typed
        // text; this dialog is dismissed while the popup is open.
        if ((curItem.getFlag() & 0x800) != 0) {//0x800带留言礼物
            if (curTarget == null) {
                Toast.makeText(context, "你还没有选择赠送目标", Toast.LENGTH_SHORT).show();
                return;
            } else {
                showMessageGiftDialog();
                dismiss();
            }
            return;
        }
        // Gifts without a message are sent with empty text.
        send("");
    }

    /**
     * message is the message text, empty for gifts without a message. For ctype 7 the target is
     * cleared, the count must be exactly 1 and the receiver id is 0. Other gifts need a target that
     * is not the sender and is still in the room, and gift 9999 goes only to users with singerlevel
     * above 0.
     */
    private void send(String message) {
        if (curItem.getCtype() != 7) {//ctype 7 不指定接收者
            if (curTarget == null) {
                Toast.makeText(context, "你还没有选择赠送目标", Toast.LENGTH_SHORT).show();
                return;
            }
            if (curItem.getId() == 9999) {
                if (curTarget.getSingerlevel() <= 0) {
                    Toast.makeText(context, "此道具只能送给艺人", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (curTarget.getUserid() == userInfoBean.getUserid()) {
                Toast.makeText(context, "不能赠送礼物给自己", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            curTarget = null;
            tvTarget.setText(" ");
            if (curItem.getLianNum() != 1) {
                Toast.makeText(context, "赠送礼物数量不能大于1", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (curItem.getCtype() != 7) {
            // The cast requires a LivePlay2Activity host. Membership is checked against that
            // activity's current RoomBaseBean, not the one passed to the constructor.
            if (!((LivePlay2Activity) context).getRoomBaseBean().hasThisUser(curTarget.getUserid())) {
                Toast.makeText(context, "该用户已经退出房间", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (userInfoBean != null) {
            GiftBean giftBean = new GiftBean();
            giftBean.setUserId(userInfoBean.getUserid());
            if (curItem.getCtype() == 7) {
                giftBean.setRecieveId(0L);
            } else {
                giftBean.setRecieveId(curTarget.getUserid());
            }
            giftBean.setGiftNum(curItem.getLianNum());
            giftBean.setGiftName(curItem.getName());
            giftBean.setGiftImage(BaseConfigUtil.getGiftUrl(curItem.getPic_original()));
            giftBean.setGiftImageThumb(BaseConfigUtil.getGiftUrl(curItem.getPic_thumb()));
            giftBean.setGiftId(curItem.getId());
            giftBean.setGiftPrice(curItem.getPrice());
            giftBean.setMessage(message);
            if (onGiftSendListener != null) {
                // Gift ids 5300 and 5302 pass 4 as pos. Other gifts pass 1 when picked on the
                // package tab (curTab 5) and 0 otherwise.
                if (curItem.getId() == 5300 || curItem.getId() == 5302) {
                    onGiftSendListener.onGiftSend(giftBean, curItem.getCtype(), 4);
                } else {
                    onGiftSendListener.onGiftSend(giftBean, curItem.getCtype(), curTab == 5 ? 1 : 0);
                }
            }
        }
    }

    /**
     * Binds the target list to the room's selectable users and installs the touch and editor
     * handlers; it runs once from initView.
     */
    private void initTargetList() {
        tvCoin.setText("金币 " + userInfoBean.getMoney() + " ");
        //创建并设置Adapter
        targetUserAdapter = new TargetUserAdapter(context, R.layout.item_user_target, BR.userTargetVM);
        targetUserAdapter.setType(1);
        lvTarget.setAdapter(targetUserAdapter);
        // The list comes from the RoomBaseBean given to the constructor; notifyUserTargetList and
        // the tv_target click refresh the adapter later.
        targetUserAdapter.setDataList(roomBaseBean.getChooseUserList());
        targetUserAdapter.notifyDataSetChanged();
        lvTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions past the end of the current data list.
                if (targetUserAdapter.getDataList().size() <= position) {
                    return;
                }
                curTarget = targetUserAdapter.getDataList().get(position);
                tvTarget.setText(targetUserAdapter.getDataList().get(position).getName());
                lvTarget.setVisibility(View.GONE);
            }
        });
        giftSendNumAdapter = new GiftSendNumAdapter(context, R.layout.item_gift_send_num, BR.giftSendNumVm);
        // Fills the count adapter from num: 13 entries, with the custom label first.
        for (int i = 0; i < num.length; i++) {
            GiftSendNumViewModel giftSendNumViewModel = new GiftSendNumViewModel();
            giftSendNumViewModel.setNum(num[i]);
            giftSendNumAdapter.getDataList().add(giftSendNumViewModel);
        }
        giftSendNumAdapter.notifyDataSetChanged();
        // Any touch on the root closes both pickers. Returning false leaves the event unconsumed.
        rlRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                lvTarget.setVisibility(View.GONE);
                gvNumNew.setVisibility(View.GONE);
                return false;
            }
        });
        edtNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Ends count editing on the IME send or done action, or on an Enter key-down.
                // Returning false lets the default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    edtNum.setVisibility(View.GONE);
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText(edtNum.getText().toString());
                }
                return false;
            }
        });
    }

    /**
     * The holder and popup are built on the first call and reused afterwards; setGiftInfo
     * refreshes their contents on every call.
     */
    private void showMessageGiftDialog() {
        if (messageGiftViewHolder == null) {
            messageGiftViewHolder = new MessageGiftViewHolder();
        }
        if (messageGiftPop == null) {
            messageGiftPop = new EasyPopup(context);
            messageGiftPop
                    .setAnimationStyle(R.style.the_bottom_up_animation)
                    .setContentView(messageGiftViewHolder.getView())
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(false)
                    .createPopup();
        }
        messageGiftViewHolder.setGiftInfo();
        // Centred on the activity's root view and shifted 200 pixels up from the centre.
        messageGiftPop.showAtLocation(((LivePlay2Activity) context).getLlRoot(), Gravity.CENTER, 0, -200);
    }

    /**
     * onGiftSend receives the gift's ctype as type, and pos is 4, 1 or 0 as chosen in send;
     * onGroupGiftSend fires from a tab's group-send request.
     */
    public interface OnGiftSendListener {
        void onGiftSend(GiftBean giftBean, int type, int pos);

        void onGroupGiftSend();
    }

    /**
     * Holds the message popup's views. It reads the outer curItem, curTarget and curTab when
     * filling them, so a gift must be selected before setGiftInfo runs.
     */
    class MessageGiftViewHolder {
        @BindView(R.id.iv_gift)
        ImageView ivGift;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.edt_message)
        EditText edtMessage;
        @BindView(R.id.tv_send)
        TextView tvSend;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        /**
         * Root of the inflated popup layout; it becomes the EasyPopup's content view.
         */
        private final View view;

        public View getView() {
            return view;
        }

        public void setGiftInfo() {
            // Outside the package tab, a picture URL ending in ".gif" is loaded as an animated
            // GIF; package tab pictures use the default Glide request.
            if (curTab != 5) {
                if (curItem.getPic_original().endsWith(".gif")) {
                    Glide.with(context)
                            .asGif()
                            .load(BaseConfigUtil.getGiftUrl(curItem.getPic_original()))
                            .into(ivGift);
                } else {
                    Glide.with(context)
                            .load(BaseConfigUtil.getGiftUrl(curItem.getPic_original()))
                            .into(ivGift);
                }
            } else {
                Glide.with(context)
                        .load(BaseConfigUtil.getGiftUrl(curItem.getPic_original()))
                        .into(ivGift);
            }

            if (curItem.getCtype() == 7) {//ctype 7 不指定接收者
                tvNickname.setText("赠送昵称: ");
            } else {
                // Needs curTarget for gifts other than ctype 7; sendGift checks it before opening
                // the popup.
                tvNickname.setText("赠送昵称: " + curTarget.getUnickname() + "(" + curTarget.getUserid() + ")");
            }
            // The price is hidden for package items because their price field holds the owned
            // quantity.
            if (curItem.getNtype() == 1) {
                tvPrice.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText("礼物价格: " + curItem.getPrice());
            }
            tvNum.setText("赠送数量: " + curItem.getLianNum());
            // Focus moves to the message field each time the popup is filled.
            edtMessage.setFocusable(true);
            edtMessage.setFocusableInTouchMode(true);
            edtMessage.requestFocus();
        }

        /**
         * Inflated without a parent because the popup supplies the window; ButterKnife then fills
         * the fields through the generated binding.
         */
        public MessageGiftViewHolder() {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_gift_message, null);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.iv_close, R.id.tv_send})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_close:
                    if (messageGiftPop != null && messageGiftPop.isShowing()) {
                        messageGiftPop.dismiss();
                    }
                    break;
                case R.id.tv_send:
                    String message = edtMessage.getText().toString();
                    // getBytes uses the default charset, which is UTF-8 on Android. That allows 64
                    // ASCII characters or 21 Chinese ones; 22 Chinese characters are 66 bytes and
                    // are refused.
                    if (message.getBytes().length > 64) {
                        Toast.makeText(context, "赠言消息过长", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // send runs its own checks and returns quietly on failure, but the text is
                        // cleared and the popup closed either way.
                        send(message);
                        edtMessage.setText("");
                        if (messageGiftPop != null && messageGiftPop.isShowing()) {
                            messageGiftPop.dismiss();
                        }
                    }
                    break;
            }
            // After a close or send, the gift dialog is reopened with the manager saved by the
            // last showNow; the too-long case returns earlier and leaves the popup open.
            showNow(manager, "");
        }
    }

    /**
     * Serves the six tab fragments by position. The count follows the title list, so both lists
     * must keep the same length.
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
}
