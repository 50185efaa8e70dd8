package consent;

/** Stand-in for the consent SDK's provider type: hands out one value on each get(). */
public interface ValueProvider {
    Object get();
}
