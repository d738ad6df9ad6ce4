package app.cast;

public interface ServiceRegistry {
    MessageLayout getService(Class serviceClass);
    boolean hasService(Class serviceClass);
}
