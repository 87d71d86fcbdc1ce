/*
 * Exposes the application Context through a single static holder that accepts one store and
 * refuses reads before it. The static block builds the property reference before the holder, and
 * getApplication passes that reference in so the holder's messages use the name "application".
 */
package app.core;

import android.content.Context;

import app.delegate.NotNullVar;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppContext {
  public static final KProperty[ ] properties;

  public static final AppContext instance;
  public static final NotNullVar applicationHolder;

  public final Context getApplication( ) {
    // Throws IllegalStateException with "application not initialized" until a Context has been
    // stored in the holder.
    return (Context) applicationHolder.getValue( properties[ 0 ] );
  }

  static {
    MutablePropertyReference1Impl applicationProperty = new MutablePropertyReference1Impl( AppContext.class, "application",
      "getApplication$Library_release()Landroid/content/Context;", 0 );
    Reflection.mutableProperty1( applicationProperty );
    properties = new KProperty[]{ applicationProperty };
    instance = new AppContext( );
    applicationHolder = new NotNullVar<>( );
  }
}
