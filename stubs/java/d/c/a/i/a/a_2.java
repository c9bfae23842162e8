package d.c.a.i.a;

/**
 * Stand-in for an ad SDK's callback interface that PlaceholderAdCallback implements; it has no
 * members that the app calls.
 */
public interface a_2 {
}
