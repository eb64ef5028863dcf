package com.uc.apollo.rebound;

/**
 * Tension and friction of a spring.
 */
public class SpringConfig {
    public double tension;
    public double friction;

    public SpringConfig(double tension, double friction) {
        this.tension = tension;
        this.friction = friction;
    }

    /**
     * A config from the values of a design tool's spring (origami scale): tension (t - 30) * 3.62 + 194,
     * friction (f - 8) * 3 + 25; a value of 0 stays 0.
     */
    public static SpringConfig fromOrigamiTensionAndFriction(double tension, double friction) {
        return new SpringConfig(tension == 0 ? 0 : (tension - 30) * 3.62 + 194,
                friction == 0 ? 0 : (friction - 8) * 3 + 25);
    }
}
