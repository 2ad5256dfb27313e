// Stand-in for the wallet pay SDK core's BaseActivity: sets up the content, then the views.
package lib.pay.sdk.core.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initView();
    }

    public abstract void initContentView();

    public abstract void initView();
}
