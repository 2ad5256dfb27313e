package com.jalvonia.www.bean;

import java.util.List;

/** Wallet settings from the server: the "mine" page entries and which QR transfers are on. */
public class WalletConfigBean {

    private List<MineUIBean> userPersonalPageList;
    private boolean accountTransferQrCodeIsEnable;
    private boolean u5payTransferQrCodeIsEnable;

    public List<MineUIBean> getUserPersonalPageList() {
        return userPersonalPageList;
    }

    public boolean isAccountTransferQrCodeIsEnable() {
        return accountTransferQrCodeIsEnable;
    }

    public boolean isU5payTransferQrCodeIsEnable() {
        return u5payTransferQrCodeIsEnable;
    }
}
