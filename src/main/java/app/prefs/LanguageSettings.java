package app.prefs;

import android.text.TextUtils;

import g.i.i.e;

import java.util.Locale;

public final class LanguageSettings {
  // -1 for right-to-left locales, 1 otherwise
  public static final int layoutDirection;

  static {
    Locale locale = Locale.getDefault( );
    Locale compatLocale = e.a;
    // Computed once when the class loads, so a later locale change is not picked up.
    layoutDirection = TextUtils.getLayoutDirectionFromLocale( locale ) == 1 ? -1 : 1;
  }
}
