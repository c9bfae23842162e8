package ripple.resources;

/**
 * Contains dimension constants
 */
public final class RippleDimens {

    /**
     * Radius of the ripple
     */
    public static final int rippleRadius = 2131100534;

 /**
  * Resource id for the ripple stroke width dimension, next to rippleRadius.
  */
 public static final int rippleStrokeWidth = 2131100535;

}
