package com.tallevia.ylsp.fragment;

import com.zyt.resources.base.BaseFragment;

/**
 * Friends page: it adds nothing to BaseFragment, so it has no view.
 */
public class MyFriendFragment extends BaseFragment {
}
