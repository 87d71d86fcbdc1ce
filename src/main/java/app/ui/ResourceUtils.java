/*
 * Resolves strings, drawables and colors from resources, through either a given context or the
 * stored application context. Loading the class reads the application's resources, so it fails if
 * no application has been stored yet.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.core.AppContext;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceUtils {
  public static final int flags = 0;

  public static final String getString( int stringID, Context mContext ) {
    Intrinsics.checkNotNullParameter( mContext, "mContext" );
    // A missing id throws Resources.NotFoundException.
    String string = mContext.getResources( ).getString( stringID );
    Intrinsics.checkNotNullExpressionValue( string, "mContext.resources.getString(stringID)" );
    return string;
  }

  // Bit 2 of flags selects the application context instead of the given one.
  public static Drawable getDrawable( int drawRes, Context context, int flags ) {
    // Without bit 2, a null context throws at the check below.
    if( ( flags & 2 ) != 0 ) {
      context = AppContext.instance.getApplication( );
    }
    Intrinsics.checkNotNullParameter( context, "context" );
    return ContextCompat.getDrawable( context, drawRes );
  }

  // Bit 2 of flags selects the application context instead of the given one.
  public static int getColor( int colorID, Context context, int flags ) {
    if( ( flags & 2 ) != 0 ) {
      context = AppContext.instance.getApplication( );
    }
    Intrinsics.checkNotNullParameter( context, "context" );
    return ContextCompat.getColor( context, colorID );
  }

  public static int getColor( int colorID ) {
    // Passes no context and sets bit 2, so the color comes from the application context.
    return getColor( colorID, null, 2 );
  }

  static {
    Intrinsics.checkNotNullExpressionValue( AppContext.instance.getApplication( ).getResources( ), "application.resources" );
  }
}
