package app.countdown;

import java.util.TimerTask;

/**
 * Task class for Countdown purpose.<br/>
 * This task will send a message to the assigned Countdown observer each time it runs.
 * <p>
 *     Called by {@link CountdownObserver#register(java.lang.ref.WeakReference)}, and can be cancelled by {@link CountdownObserver#unregister(java.lang.ref.WeakReference)}
 */
public class CountdownTask extends TimerTask{
    /**
     * Listener whose handler receives message 1 on every run of this task.
     */
    public final CountdownObserver observer;

    public CountdownTask(CountdownObserver observer){
        super();
        this.observer = observer;
    }

    /**
     * Runs on the Timer thread. It only posts message 1, so listeners are called on the handler's
     * thread.
     */
    @Override
    public void run() {
        observer.handler.sendEmptyMessage(1);
    }
}
