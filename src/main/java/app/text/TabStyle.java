/*
 * Immutable value pairing a tab title with an icon resource id, with equality, hashing and text
 * form based on both fields.
 */
package app.text;

import java.util.Objects;

public final class TabStyle {
    public final String title;
    public final int icon;

    public TabStyle(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof TabStyle)) {
            return false;
        }

        TabStyle other = (TabStyle) o;
        if (!Objects.equals(this.title, other.title)) {
            return false;
        }
        // Titles compare with Objects.equals, so two null titles match, and the ids must be
        // identical.
        return this.icon == other.icon;
    }

    public int hashCode() {
        // A null title hashes as 0, as equals accepts null titles.
        return (Objects.hashCode(this.title) * 31) + this.icon;
    }

    public String toString() {
        // For example, "TabStyle(title=Home, icon=5)".
        return "TabStyle(title=" + this.title + ", icon=" + this.icon + ')';
    }
}
