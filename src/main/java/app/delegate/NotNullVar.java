/*
 * Backs a write-once property; the property reference passed to each call only supplies the name
 * used in the error messages.
 */
package app.delegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

// Holds a value that can be set only once and must be set before it is read.
public final class NotNullVar<T> {
  public T value;

  public final T getValue( KProperty<?> property ) {
    Intrinsics.checkNotNullParameter( property, "property" );
    // Null marks the unset state, so reads fail until setValue has stored a non-null value.
    if( value == null ) {
      StringBuilder sb = new StringBuilder( );
      sb.append( property.getName( ) );
      sb.append( " not initialized" );
      throw new IllegalStateException( sb.toString( ) );
    }
    return value;
  }

  public final void setValue( KProperty<?> property, Object value ) {
    Intrinsics.checkNotNullParameter( property, "property" );
    // A second store throws even when the value is equal; storing null while unset leaves it
    // unset, so a later store still succeeds.
    if( this.value != null ) {
      StringBuilder sb = new StringBuilder( );
      sb.append( property.getName( ) );
      sb.append( " already initialized" );
      throw new IllegalStateException( sb.toString( ) );
    }
    // The cast is unchecked, so a value of the wrong type fails only later, where a caller uses it
    // as T.
    this.value = (T) value;
  }
}
