package com.jalvonia.www.config.change;

import androidx.fragment.app.Fragment;

import com.jalvonia.www.R;
import com.jalvonia.www.ui.main.fgm.AddressBookFgm;
import com.jalvonia.www.ui.main.fgm.MineFgm2;
import com.jalvonia.www.ui.main.fgm.ShopFgm;

/** The main screen's tabs, in order: name, icon and fragment class of each. */
public class UIConfig {

    public static final String[] GUIDE_NAME = {"商城", "通讯录", "我的"};

    public static final int[] GUIDE_NORMAL_ICON = {R.drawable.tab_shop, R.drawable.tab_contact, R.drawable.tab_mine};

    @SuppressWarnings("unchecked")
    public static final Class<? extends Fragment>[] GUIDE_FGM = new Class[]{ShopFgm.class, AddressBookFgm.class, MineFgm2.class};
}
