package com.tallevia.ylsp.viewModel;

/**
 * One recently browsed or found room (item_search_result, searchResultVm): the same room fields
 * as a follow-list row.
 */
public class SearchResultViewModel extends LikeListViewModel {
}
