package gj;

/**
 * Adds extra views to a card; each goes into one of the card's areas.
 */
public interface CardViewDecorator {
    enum DecorateArea {
        TOP, CONTENT, BOTTOM
    }
}
