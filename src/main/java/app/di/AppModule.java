/*
 * Empty marker object that every provider receives and only null-checks.
 */
package app.di;

public class AppModule {
}
