/*
 * Function0 whose invoke reports the stored activity as fully drawn and returns null, so it
 * carries no result value.
 */
package d.a;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0 {
    
    public e_2(ComponentActivity componentActivity) {
        k = componentActivity;
    }
    
    @Override
    public final Object invoke() {
        k.reportFullyDrawn();
        return null;
    }
    
    public final ComponentActivity k;
}
