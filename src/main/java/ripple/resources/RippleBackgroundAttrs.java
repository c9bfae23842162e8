package ripple.resources;

/**
 * Contains the indexes and ids of the RippleBackground attributes
 */
public final class RippleBackgroundAttrs {
    /**
     * Color of the ripple effect
     */
    public static final int RippleBackground_rb_color = 0;
    /**
     * Animation duration
     */
    public static final int RippleBackground_rb_duration = 1;
    /**
     * Radius of the ripple
     */
    public static final int RippleBackground_rb_radius = 2;
    /**
     * Amount of ripple effect
     */
    public static final int RippleBackground_rb_rippleAmount = 3;
    /**
     * Scale of the ripple
     */
    public static final int RippleBackground_rb_scale = 4;
    /**
     * Stroke width of the ripple
     */
    public static final int RippleBackground_rb_strokeWidth = 5;
    /**
     * Type of the ripple
     */
    public static final int RippleBackground_rb_type = 6;

    /**
     * Attributes that can be used with a RippleBackground.
     * <p>Includes the following declarations:</p>
     * <ul>
     * <li>{@link RippleBackgroundAttrs#RippleBackground_rb_color rb_color}</li>
     * <li>{@link RippleBackgroundAttrs#RippleBackground_rb_duration rb_duration}</li>
     * <li>{@link RippleBackgroundAttrs#RippleBackground_rb_radius rb_radius}</li>
     * <li>{@link RippleBackgroundAttrs#RippleBackground_rb_rippleAmount rb_rippleAmount}</li>
     * <li>{@link RippleBackgroundAttrs#RippleBackground_rb_scale rb_scale}</li>
     * <li>{@link RippleBackgroundAttrs#RippleBackground_rb_strokeWidth rb_strokeWidth}</li>
     * <li>{@link RippleBackgroundAttrs#RippleBackground_rb_type rb_type}</li>
     * </ul>
     */
    public static final int[] RippleBackground = {
            2130903601, 2130903602, 2130903603, 2130903604,
            2130903605, 2130903606, 2130903607
    };
}
