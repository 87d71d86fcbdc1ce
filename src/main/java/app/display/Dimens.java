package app.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.core.AppContext;

import k.r.c.j_2;

public final class Dimens {
  public static DisplayMetrics displayMetrics;
  public static final Dimens instance = null;

  public static final int dpToPx( int dp ) {
    Resources application = AppContext.instance.getApplication( ).getResources( );
    j_2.d( application, "application.resources" );
    // Unit 1 is COMPLEX_UNIT_DIP. The cast truncates, so 1 dp at density 1.5 gives 1 px.
    return (int) TypedValue.applyDimension( 1, dp, application.getDisplayMetrics( ) );
  }

  static {
    Resources application = AppContext.instance.getApplication( ).getResources( );
    j_2.d( application, "application.resources" );
    DisplayMetrics metrics = application.getDisplayMetrics( );
    j_2.d( metrics, "application.resources.displayMetrics" );
    // Captured once when the class loads, while dpToPx reads the current metrics on every call.
    displayMetrics = metrics;
  }
}
