/*
 * Callback contract for listeners that receive a timestamp once per countdown tick.
 */
package app.countdown;

public interface CountdownListener {
    void onTick(long time);
}
