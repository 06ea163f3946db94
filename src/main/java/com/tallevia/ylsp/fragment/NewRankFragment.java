package com.tallevia.ylsp.fragment;

/**
 * The rank tab of the main screen: RankFragment under the name MainActivity uses.
 */
public class NewRankFragment extends RankFragment {
}
