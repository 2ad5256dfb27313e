package com.jalvonia.www.widget.dialog;

/** 提示选择对话框：ChargeMoneyAct 只把它声明为字段，没有用到任何成员 */
public class PublicHintSelectDialog {
}
