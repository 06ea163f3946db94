/*
 * Maps Android layout resource ids and root-view tags to the binding classes for 25 item layouts,
 * so the data-binding runtime can build the right binding for an inflated view. A static
 * SparseIntArray turns each R.layout id into a local code from 1 to 25. getDataBinder switches on
 * that code, checks the root view's tag string, and constructs the matching binding class.
 * getLayoutId runs the reverse path, from tag string to layout id, and convertBrIdToString turns
 * binding variable ids into names through a second table. The two nested lookup classes hold
 * static tables that are filled once, when each is first used, and collectDependencies names two
 * further mappers from other modules.
 */
package com.tallevia.ylsp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallevia.ylsp.databinding.ItemAccountBindingImpl;
import com.tallevia.ylsp.databinding.ItemBookingSingerBindingImpl;
import com.tallevia.ylsp.databinding.ItemChatMsgLeftBindingImpl;
import com.tallevia.ylsp.databinding.ItemChatMsgLeftNewBindingImpl;
import com.tallevia.ylsp.databinding.ItemChatMsgRightBindingImpl;
import com.tallevia.ylsp.databinding.ItemGiftChooseBindingImpl;
import com.tallevia.ylsp.databinding.ItemGiftSendNumBindingImpl;
import com.tallevia.ylsp.databinding.ItemGroupGiftChooseBindingImpl;
import com.tallevia.ylsp.databinding.ItemGroupSendGiftBindingImpl;
import com.tallevia.ylsp.databinding.ItemLikeBindingImpl;
import com.tallevia.ylsp.databinding.ItemMicListBindingImpl;
import com.tallevia.ylsp.databinding.ItemPriChatLeftBindingImpl;
import com.tallevia.ylsp.databinding.ItemPriChatRightBindingImpl;
import com.tallevia.ylsp.databinding.ItemPriMicBindingImpl;
import com.tallevia.ylsp.databinding.ItemPrivateTargetBindingImpl;
import com.tallevia.ylsp.databinding.ItemPubMicBindingImpl;
import com.tallevia.ylsp.databinding.ItemRecentlyBrowseBindingImpl;
import com.tallevia.ylsp.databinding.ItemRoomChatListBindingImpl;
import com.tallevia.ylsp.databinding.ItemRoomSingerBindingImpl;
import com.tallevia.ylsp.databinding.ItemRoomSortBindingImpl;
import com.tallevia.ylsp.databinding.ItemRoomUserBindingImpl;
import com.tallevia.ylsp.databinding.ItemSearchResultBindingImpl;
import com.tallevia.ylsp.databinding.ItemSwitchAccountBindingImpl;
import com.tallevia.ylsp.databinding.ItemTargetBindingImpl;
import com.tallevia.ylsp.databinding.ItemUserTargetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as "not one of these layouts"; no code may be 0, and each must stay
   * unique and match exactly one switch case.
   */
  private static final int LAYOUT_ITEMACCOUNT = 1;

  private static final int LAYOUT_ITEMBOOKINGSINGER = 2;

  private static final int LAYOUT_ITEMCHATMSGLEFT = 3;

  private static final int LAYOUT_ITEMCHATMSGLEFTNEW = 4;

  private static final int LAYOUT_ITEMCHATMSGRIGHT = 5;

  private static final int LAYOUT_ITEMGIFTCHOOSE = 6;

  private static final int LAYOUT_ITEMGIFTSENDNUM = 7;

  private static final int LAYOUT_ITEMGROUPGIFTCHOOSE = 8;

  private static final int LAYOUT_ITEMGROUPSENDGIFT = 9;

  private static final int LAYOUT_ITEMLIKE = 10;

  private static final int LAYOUT_ITEMMICLIST = 11;

  private static final int LAYOUT_ITEMPRICHATLEFT = 12;

  private static final int LAYOUT_ITEMPRICHATRIGHT = 13;

  private static final int LAYOUT_ITEMPRIMIC = 14;

  private static final int LAYOUT_ITEMPRIVATETARGET = 15;

  private static final int LAYOUT_ITEMPUBMIC = 16;

  private static final int LAYOUT_ITEMRECENTLYBROWSE = 17;

  private static final int LAYOUT_ITEMROOMCHATLIST = 18;

  private static final int LAYOUT_ITEMROOMSINGER = 19;

  private static final int LAYOUT_ITEMROOMSORT = 20;

  private static final int LAYOUT_ITEMROOMUSER = 21;

  private static final int LAYOUT_ITEMSEARCHRESULT = 22;

  private static final int LAYOUT_ITEMSWITCHACCOUNT = 23;

  private static final int LAYOUT_ITEMTARGET = 24;

  private static final int LAYOUT_ITEMUSERTARGET = 25;

  /**
   * Keyed by R.layout resource id and valued by the local codes above; capacity 25 matches the
   * entries put below. Adding a layout means adding a constant, a put here, a switch case with its
   * tag, and an entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Filled once at class initialization, before any getDataBinder call can read it; for example
    // R.layout.item_like is stored with code 10.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account, LAYOUT_ITEMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_booking_singer, LAYOUT_ITEMBOOKINGSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_msg_left, LAYOUT_ITEMCHATMSGLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_msg_left_new, LAYOUT_ITEMCHATMSGLEFTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_msg_right, LAYOUT_ITEMCHATMSGRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_choose, LAYOUT_ITEMGIFTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_send_num, LAYOUT_ITEMGIFTSENDNUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_gift_choose, LAYOUT_ITEMGROUPGIFTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_send_gift, LAYOUT_ITEMGROUPSENDGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_like, LAYOUT_ITEMLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mic_list, LAYOUT_ITEMMICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pri_chat_left, LAYOUT_ITEMPRICHATLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pri_chat_right, LAYOUT_ITEMPRICHATRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pri_mic, LAYOUT_ITEMPRIMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_private_target, LAYOUT_ITEMPRIVATETARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pub_mic, LAYOUT_ITEMPUBMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_browse, LAYOUT_ITEMRECENTLYBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_chat_list, LAYOUT_ITEMROOMCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_singer, LAYOUT_ITEMROOMSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_sort, LAYOUT_ITEMROOMSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_user, LAYOUT_ITEMROOMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result, LAYOUT_ITEMSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_switch_account, LAYOUT_ITEMSWITCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_target, LAYOUT_ITEMTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_target, LAYOUT_ITEMUSERTARGET);
  }

  /**
   * Builds the binding for a single-root layout in two steps: the layout id becomes a local code,
   * then the root view's tag confirms the variant before the matching binding class is
   * constructed. Returns null for layout ids not in the table. Throws RuntimeException when a
   * known layout's view has no tag, and IllegalArgumentException when the tag differs from the
   * expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 from SparseIntArray.get, which skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id is recognised, so views of unlisted layouts need
      // no tag to reach the null return.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag of the form "layout/<layout name>_0". For example,
      // layout id R.layout.item_like gives code 10, and a view tagged "layout/item_like_0" yields
      // an ItemLikeBindingImpl, while any other non-null tag throws with that tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMACCOUNT: {
          if ("layout/item_account_0".equals(tag)) {
            return new ItemAccountBindingImpl(component, view);
          }
          // A mismatched tag throws instead of returning null, so a view whose tag belongs to
          // another layout gets an exception rather than the wrong binding.
          throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKINGSINGER: {
          if ("layout/item_booking_singer_0".equals(tag)) {
            return new ItemBookingSingerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_booking_singer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMSGLEFT: {
          if ("layout/item_chat_msg_left_0".equals(tag)) {
            return new ItemChatMsgLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_msg_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMSGLEFTNEW: {
          if ("layout/item_chat_msg_left_new_0".equals(tag)) {
            return new ItemChatMsgLeftNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_msg_left_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMSGRIGHT: {
          if ("layout/item_chat_msg_right_0".equals(tag)) {
            return new ItemChatMsgRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_msg_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTCHOOSE: {
          if ("layout/item_gift_choose_0".equals(tag)) {
            return new ItemGiftChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTSENDNUM: {
          if ("layout/item_gift_send_num_0".equals(tag)) {
            return new ItemGiftSendNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_send_num is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPGIFTCHOOSE: {
          if ("layout/item_group_gift_choose_0".equals(tag)) {
            return new ItemGroupGiftChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_gift_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPSENDGIFT: {
          if ("layout/item_group_send_gift_0".equals(tag)) {
            return new ItemGroupSendGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_send_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIKE: {
          if ("layout/item_like_0".equals(tag)) {
            return new ItemLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_like is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMICLIST: {
          if ("layout/item_mic_list_0".equals(tag)) {
            return new ItemMicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICHATLEFT: {
          if ("layout/item_pri_chat_left_0".equals(tag)) {
            return new ItemPriChatLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pri_chat_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICHATRIGHT: {
          if ("layout/item_pri_chat_right_0".equals(tag)) {
            return new ItemPriChatRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pri_chat_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRIMIC: {
          if ("layout/item_pri_mic_0".equals(tag)) {
            return new ItemPriMicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pri_mic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRIVATETARGET: {
          if ("layout/item_private_target_0".equals(tag)) {
            return new ItemPrivateTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_private_target is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUBMIC: {
          if ("layout/item_pub_mic_0".equals(tag)) {
            return new ItemPubMicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pub_mic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTLYBROWSE: {
          if ("layout/item_recently_browse_0".equals(tag)) {
            return new ItemRecentlyBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recently_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMCHATLIST: {
          if ("layout/item_room_chat_list_0".equals(tag)) {
            return new ItemRoomChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMSINGER: {
          if ("layout/item_room_singer_0".equals(tag)) {
            return new ItemRoomSingerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_singer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMSORT: {
          if ("layout/item_room_sort_0".equals(tag)) {
            return new ItemRoomSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMUSER: {
          if ("layout/item_room_user_0".equals(tag)) {
            return new ItemRoomUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULT: {
          if ("layout/item_search_result_0".equals(tag)) {
            return new ItemSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSWITCHACCOUNT: {
          if ("layout/item_switch_account_0".equals(tag)) {
            return new ItemSwitchAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_switch_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTARGET: {
          if ("layout/item_target_0".equals(tag)) {
            return new ItemTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_target is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERTARGET: {
          if ("layout/item_user_target_0".equals(tag)) {
            return new ItemUserTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_target is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every matched
    // case either returns or throws.
    return null;
  }

  /**
   * Overload for layouts whose bindings span several root views; only views[0] supplies the tag
   * that is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the length before indexing keeps views[0] from throwing
    // ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a layout found in the table still ends in null after the tag
      // check, though a missing tag on views[0] throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string such as "layout/item_account_0"
   * into its R.layout id, and returns 0 for null or unlisted tags.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // get returns null for unlisted tags, and the ternary turns that into 0 instead of letting
    // auto-unboxing throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding variable name by its numeric id in InnerBrLookup; ids outside 0 to 24 give
   * null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on, one from the base-adapters library and one from
   * the resources module; each call returns a new list holding new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zyt.resources.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable-id-to-name table read by convertBrIdToString; as a separate nested class, it is
   * initialized only when first touched.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Id 0 is "_all"; ids 1 to 24 follow the variable names in sorted order, so 12 is "name" and
      // 24 is "userTargetVM".
      sKeys.put(0, "_all");
      sKeys.put(1, "accountVm");
      sKeys.put(2, "bookingSingerVm");
      sKeys.put(3, "chatMsgVm");
      sKeys.put(4, "giftSendNumVm");
      sKeys.put(5, "groupLiveGiftVM");
      sKeys.put(6, "groupSendGiftVm");
      sKeys.put(7, "isChooseShow");
      sKeys.put(8, "lianNumStr");
      sKeys.put(9, "likeListVM");
      sKeys.put(10, "liveGiftVM");
      sKeys.put(11, "micListVm");
      sKeys.put(12, "name");
      sKeys.put(13, "priChatVm");
      sKeys.put(14, "priMicVm");
      sKeys.put(15, "priTargetVm");
      sKeys.put(16, "pubMicVm");
      sKeys.put(17, "pubmic");
      sKeys.put(18, "recentlyBrowseVm");
      sKeys.put(19, "roomSortVm");
      sKeys.put(20, "roomUserVm");
      sKeys.put(21, "searchResultVm");
      sKeys.put(22, "switchAccountVm");
      sKeys.put(23, "targetVM");
      sKeys.put(24, "userTargetVM");
    }
  }

  /**
   * Tag-string-to-R.layout-id table read by getLayoutId. Its keys are the same strings
   * getDataBinder compares tags against, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each key follows "layout/<layout name>_0" and maps to that layout's resource id.
      sKeys.put("layout/item_account_0", com.tallevia.ylsp.R.layout.item_account);
      sKeys.put("layout/item_booking_singer_0", com.tallevia.ylsp.R.layout.item_booking_singer);
      sKeys.put("layout/item_chat_msg_left_0", com.tallevia.ylsp.R.layout.item_chat_msg_left);
      sKeys.put("layout/item_chat_msg_left_new_0", com.tallevia.ylsp.R.layout.item_chat_msg_left_new);
      sKeys.put("layout/item_chat_msg_right_0", com.tallevia.ylsp.R.layout.item_chat_msg_right);
      sKeys.put("layout/item_gift_choose_0", com.tallevia.ylsp.R.layout.item_gift_choose);
      sKeys.put("layout/item_gift_send_num_0", com.tallevia.ylsp.R.layout.item_gift_send_num);
      sKeys.put("layout/item_group_gift_choose_0", com.tallevia.ylsp.R.layout.item_group_gift_choose);
      sKeys.put("layout/item_group_send_gift_0", com.tallevia.ylsp.R.layout.item_group_send_gift);
      sKeys.put("layout/item_like_0", com.tallevia.ylsp.R.layout.item_like);
      sKeys.put("layout/item_mic_list_0", com.tallevia.ylsp.R.layout.item_mic_list);
      sKeys.put("layout/item_pri_chat_left_0", com.tallevia.ylsp.R.layout.item_pri_chat_left);
      sKeys.put("layout/item_pri_chat_right_0", com.tallevia.ylsp.R.layout.item_pri_chat_right);
      sKeys.put("layout/item_pri_mic_0", com.tallevia.ylsp.R.layout.item_pri_mic);
      sKeys.put("layout/item_private_target_0", com.tallevia.ylsp.R.layout.item_private_target);
      sKeys.put("layout/item_pub_mic_0", com.tallevia.ylsp.R.layout.item_pub_mic);
      sKeys.put("layout/item_recently_browse_0", com.tallevia.ylsp.R.layout.item_recently_browse);
      sKeys.put("layout/item_room_chat_list_0", com.tallevia.ylsp.R.layout.item_room_chat_list);
      sKeys.put("layout/item_room_singer_0", com.tallevia.ylsp.R.layout.item_room_singer);
      sKeys.put("layout/item_room_sort_0", com.tallevia.ylsp.R.layout.item_room_sort);
      sKeys.put("layout/item_room_user_0", com.tallevia.ylsp.R.layout.item_room_user);
      sKeys.put("layout/item_search_result_0", com.tallevia.ylsp.R.layout.item_search_result);
      sKeys.put("layout/item_switch_account_0", com.tallevia.ylsp.R.layout.item_switch_account);
      sKeys.put("layout/item_target_0", com.tallevia.ylsp.R.layout.item_target);
      sKeys.put("layout/item_user_target_0", com.tallevia.ylsp.R.layout.item_user_target);
    }
  }
}
