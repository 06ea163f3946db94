/*
 * Gives each data-binding variable name a fixed int id, counted up from 0 in alphabetical order of
 * the names; _all takes 0, the id data binding uses for a change to every property of a bound
 * object.
 */
package com.tallevia.ylsp;

/**
 * Data-binding variable ids, numbered as DataBinderMapperImpl's InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;
  /**
   * These values must stay in step with the numbering in the mapper's lookup table; changing one
   * without the other would bind a variable under the wrong name.
   */
  public static final int accountVm = 1;
  public static final int bookingSingerVm = 2;
  public static final int chatMsgVm = 3;
  public static final int giftSendNumVm = 4;
  public static final int groupLiveGiftVM = 5;
  public static final int groupSendGiftVm = 6;
  public static final int isChooseShow = 7;
  public static final int lianNumStr = 8;
  public static final int likeListVM = 9;
  public static final int liveGiftVM = 10;
  public static final int micListVm = 11;
  public static final int name = 12;
  public static final int priChatVm = 13;
  public static final int priMicVm = 14;
  public static final int priTargetVm = 15;
  public static final int pubMicVm = 16;
  public static final int pubmic = 17;
  public static final int recentlyBrowseVm = 18;
  public static final int roomSortVm = 19;
  public static final int roomUserVm = 20;
  public static final int searchResultVm = 21;
  public static final int switchAccountVm = 22;
  public static final int targetVM = 23;
  public static final int userTargetVM = 24;
}
