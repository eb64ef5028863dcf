package reader;

import gj.UiEventHandler;
import com.uc.ark.extend.reader.video.VideoStatHelper;

import menu.PageMenu;

/**
 * Counts the page menu's item taps.
 */
public class PageMenuClickListener implements PageMenu.ClickListener {
    private final UiEventHandler handler;

    public PageMenuClickListener(UiEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(String item) {
        VideoStatHelper.addMenuCustomStat(item);
    }
}
