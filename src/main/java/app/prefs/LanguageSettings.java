package app.prefs;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class LanguageSettings {
  // -1 for right-to-left locales, 1 otherwise
  public static final int layoutDirection;
  // The same value as the lists read it: 1 shows the English names.
  public static final int language;
  // The same value under the name the bookmarks list reads.
  public static final int audioLanguage;

  static {
    Locale locale = Locale.getDefault( );
    // Computed once when the class loads, so a later locale change is not picked up.
    layoutDirection = TextUtils.getLayoutDirectionFromLocale( locale ) == View.LAYOUT_DIRECTION_RTL ? -1 : 1;
    language = layoutDirection;
    audioLanguage = layoutDirection;
  }
}
