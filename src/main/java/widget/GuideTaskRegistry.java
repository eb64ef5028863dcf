package widget;

import com.uc.ark.extend.ucshow.UCShowCard;

import java.util.HashMap;

/**
 * The pending tasks that end the first-use guide, by the card that shows the guide.
 */
public class GuideTaskRegistry {
    public final HashMap<UCShowCard, Runnable> tasks = new HashMap<>();

    public static final class Holder {
        private static final GuideTaskRegistry sInstance = new GuideTaskRegistry();

        public static GuideTaskRegistry getInstance() {
            return sInstance;
        }
    }
}
