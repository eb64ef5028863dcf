package smarturl;

import com.uc.browser.business.search.suggestion.SmartUrlContentViewPager;

/**
 * The owner of the address bar's suggestion pager.
 */
public interface SearchPagerListener extends SmartUrlContentViewPager.PagerListener {
}
