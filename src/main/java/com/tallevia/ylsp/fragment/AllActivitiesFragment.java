package com.tallevia.ylsp.fragment;

/**
 * The activities tab: the activities page under the title "活动".
 */
public class AllActivitiesFragment extends WebInnerFragment {

    public void setActivityUrl(String activity) {
        setUrl("活动", activity);
    }
}
