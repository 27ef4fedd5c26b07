/*
 * Keeps a list of weakly held listeners and calls each one about once a second while at least one
 * is registered. Registering the first listener starts a java.util.Timer that runs a CountdownTask
 * every 1000 ms. That task, on the timer's thread, sends message 1 to the handler, and the handler
 * calls onTick on each live listener. Removing the last listener cancels the timer. The
 * timerRunning flag is shared state that keeps register and unregister from starting a second
 * timer or cancelling twice.
 */
package app.countdown;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public class CountdownObserver {
    /**
     * Built without an explicit Looper, so messages run on the looper of the thread that
     * constructed this observer, not on the timer thread.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1){
                CountdownObserver that = CountdownObserver.this;

                // Milliseconds since the epoch; every listener in one tick gets the same value.
                long currentTime = new Date(System.currentTimeMillis()).getTime();
                for (int i = 0; i < that.observers.size(); i++) {
                    CountdownListener observer = that.observers.get(i).get();
                    // Listeners that were garbage-collected are skipped but stay in the list, so
                    // they still count toward keeping the timer alive.
                    if (observer != null) {
                        observer.onTick(currentTime);
                    }
                }
            }
            return false;
        }
    });

    public ArrayList<WeakReference<CountdownListener>> observers = new ArrayList<>();

    public Timer timer;
    public boolean timerRunning = false;

    public void register(WeakReference<CountdownListener> listener) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        // WeakReference does not override equals, so this is an identity check: a second wrapper
        // around the same listener is added again, and unregister needs the exact wrapper that was
        // registered.
        if (!observers.contains(listener)) {
            observers.add(listener);
            if (!observers.isEmpty() && !timerRunning) {
                // A cancelled Timer cannot be rescheduled, so each restart creates a fresh one;
                // delay 0 means the first tick comes right away.
                timer = new Timer();
                timer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000L);

                timerRunning = true;
            }
        } else {
            String tag = CountdownObserver.class.toString();
            Log.e(tag
                    , new StringBuilder("CountdownObserver: ").append(listener.toString()).append(" ALREADY REGISTER!!").toString());
        }
    }

    public void unregister(WeakReference<CountdownListener> listener) {
        if (observers != null && observers.contains(listener)) {
            observers.remove(listener);
            // The timer stops only when the list is completely empty, whether or not the remaining
            // references have been cleared.
            if (observers.isEmpty() && timerRunning) {
                if (timer != null) {
                    timer.cancel();
                }
                timerRunning = false;
            }
        }
    }
}
