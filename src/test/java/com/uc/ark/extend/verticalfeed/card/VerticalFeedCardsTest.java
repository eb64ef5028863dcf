package com.uc.ark.extend.verticalfeed.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.home.card.HomeVerticalVideoPlayableCard;
import com.uc.ark.extend.media.immersed.ImmersedVerticalVideoCard;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;
import com.uc.ark.sdk.components.card.ui.video.PlayButtonView;
import com.uc.ark.sdk.core.ICardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ei.DefaultCardFactory;
import gj.UiEventHandler;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import tj.ContentKeys;
import uc.FavoriteIconView;

/** The vertical feed's cards as its list makes them from the card factory and binds them. */
@RunWith(RobolectricTestRunner.class)
public class VerticalFeedCardsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object[]> events = new ArrayList<>();
    private final UiEventHandler handler = (id, params, result) -> {
        events.add(new Object[]{id, params == null ? null : params.get(ContentKeys.CONTENT_ENTITY)});
        return true;
    };

    private ICardView bind(int cardType, ICardView.CardFactory creator, Article article) {
        DefaultCardFactory factory = new DefaultCardFactory();
        factory.register(cardType, creator);
        ContentEntity entity = new ContentEntity();
        entity.setCardType(cardType);
        entity.setBizData(article);
        ICardView card = factory.createCard(context, cardType, null, handler);
        card.onBind(entity, null);
        return card;
    }

    private static <T extends View> T find(View view, Class<T> type, int id) {
        if (type.isInstance(view) && (id == 0 || view.getId() == id)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void imageCardLoadsThePictureAtScreenWidthAndReportsLikeAndShare() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer()));
            server.start();
            Article article = new Article();
            article.article_id = "p1";
            article.like_count = 4;
            IflowItemImage image = new IflowItemImage();
            image.url = server.url("/p1.png").toString();
            image.optimal_width = 600;
            image.optimal_height = 900;
            article.images = Collections.singletonList(image);

            ICardView card = bind(-482429231, VerticalImageCard.CREATOR, article);
            assertTrue(card instanceof VerticalImageCard);
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull("the picture was not requested", request);
            assertEquals("/p1.png", request.getPath());
            FavoriteIconView picture = find(card.getView(), FavoriteIconView.class, 0);
            assertEquals(picture.width * 3 / 2, picture.getLayoutParams().height);

            find(card.getView(), View.class, R.id.btn_like).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            find(card.getView(), View.class, R.id.btn_share).performClick();
            assertTrue(article.hasLike);
            assertEquals(5, article.like_count);
            assertEquals(284, events.get(0)[0]);
            assertEquals(113, events.get(1)[0]);
            assertSame(article, ((ContentEntity) events.get(1)[1]).getBizData());
        }
    }

    private final String url = "http://127.0.0.1:8080/v1.mp4";
    private final List<DataSource> asked = new ArrayList<>();

    private Article videoArticle() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            asked.add(source);
            return new ShadowMediaPlayer.MediaInfo(30000, 0);
        });
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        Article article = new Article();
        article.article_id = "v1";
        article.title = "A fox in the snow";
        IflowItemVideo video = new IflowItemVideo();
        video.url = url;
        article.new_videos = Collections.singletonList(video);
        return article;
    }

    @Test
    public void videoCardShowsTheTitleAndPlaysTheVideoUrl() {
        Article article = videoArticle();

        HomeVerticalVideoPlayableCard card = (HomeVerticalVideoPlayableCard) bind(-482429231,
                HomeVerticalVideoPlayableCard.CREATOR, article);
        assertEquals("A fox in the snow", find(card, TextView.class, 0).getText().toString());
        card.onPlay();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(DataSource.toDataSource(url)), asked);
        VerticalVideoPlayerView player = find(card, VerticalVideoPlayerView.class, 0);
        assertTrue(player.played);
        assertEquals(1, player.playCount);
        assertTrue(card.isVisibleToUser);
    }

    @Test
    public void playableCardPlaysTheVideoUrlOnShow() {
        VerticalVideoPlayableCard card = (VerticalVideoPlayableCard) bind(-482429231,
                VerticalVideoPlayableCard.CREATOR, videoArticle());
        card.onShow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(DataSource.toDataSource(url)), asked);
        assertTrue(find(card, VerticalVideoPlayerView.class, 0).played);
    }

    @Test
    public void immersedCardPlaysFromItsPlayButtonAndShowsItAgainOnPause() {
        ImmersedVerticalVideoCard card = (ImmersedVerticalVideoCard) bind(602652233,
                ImmersedVerticalVideoCard.CREATOR, videoArticle());
        PlayButtonView button = find(card, PlayButtonView.class, 0);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(DataSource.toDataSource(url)), asked);
        assertEquals(View.GONE, button.getVisibility());

        VerticalVideoPlayerView player = find(card, VerticalVideoPlayerView.class, 0);
        ((VerticalVideoCardHolder) player.cardHolder).card.onPlayerViewClick();
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
