package pages;

/**
 * A feed page that has a menu of its own: the video tab shows its menu button while the page is
 * selected, and a click on the button opens the page's menu.
 */
public interface MenuPageController {
    void onMenuClick();
}
