/*
 * Two int identifier constants, embedded into referencing code as compile-time constants.
 */
package app.res;

public final class PlayerResources {
    public static final int exo_controls_playback_speeds = 2130903044;

    public static final int rank_icons = 2130903046;
}
