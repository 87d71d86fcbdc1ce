/*
 * Wraps one private SharedPreferences file with typed get and put helpers. The file is opened
 * lazily on the first get or put, using the file name and application held at that moment, so both
 * must be ready by then and changing the name afterwards has no effect. Each put opens an editor,
 * writes one key and calls apply, which updates memory at once and writes to disk in the
 * background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppPreferences {
  public final Lazy prefs;

  public String sharedPreferencesFileName = "AppPreferences";

  public final SharedPreferences getPrefs( ) {
    return (SharedPreferences) prefs.getValue( );
  }

  public final void putString( String key, String val ) {
    Intrinsics.checkNotNullParameter( key, "key" );
    Intrinsics.checkNotNullParameter( val, "val" );
    SharedPreferences.Editor editor = getPrefs( ).edit( );
    Intrinsics.checkNotNullExpressionValue( editor, "editor" );
    editor.putString( key, val );
    editor.apply( );
  }

  public final void putInt( String key, int val ) {
    Intrinsics.checkNotNullParameter( key, "key" );
    SharedPreferences.Editor editor = getPrefs( ).edit( );
    Intrinsics.checkNotNullExpressionValue( editor, "editor" );
    editor.putInt( key, val );
    editor.apply( );
  }

  public final void putBoolean( String key, boolean val ) {
    Intrinsics.checkNotNullParameter( key, "key" );
    SharedPreferences.Editor editor = getPrefs( ).edit( );
    Intrinsics.checkNotNullExpressionValue( editor, "editor" );
    editor.putBoolean( key, val );
    editor.apply( );
  }

  public final String getString( String key, String defValue ) {
    Intrinsics.checkNotNullParameter( key, "key" );
    Intrinsics.checkNotNullParameter( defValue, "defValue" );
    String value = getPrefs( ).getString( key, defValue );
    // The check keeps the declared non-null result; it throws rather than return null.
    Intrinsics.checkNotNull( value );
    return value;
  }

  public final int getInt( String key, int defValue ) {
    Intrinsics.checkNotNullParameter( key, "key" );
    return getPrefs( ).getInt( key, defValue );
  }

  public final boolean getBoolean( String key ) {
    // Delegates with mask 2, so a missing key reads as false.
    return getBooleanDefault( this, key, false, 2 );
  }

  public final boolean getBoolean( String key, boolean defValue ) {
    Intrinsics.checkNotNullParameter( key, "key" );
    return getPrefs( ).getBoolean( key, defValue );
  }

  public AppPreferences( ) {
    // Opens the shared preferences lazily on first access
    final class PrefsFactory extends Lambda implements Function0 {
      @Override
      public Object invoke( ) {
        // This needs the application to be stored first.
        return AppContext.instance.getApplication( )
          .getSharedPreferences( AppPreferences.this.sharedPreferencesFileName, Context.MODE_PRIVATE );
      }

      public PrefsFactory( ) {
        super( 0 );
      }
    }
    // The lazy wrapper runs the factory once and hands the same SharedPreferences to every later
    // getPrefs call.
    prefs = LazyKt.lazy( new PrefsFactory( ) );
  }

  // Bit 2 of mask means the default value false is used.
  public static boolean getBooleanDefault( AppPreferences prefs, String key, boolean defValue,
    int mask ) {
    // Any other mask keeps the caller's defValue; for example, mask 0 with true returns true for a
    // missing key.
    if( ( mask & 2 ) != 0 ) {
      defValue = false;
    }
    return prefs.getBoolean( key, defValue );
  }
}
