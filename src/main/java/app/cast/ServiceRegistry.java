package app.cast;

public interface ServiceRegistry {
    ClassInfo getService(Class serviceClass);
    boolean hasService(Class serviceClass);
}
