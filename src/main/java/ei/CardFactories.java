package ei;

import com.uc.ark.extend.card.election.ElectionCard;
import com.uc.ark.extend.card.humorous.InfoFlowHumorousImageCard;
import com.uc.ark.extend.topic.card.TopicCommentCard;
import com.uc.ark.extend.ucshow.UCShowCard;
import com.uc.ark.extend.ucshow.UCShowThreeImageCard;
import com.uc.ark.extend.videocombo.VideoComboBigCard;
import com.uc.ark.extend.videocombo.VideoComboCard;
import com.uc.ark.sdk.components.card.ui.video.VideoPlayableNewStyleCard;

/**
 * The feed's card factory, shared by its lists.
 */
public final class CardFactories {
    private static final DefaultCardFactory sFactory = new DefaultCardFactory();

    static {
        // The extension cards, each under the card type its factory builds.
        sFactory.register(1574, InfoFlowHumorousImageCard.CREATOR);
        sFactory.register(1755, UCShowCard.CREATOR);
        sFactory.register(1756, UCShowThreeImageCard.CREATOR);
        sFactory.register(1758, VideoComboCard.CREATOR);
        sFactory.register(1759, VideoComboBigCard.CREATOR);
        sFactory.register(-482429231, VideoPlayableNewStyleCard.CREATOR);
        sFactory.register(1697, TopicCommentCard.CREATOR);
        sFactory.register(1761, ElectionCard.CREATOR);
    }

    private CardFactories() {
    }

    public static DefaultCardFactory get() {
        return sFactory;
    }
}
