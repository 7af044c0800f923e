package com.prirotor.mdvr.direct;

/**
 * Base of screens that receive EventBus events. Subclasses register themselves in onCreate and
 * unregister in onDestroy, so events posted during start-up already reach them; the permission
 * checker and its result forwarding come from BaseActivity.
 */
public abstract class BaseEventbusActivity extends BaseActivity {
}
