/*
 * Abstract base activity that keeps itself as a context in onCreate, then calls the subclass hook
 * doInit. It also offers helpers to start another activity by class and to show a short toast.
 */
package com.gartelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Activity基类，提供页面跳转、提示和设置App统计策略。
 */
abstract public class BaseActivity extends Activity {

    private Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ctx = this;

        // doInit runs after ctx is set, so subclasses may call startActivity from inside it.
        doInit();
    }


    protected void startActivity(Class<? extends Activity> other) {
        startActivity(new Intent(ctx, other));
    }

    protected void showTip(String promptTip) {
        Toast.makeText(this, promptTip, Toast.LENGTH_SHORT).show();
    }

    protected abstract void doInit();


    /**
     * 判断App是否需要统计
     *
     * @param isOnStartCall 是否在onStart中调用
     * @return false-不需要多余的统计 true-需要统计
     */
    public boolean needStatistics(boolean isOnStartCall) {
        return true;
    }

}
