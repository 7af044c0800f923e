/*
 * Base for managers that run their own refresh schedule: start hands the table straight to
 * useOwnStartMethod, and subclasses supply fetching, filling and cleanup.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.widget.TableLayout;

/**
 * @Description: 自定义定时刷新管理器
 */
public abstract class CustomRegularRefreshManager extends BaseManager {

    public abstract void useOwnStartMethod(TableLayout mTableLayout);

    @Override
    public void start(TableLayout mTableLayout) {
        useOwnStartMethod(mTableLayout);
    }

    @Override
    public abstract void childClear();

    @Override
    public abstract void fillView(TableLayout mTableLayout);

    @Override
    public abstract void getData();

}
