/*
 * Full-screen host for the address book. It hides the title bar, switches the status bar to white
 * text on color2F1EFD and places an AddressBookFgm into fl_content. initViewAndUtil creates the
 * fragment before initLayout commits it, because the transaction needs that instance.
 */
package com.jalvonia.www.ui.contact.act;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.core.common.tools.bar.statusbar.StatusBarManager;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.ui.main.fgm.AddressBookFgm;

public class ContactAct extends MyTitleBarActivity {
    public static void startAction(Context context) {
        IntentUtil.intentToActivity(context, ContactAct.class);
    }

    @Override
    protected void initSetting() {
        super.initSetting();
    }


    @Override
    public void initViewAndUtil() {
        setStatusBarWhiteFont();
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(), true, R.color.color2F1EFD);
        mAddressBookFgm = new AddressBookFgm();
        initLayout();
    }

    /**
     * Created in initViewAndUtil before initLayout reads it, so that order must hold.
     */
    private AddressBookFgm mAddressBookFgm;

    @Override
    public void initNetLink() {
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    /**
     * Uses replace rather than add, so any fragment already in fl_content is swapped out instead
     * of stacked under the new one.
     */
    private void initLayout() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_content, mAddressBookFgm);
        transaction.commit();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_concat;
    }
}
