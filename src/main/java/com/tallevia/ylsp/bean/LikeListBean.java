package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.viewModel.LikeListViewModel;

import java.util.List;

/**
 * Reply of a follow list request (21007 hosts, 21009 rooms, 21011 managed rooms).
 */
public class LikeListBean extends BaseBean {
    private List<LikeListViewModel> list;

    public List<LikeListViewModel> getList() {
        return list;
    }
}
