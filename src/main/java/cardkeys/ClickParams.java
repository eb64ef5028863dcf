package cardkeys;

/**
 * Where in a card a dislike was asked for: the item's position in the card and the part tapped.
 */
public class ClickParams {
    public int position;
    public String area;
}
