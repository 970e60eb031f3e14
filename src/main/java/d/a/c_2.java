/*
 * Runs the Runnable stored in the holder's l field and clears l after it returns, so a later run
 * does nothing until l is set again.
 */
package d.a;

import androidx.activity.ComponentActivity;

public final class c_2 implements Runnable {
    public final ComponentActivity.f_2 k;
    
    public c_2(ComponentActivity.f_2 holder) {
        k = holder;
    }
    
    @Override
    public final void run() {
        ComponentActivity.f_2 target = k;
        Runnable runnable = target.l;
        if (runnable != null) {
            runnable.run();
            target.l = null;
        }
    }
}
