package itemdata;

import java.util.Objects;

/**
 * What a toolbar item shows: its id, its icon (a theme drawable name, or null) and its text. Two
 * items that show the same are equal.
 */
public final class IdentityData {
    public final int id;
    public final String iconName;
    public final String text;

    public IdentityData(int id, String iconName, String text) {
        this.id = id;
        this.iconName = iconName;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IdentityData)) {
            return false;
        }
        IdentityData other = (IdentityData) o;
        return id == other.id && Objects.equals(iconName, other.iconName) && Objects.equals(text, other.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, iconName, text);
    }
}
