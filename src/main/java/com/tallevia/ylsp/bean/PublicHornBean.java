package com.tallevia.ylsp.bean;

import java.util.List;

/**
 * Reply of the public horn request: the titles shown in turn in the horn list.
 */
public class PublicHornBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
