package consent;

/** Stand-in for the consent SDK's provider type (PLAN 5): hands out one value on each get(). */
public interface ValueProvider {
    Object get();
}
