package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.core.AppContext;

import k.r.c.j_2;

public final class ResourceUtils {
  public static final int flags = 0;

  public static final String getString( int stringID, Context mContext ) {
    j_2.e( mContext, "mContext" );
    String string = mContext.getResources( ).getString( stringID );
    j_2.d( string, "mContext.resources.getString(stringID)" );
    return string;
  }

  // Bit 2 of flags selects the application context instead of the given one.
  public static Drawable getDrawable( int drawRes, Context context, int flags ) {
    // The passed context may be null when bit 2 is set, because it is replaced before it is
    // checked.
    if( ( flags & 2 ) != 0 ) {
      context = AppContext.instance.getApplication( );
    }
    j_2.e( context, "context" );
    Object compatField = g.i.d.a.a_4;
    return g.i.d.a.b_2.b( context, drawRes );
  }

  // Bit 2 of flags selects the application context instead of the given one.
  public static int getColor( int colorID, Context context, int flags ) {
    // Same rule as getDrawable: bit 2 replaces the context before the check.
    if( ( flags & 2 ) != 0 ) {
      context = AppContext.instance.getApplication( );
    }
    j_2.e( context, "context" );
    return g.i.d.a.b( context, colorID );
  }

  static {
    // Loading this class reads the application, so it throws if the application has not been
    // stored yet.
    j_2.d( AppContext.instance.getApplication( ).getResources( ), "application.resources" );
  }
}
