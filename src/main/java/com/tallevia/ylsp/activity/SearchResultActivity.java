package com.tallevia.ylsp.activity;

/**
 * description: 会员搜索 结果页 (opened by SearchActivity with "keyword"): the same page as
 * SearchFriendResultActivity, under the name SearchActivity uses.
 */
public class SearchResultActivity extends SearchFriendResultActivity {
}
