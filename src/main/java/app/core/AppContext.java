package app.core;

import android.content.Context;

import app.delegate.NotNullVar;

import java.util.Objects;

import k.r.c.m_2;
import k.r.c.v;
import k.u.g_2;

public final class AppContext {
  public static final g_2[ ] properties;

  public static final AppContext instance;
  public static final NotNullVar applicationHolder;

  public final Context getApplication( ) {
    // Throws IllegalStateException if read before the application has been stored through
    // applicationHolder.
    return (Context) applicationHolder.getValue( properties[ 0 ] );
  }

  static {
    m_2 applicationProperty = new m_2( AppContext.class, "application",
      "getApplication$Library_release()Landroid/content/Context;", 0 );
    Objects.requireNonNull( v.a );
    properties = new g_2[]{ applicationProperty };
    instance = new AppContext( );
    applicationHolder = new NotNullVar<>( );
  }
}
