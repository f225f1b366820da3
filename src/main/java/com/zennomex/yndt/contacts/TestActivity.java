/*
 * A test screen reachable through its ARouter route. It only shows its layout and offers goTestB
 * to jump to another route by path.
 */
package com.zennomex.yndt.contacts;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/yndtcontact/testc/activityc")
public class TestActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yndt_activity_test_contact);
    }

    /**
     * Takes a View so it can serve as a click handler; the view itself is not used.
     */
    public void goTestB(View view)
    {
        ARouter.getInstance().build("/test/activity").navigation();
    }
}
