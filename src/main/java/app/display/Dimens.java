/*
 * Converts density-independent pixels to physical pixels using the stored application's display
 * metrics. Loading the class reads those metrics, so the application must already be stored in
 * AppContext or class initialization fails.
 */
package app.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.core.AppContext;

import kotlin.jvm.internal.Intrinsics;

public final class Dimens {
  public static DisplayMetrics displayMetrics;
  public static final Dimens instance = null;
  public static final Dimens INSTANCE = instance;

  /**
   * Reads the current metrics on every call rather than the cached field, so 10 dp at density 2.75
   * gives 27.5, truncated to 27.
   */
  public static final int dpToPx( int dp ) {
    Resources resources = AppContext.instance.getApplication( ).getResources( );
    Intrinsics.checkNotNullExpressionValue( resources, "application.resources" );
    // The cast truncates, so 1 dp at density 1.5 gives 1 px.
    return (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics( ) );
  }

  public static final int dp( int dp ) {
    return dpToPx( dp );
  }

  static {
    Resources resources = AppContext.instance.getApplication( ).getResources( );
    Intrinsics.checkNotNullExpressionValue( resources, "application.resources" );
    DisplayMetrics metrics = resources.getDisplayMetrics( );
    Intrinsics.checkNotNullExpressionValue( metrics, "application.resources.displayMetrics" );
    displayMetrics = metrics;
  }
}
