package popup;

import pageviews.PageView;

/** The page view part of a reader window. */
public final class PageComponent {
    private final PageView pageView;

    public PageComponent(PageView pageView) {
        this.pageView = pageView;
    }

    public PageView getPageView() {
        return pageView;
    }
}
