package com.tallevia.ylsp.fragment;

import com.zyt.resources.base.BaseFragment;

/**
 * Friends page; not shown on the main screen yet.
 */
public class MyFriendFragment extends BaseFragment {
}
