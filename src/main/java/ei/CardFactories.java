package ei;

import com.uc.ark.extend.card.election.ElectionCard;
import com.uc.ark.extend.card.humorous.InfoFlowHumorousImageCard;
import com.uc.ark.extend.topic.card.TopicCommentCard;
import com.uc.ark.extend.ucshow.UCShowCard;
import com.uc.ark.extend.ucshow.UCShowThreeImageCard;
import com.uc.ark.extend.videocombo.VideoComboBigCard;
import com.uc.ark.extend.videocombo.VideoComboCard;
import com.uc.ark.sdk.components.card.ui.GeneralCard;
import com.uc.ark.sdk.components.card.ui.HistorySeparatorCard;
import com.uc.ark.sdk.components.card.ui.SpecialCard;
import com.uc.ark.sdk.components.card.ui.SubChannelCard;
import com.uc.ark.sdk.components.card.ui.TextTopCard;
import com.uc.ark.sdk.components.card.ui.VerticalSubChannelCard;
import com.uc.ark.sdk.components.card.ui.video.VideoMixCard;
import com.uc.ark.sdk.components.card.ui.video.VideoPlayableNewStyleCard;
import com.uc.ark.sdk.components.card.ui.vote.VoteCard;
import com.uc.iflow.business.ad.iflow.view.IFlowAdCtaCard;
import com.uc.iflow.business.ad.iflow.view.IFlowAdNewCard;
import com.uc.iflow.business.ad.iflow.view.IFlowAdSmallCard;
import com.uc.iflow.business.ad.iflow.view.IFlowAdThreeImgCard;
import com.uc.iflow.business.ad.iflow.view.IFlowAdVideoCard;
import com.uc.module.iflow.business.discoverysquare.main.DiscoverySquareTopicCard;
import com.uc.module.iflow.faceact.plaza.TopicsCardView;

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
        // The main list's cards and the ad cards, each under the type that the card itself reports.
        sFactory.register(-69733035, GeneralCard.CREATOR);
        sFactory.register(-621356050, GeneralCard.CREATOR);
        sFactory.register(1569, TextTopCard.CREATOR);
        sFactory.register(1576, VerticalSubChannelCard.CREATOR);
        sFactory.register(1629, SubChannelCard.CREATOR);
        sFactory.register(1632, SpecialCard.CREATOR);
        sFactory.register(909302276, HistorySeparatorCard.CREATOR);
        sFactory.register(-796433202, VideoMixCard.CREATOR);
        sFactory.register(205726533, VoteCard.CREATOR);
        sFactory.register(49, IFlowAdCtaCard.CREATOR);
        sFactory.register(50, IFlowAdNewCard.CREATOR);
        sFactory.register(51, IFlowAdSmallCard.CREATOR);
        sFactory.register(52, IFlowAdVideoCard.CREATOR);
        sFactory.register(53, IFlowAdThreeImgCard.CREATOR);
        sFactory.register(350377806, DiscoverySquareTopicCard.CREATOR);
        sFactory.register(860016444, TopicsCardView.CREATOR);
    }

    private CardFactories() {
    }

    public static DefaultCardFactory get() {
        return sFactory;
    }
}
