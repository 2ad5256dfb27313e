/*
 * Builds a bottom-anchored dialog for choosing how to pay: Alipay, WeChat, a bank card, or a
 * fourth row, with their labels and visibility taken from a JSON array. The constructor stores its
 * inputs and calls initDialog. initDialog builds the dialog with its click handlers, then looks up
 * the views, applies the JSON names and states, and binds the card list. Tapping an option swaps
 * the selected and unselected icons, shows the card list only for the card option, and records a
 * numeric payType. Tapping a card records its index, last digits and id. Confirm passes payType,
 * the shown title and the card data to OnSelectClickListener, then dismisses.
 */
package com.jalvonia.www.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvonia.core.common.tools.utils.LayoutManagerTool;
import com.jalvonia.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jalvonia.core.common.widget.adapter.viewholder.ViewHolder;
import com.jalvonia.core.common.widget.dialog.MyCustomDialog;
import com.jalvonia.core.common.widget.toast.MyToast;
import com.jalvonia.www.R;
import com.jalvonia.www.bean.BankCardBean;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.ui.mine.act.AddBankCardNumAct;
import com.jalvonia.www.utils.GlideUtil;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择支付方式 弹出框
 */
public class SelectPayTypeDialog extends XPBaseUtil {

    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;

    @BindView(R.id.fl_ali_pay)
    FrameLayout flAliPay;

    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;

    @BindView(R.id.fl_wechat_pay)
    FrameLayout flWechatPay;

    @BindView(R.id.iv_pay_tianxia)
    ImageView ivPayTianxia;

    @BindView(R.id.fl_pay_tianxia)
    FrameLayout flPayTianxia;

    @BindView(R.id.iv_union_pay)
    ImageView ivUnionPay;

    @BindView(R.id.fl_union_pay)
    RelativeLayout flUnionPay;

    @BindView(R.id.rl_union_tip)
    RelativeLayout rlUnionTip;

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    @BindView(R.id.tv_alipay_title)
    TextView tvAlipayTitle;

    @BindView(R.id.tv_wxpay_title)
    TextView tvWxpayTitle;

    @BindView(R.id.tv_pay_tianxia)
    TextView tvPayTianxia;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyCustomDialog dialog;
    private View.OnClickListener onClickSaveListener;
    private OnSelectClickListener onSelectClickListener;

    private LinearLayoutManager layoutManager;

    @BindView(R.id.ll_bank_list)
    LinearLayout llBankList;

    @BindView(R.id.ll_add_bank)
    LinearLayout llAddBank;

    /**
     * Selected method code, passed unchanged to the listener: -1 until an option is tapped, then 2
     * for Alipay, 1 for WeChat and 3 for bank card.
     */
    private Integer payType = -1;

    /**
     * Last up to four characters of the tapped card's account, set by the card row handler; it
     * stays null until a card is tapped.
     */
    private String bankNumbersAfter4Digits = null;

    /**
     * Id of the tapped card, sent with payType on confirm; it is null until a card is tapped.
     */
    private Long bankId = null;

    /**
     * Adapter position of the tapped card, or -1 for none. Confirm with payType 3 is refused while
     * it is -1, and the row at this position is drawn disabled.
     */
    private int selectBankItemIndex = -1;

    /**
     * Options read by position in initPayType: index 0 Alipay, 1 WeChat, 2 bank card, 3 the
     * tvPayTianxia row.
     */
    private JSONArray rechargeJsonObj;

    private List<BankCardBean> bankCardBeans;

    private MineInfoBean mineInfoBean;

    private BaseRecyclerAdapter<BankCardBean> adapter;


    public SelectPayTypeDialog(Context context, JSONArray rechargeJsonObj,
                               List<BankCardBean> bankCardBeans, MineInfoBean mineInfoBean,
                               OnSelectClickListener onSelectClickListener) {
        super(context);

        this.onSelectClickListener = onSelectClickListener;
        this.rechargeJsonObj = rechargeJsonObj;
        this.bankCardBeans = bankCardBeans;
        this.mineInfoBean = mineInfoBean;
        initDialog();
    }

    private void initDialog() {
        // Used only to read the display width, so the dialog can be sized to the full screen
        // width.
        WindowManager windowService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_select_pay_type)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.ll_add_bank, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //添加银行卡，跳到填写银行卡信息页面
                        // userAuthenticationState 0：未认证 1：实名认证
                        BankCardBean bean = new BankCardBean();
                        int userAuthenticationState = 0;
                        // Only an identity authentication value of 3 prefills the real name and
                        // passes state 1. Any other value sends an empty bean with state 0.
                        if (mineInfoBean.getIdentityAuthentication() == 3) {
                            bean.setRealName(mineInfoBean.getRealName());
                            userAuthenticationState = 1;
                        }

