/*
 * Has no methods or state, and ignores the home fragment passed in.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentHome;

public class HomeFragmentNoOpListener implements v.a.a.a.i_2.f_2 {

    public HomeFragmentNoOpListener(FragmentHome fragmentHome) {

    }

}
