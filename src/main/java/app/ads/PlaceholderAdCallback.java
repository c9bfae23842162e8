/*
 * An empty class that implements d.c.a.i.a.a_2 and declares no members.
 */
package app.ads;

public final class PlaceholderAdCallback implements d.c.a.i.a.a_2 {
}
