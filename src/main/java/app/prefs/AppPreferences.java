package app.prefs;

import android.content.SharedPreferences;

import app.core.AppContext;

import k.d;
import k.r.c.j_2;
import k.r.c.k_2;

public final class AppPreferences {
  public final d prefs;

  /**
   * Read when the factory first runs, not at construction.
   */
  public String prefsName = "AppPreferences";

  public final SharedPreferences getPrefs( ) {
    return (SharedPreferences) prefs.getValue( );
  }

  public final void putString( String key, String val ) {
    j_2.e( key, "key" );
    j_2.e( val, "val" );
    SharedPreferences.Editor editor = getPrefs( ).edit( );
    j_2.d( editor, "editor" );
    editor.putString( key, val );
    // apply() updates the in-memory values at once and writes to disk in the background without
    // reporting failure.
    editor.apply( );
  }

  public final void putInt( String key, int val ) {
    j_2.e( key, "key" );
    SharedPreferences.Editor editor = getPrefs( ).edit( );
    j_2.d( editor, "editor" );
    editor.putInt( key, val );
    editor.apply( );
  }

  public final void putBoolean( String key, boolean val ) {
    j_2.e( key, "key" );
    SharedPreferences.Editor editor = getPrefs( ).edit( );
    j_2.d( editor, "editor" );
    editor.putBoolean( key, val );
    editor.apply( );
  }

  public final String getString( String key, String defValue ) {
    j_2.e( key, "key" );
    j_2.e( defValue, "defValue" );
    // Returns defValue when the key is missing. A stored value of another type makes this throw
    // ClassCastException.
    String value = getPrefs( ).getString( key, defValue );
    j_2.c( value );
    return value;
  }

  public final int getInt( String key, int defValue ) {
    j_2.e( key, "key" );
    return getPrefs( ).getInt( key, defValue );
  }

  public final boolean getBoolean( String key, boolean defValue ) {
    j_2.e( key, "key" );
    return getPrefs( ).getBoolean( key, defValue );
  }

  public AppPreferences( ) {
    // Opens the shared preferences lazily on first access
    final class PrefsFactory extends k_2 implements k.r.b.a {
      @Override
      public Object b( ) {
        // Mode 0 is Context.MODE_PRIVATE. This needs the application to be stored first.
        return AppContext.instance.getApplication( )
          .getSharedPreferences( AppPreferences.this.prefsName, 0 );
      }

      public PrefsFactory( ) {
        super( 0 );
      }
    }
    prefs = b.a.a.b.d.Z( new PrefsFactory( ) );
  }

  // Bit 2 of newV means the default value false is used.
  public static boolean getBooleanDefault( AppPreferences prefs, String key, boolean defValue,
    int newV ) {
    // When bit 2 is set, this overrides whatever defValue was passed.
    if( ( newV & 2 ) != 0 ) {
      defValue = false;
    }
    return prefs.getBoolean( key, defValue );
  }
}
