package reader;

import com.uc.ark.extend.reader.news.ReaderEventHandler;
import com.uc.ark.extend.reader.video.VideoStatHelper;

import menu.PageMenu;

/**
 * Counts the page menu's item taps.
 */
public class PageMenuClickListener implements PageMenu.ClickListener {
    private final ReaderEventHandler handler;

    public PageMenuClickListener(ReaderEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(String item) {
        VideoStatHelper.addMenuCustomStat(item);
    }
}
