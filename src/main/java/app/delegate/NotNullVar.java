package app.delegate;

import k.r.c.j_2;
import k.u.g_2;

// Holds a value that can be set only once and must be set before it is read.
public final class NotNullVar<T> {
  public T value;

  public final Object getValue( g_2 property ) {
    j_2.e( property, "property" );
    // Reading before setValue throws instead of returning null.
    if( value == null ) {
      StringBuilder sb = new StringBuilder( );
      sb.append( property.a( ) );
      sb.append( " not initialized" );
      throw new IllegalStateException( sb.toString( ) );
    }
    return value;
  }

  public final void setValue( g_2 property, Object value ) {
    j_2.e( property, "property" );
    // A second set throws, even with an equal value. Setting null leaves it unset, so a later set
    // is still accepted.
    if( this.value != null ) {
      StringBuilder sb = new StringBuilder( );
      sb.append( property.a( ) );
      sb.append( " already initialized" );
      throw new IllegalStateException( sb.toString( ) );
    }
    this.value = (T) value;
  }
}
