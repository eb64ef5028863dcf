package pages;

/**
 * A feed page that fills the whole tab, under the channel bar too: the video tab does not pad it
 * below the bar.
 */
public interface FullPageController {
}