                        AddBankCardNumAct.actionStart(getActivity(), userAuthenticationState, bean);
                    }
                })
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                //支付宝
                .viewOnclick(R.id.fl_ali_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each option handler sets its own icon to xx_sel and the other three to
                        // xx_unsel, so after any of these taps only one icon looks selected.
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_sel, ivAliPay);
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivWechatPay);
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivUnionPay);
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivPayTianxia);
                        // The card list is hidden because a card is used only with payType 3.
                        llBankList.setVisibility(View.GONE);
                        payType = 2;
                    }
                })
                //微信
                .viewOnclick(R.id.fl_wechat_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_sel, ivWechatPay);
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivAliPay);
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivUnionPay);
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivPayTianxia);
                        llBankList.setVisibility(View.GONE);
                        payType = 1;
                    }
                })
                //银行卡
                .viewOnclick(R.id.fl_union_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivWechatPay);
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivAliPay);
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_sel, ivUnionPay);
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivPayTianxia);
                        // The card list is shown, and a card must then be tapped before confirm is
                        // accepted.
                        llBankList.setVisibility(View.VISIBLE);
                        payType = 3;
                    }
                })
                .viewOnclick(R.id.ll_save, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing the bank card without tapping a card shows a toast and keeps
                        // the dialog open.
                        if (payType == 3) {
                            if (selectBankItemIndex == -1) {
                                MyToast.showToast(getActivity(), "请选择一张银行卡");
                                return;
                            }
                        }

                        // The reported name is the text currently shown on the chosen row, which
                        // initPayType set from the JSON. If payType is still -1, the name stays
                        // null and the listener receives -1.
                        String selectedPayTyName = null;
                        if (payType == 1) {
                            selectedPayTyName = tvWxpayTitle.getText().toString();
                        } else if (payType == 2) {
                            selectedPayTyName = tvAlipayTitle.getText().toString();
                        }else if (payType == 3){
                            selectedPayTyName = tvBankName.getText().toString();
                        }

                        // Card digits and id are sent for every payType. After tapping a card and
                        // then switching to Alipay, they still hold that card's values.
                        onSelectClickListener.onSelected(payType,selectedPayTyName, bankNumbersAfter4Digits, bankId);
                        dialog.dismiss();
                    }
                })
                .isClickOutSide(true)
                .alpha(0.5f)
                .setWidth(windowService.getDefaultDisplay().getWidth())
                .build();


        // Order matters: initView fills the view fields that initPayType and initRecyclerView then
        // read.
        initView();
        initPayType();
        initRecyclerView();
    }

    /**
     * 初始化布局View
     */
    public void initView() {
        // Each field is looked up from the dialog's root view. The click handlers, initPayType and
        // initRecyclerView all read these fields, so the lookups must come first.
        tvAlipayTitle = dialog.getRootView().findViewById(R.id.tv_alipay_title);
        flAliPay = dialog.getRootView().findViewById(R.id.fl_ali_pay);
        tvWxpayTitle = dialog.getRootView().findViewById(R.id.tv_wxpay_title);
        flWechatPay = dialog.getRootView().findViewById(R.id.fl_wechat_pay);
        tvBankName = dialog.getRootView().findViewById(R.id.tv_bank_name);
        flUnionPay = dialog.getRootView().findViewById(R.id.fl_union_pay);
        rlUnionTip = dialog.getRootView().findViewById(R.id.rl_union_tip);

        tvPayTianxia = dialog.getRootView().findViewById(R.id.tv_pay_tianxia);
        flPayTianxia = dialog.getRootView().findViewById(R.id.fl_pay_tianxia);

        ivAliPay = dialog.getRootView().findViewById(R.id.iv_ali_pay);

        ivWechatPay = dialog.getRootView().findViewById(R.id.iv_wechat_pay);
        ivUnionPay = dialog.getRootView().findViewById(R.id.iv_union_pay);
        ivPayTianxia = dialog.getRootView().findViewById(R.id.iv_pay_tianxia);

        recyclerView = dialog.getRootView().findViewById(R.id.recyclerView);

        llBankList = dialog.getRootView().findViewById(R.id.ll_bank_list);
        llAddBank = dialog.getRootView().findViewById(R.id.ll_add_bank);
    }

    /**
     * Each of the first four entries must be a JSON object, or optJSONObject returns null and the
     * next call throws. A state of 0 hides that option's row, and a missing state key also reads
     * as 0 through optInt.
     */
    public void initPayType() {
        JSONObject alipayObj = rechargeJsonObj.optJSONObject(0);
        tvAlipayTitle.setText(alipayObj.optString("name"));

        if (alipayObj.optInt("state") == 0) {
            flAliPay.setVisibility(View.GONE);
        }

        JSONObject wechatObj = rechargeJsonObj.optJSONObject(1);
        tvWxpayTitle.setText(wechatObj.optString("name"));

        if (wechatObj.optInt("state") == 0) {
            flWechatPay.setVisibility(View.GONE);
        }

        JSONObject bankObj = rechargeJsonObj.optJSONObject(2);
        tvBankName.setText(bankObj.optString("name"));
        // For the bank option, the tip row is hidden together with the option row.
        if (bankObj.optInt("state") == 0) {
            flUnionPay.setVisibility(View.GONE);
            rlUnionTip.setVisibility(View.GONE);
        }

        JSONObject tianxiaPay = rechargeJsonObj.optJSONObject(3);
        tvPayTianxia.setText(tianxiaPay.optString("name"));

        if (tianxiaPay.optInt("state") == 0) {
            flPayTianxia.setVisibility(View.GONE);
        }
    }


    /**
     * Each call creates a fresh layout manager and adapter over bankCardBeans, which is how
     * setBank rebinds a new list.
     */
    private void initRecyclerView() {
        // 声明一个LinearLayoutManager
        layoutManager = new LayoutManagerTool.Builder(getActivity(), recyclerView)
                .build()
                .linearLayoutMgr();

        // 创建Adapter，并指定数据集
        adapter = new BaseRecyclerAdapter<BankCardBean>(getActivity(), R.layout.item_dialog_bank_list,
                bankCardBeans) {
            @Override
            public void convert(ViewHolder holder, BankCardBean bean, final int position) {
                TextView tvBankName = (TextView) holder.getView(R.id.tv_bank_name);
                LinearLayout llItemBank = (LinearLayout) holder.getView(R.id.ll_item_bank);

                // The tapped row is drawn disabled and every other row enabled. This enabled state
                // is the only selection marker, and it is refreshed when notifyDataSetChanged
                // rebinds the rows.
                if (position == selectBankItemIndex) {
                    llItemBank.setEnabled(false);
                    tvBankName.setEnabled(false);
                } else {
                    llItemBank.setEnabled(true);
                    tvBankName.setEnabled(true);
                }

                tvBankName.setText(bean.getBankName() != null ? bean.getBankName() : "");
                // With an account longer than four characters, the label is the bank name plus its
                // last four digits in parentheses; for example, account 1234567890 gives
                // "Name(7890)". Otherwise only the name is shown.
                if (bean.getBankAccount() != null && bean.getBankAccount().length() > 4) {
                    String bankNumbers = bean.getBankAccount().substring(bean.getBankAccount().length() - 4);
                    tvBankName.setText((bean.getBankName() != null ? bean.getBankName() : "").concat("(").concat(bankNumbers).concat(")"));
                } else {
                    tvBankName.setText(bean.getBankName());
                }

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click uses the position and bean captured at this bind.
                        selectBankItemIndex = position;

                        String account = bean.getBankAccount() != null ? bean.getBankAccount() : "";
                        // Math.max keeps short accounts whole: "1234567" gives "4567", "123" gives
                        // "123", and a null account gives an empty string.
                        bankNumbersAfter4Digits = account.substring(Math.max(0, account.length() - 4));

                        bankId = bean.getId();

                        // All rows are rebound, so the previous selection is enabled again and the
                        // new one disabled.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 保存
     *
     * @param listener
     */
    public void setSaveListener(View.OnClickListener listener) {
        this.onClickSaveListener = listener;
    }

    /**
     * 显示对话框
     */
    public void show() {
        // Shows the dialog that the constructor already built; the view state from earlier taps
        // remains.
        dialog.show();
    }

    public void close() {
    }

    /**
     * Replaces the card list and binds a new adapter to it.
     */
    public void setBank(List<BankCardBean> bankCardBeans) {
        // Only the list and the adapter change. The stored selection index, digits and id stay as
        // they were, so a new list highlights the same position.
        this.bankCardBeans = bankCardBeans;
        initRecyclerView();
    }

    /**
     * Receives the confirmed choice: the payType code, the title shown on that row, and the tapped
     * card's last digits and id (null if no card was tapped).
     */
    public interface OnSelectClickListener {
        void onSelected(Integer payType,String payTypeName,String bankNumbers, Long bankId);
    }
}
