package app.ui2;

import u.a.a.BaseActivity;

/**
 * Adds nothing, so all behaviour comes from BaseActivity.
 */
public class DefaultActivity extends BaseActivity {
}
