package ripple.resources;

/**
 * Contains color constants
 */
public final class RippleColors {

    /**
     * Resource id for the ripple color; the value must match the generated resource table.
     */
    public static final int rippelColor = 2131034241;
}
