package app.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the dashboard's tab fragments (home, market, cart, profile).
 */
public abstract class BaseCartFragment extends Fragment {
}
