/*
 * One lookup per message class: its layout, or whether the class is supported.
 */
package app.cast;

public interface MessageLayoutProvider {
    MessageLayout getLayout(Class messageClass);
    boolean isSupported(Class messageClass);
}
