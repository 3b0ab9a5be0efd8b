/*
 * Shows the details of one shop order. onResume asks ShopOrderPresenter for the order whose id
 * comes from the intent, and showOrder renders the result: progress steps, detail entries parsed
 * from a JSON string, consignee and bank rows, money amounts, and order metadata. For sub statuses
 * 4, 6 and 7 it also asks for the logistics track, which showLogistics later displays. Clicks copy
 * text to the clipboard, reveal the card password by reloading the order with the cardPassRevealed
 * flag set, open a bank-card change page, or open a logistics dialog. The fields orderEntity,
 * cardPassRevealed, logisticsList and unitRatio are shared between these callbacks.
 */
package com.renmelia.event.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.LogisticsEntity;
import com.renmelia.api_lib.network.entity.ShopOrderDetailsBean;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;
import com.renmelia.api_lib.network.entity.StatesEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.adapter.MyOrderDetailsAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.h5.X5PopActivity;
import com.renmelia.event.contract.OrderLogisticsContract;
import com.renmelia.event.dialog.LogisticsDialog;
import com.renmelia.event.presenter.ShopOrderPresenter;
import com.renmelia.eventsmain.R;

import app.api.UserSession;
import app.util.DateFormatter;
import app.util.ImageLoader;
import app.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's OrderLogisticsView and as the click listener for every clickable view
 * that bindViews registers, so each presenter result and each tap comes back into this one
 * activity.
 */
public class MyOrderDetailsActivity extends AppBaseActivity implements OrderLogisticsContract.OrderLogisticsView, View.OnClickListener {

    private TextView statusText, shopTitle, shopTitleHint, moneyText, shopNumberText, taxText, serviceText, freightText, totalText, cardPassText, orderNoText, orderTimeText, payTypeText, deliveryText, expressNoText, moneyUnitText;
    private TextView discountText, payLabelText, payMoneyText, estimatedValueText, shopMoneyText, shopMoneyTitle, payTimeText, orderNoCopyText, expressNoCopyText, cardPassCopyText, topHintText;
    private ImageView visibleIcon, goodsIcon, logisticsIcon;
    private LinearLayout totalLayout, logisticsLayout, tipLayout, cardLayout, contentLayout, orderNoLayout, orderTimeLayout, payTimeLayout, payTypeLayout;
    private LinearLayout deliveryLayout, expressNoLayout, orderInfoLayout, addressLayout;
    private View step2View, step3View, step4View, step5View, step6View, step7View, step8View, step9View;
    private ImageView step1Icon, step2Icon, step3Icon, step4Icon, step5Icon, step6Icon, step7Icon, step8Icon, step9Icon;
    private TextView nameText, step1Text, step2Text, step3Text, step4Text, step5Text, step6Text, step7Text, step8Text, step9Text, phoneText, addressText, subStatusText;
    private TextView changeBankNameText, logisticsTimeText, logisticsStateText, logisticsInfoText;
    /**
     * Holds the most recent logistics entries from showLogistics. The list is cleared and refilled
     * in place rather than replaced, and it is copied before being handed to the dialog.
     */
    private List<LogisticsEntity> logisticsList = new ArrayList<>();
    private RelativeLayout shopLayout;

    /**
     * Holds the most recent order passed to showOrder. onClick and showLogistics read it, so they
     * depend on showOrder having run at least once.
     */
    private ShopOrderEntity orderEntity;
    private ShopOrderPresenter orderPresenter;

    /**
     * Set by the reveal click just before the order is reloaded. The next showOrder call then
     * updates only the card password row, resets this flag, and leaves the rest of the screen
     * alone.
     */
    private boolean cardPassRevealed;
    /**
     * Divisor that turns the raw amounts from the order entity into display amounts. Price, tax,
     * service fee, paid amount and the gold loss amount all use it; freight and discount use the
     * primary unit rate instead.
     */
    private int unitRatio;
    private String sessionKey;

    private RecyclerView recyclerView;

    private TextView bankTitleText,bankNameText,bankUserNameText,bankCardText;
    private ImageView bankIcon;
    private LinearLayout bankLayout;

    /**
     * Inflates the order details layout and hides the action bar. View binding is done in
     * initViews, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details);
        hideActionbar();
    }

    /**
     * Binds the views, sets the title, and caches the unit ratio and token from the user session.
     * It also creates the presenter that onResume relies on, so it has to run before onResume.
     */
    @Override
    protected void initViews() {
        bindViews();
        showTitle("订单详情");

        // The coin unit is cast to int, so any fractional part is dropped before it is used as a
        // divisor throughout showOrder.
        unitRatio = (int) UserSession.getInstance().getCoinUnit();
        sessionKey = UserSession.getInstance().getToken();

        // The presenter gets this activity as its view and reports results back through showOrder
        // and showLogistics.
        orderPresenter = new ShopOrderPresenter(this);
    }

    /**
     * Looks up every view used later and registers the click listeners. It also starts the loading
     * dialog, which stays up until showOrder dismisses it.
     */
    private void bindViews() {
        // The loading dialog opens while the views are being bound and is dismissed only at the
        // start of showOrder.
        showLoadingDialog();
        topHintText = findViewById(R.id.tvHintTop);
        nameText = findViewById(R.id.tvName);
        phoneText = findViewById(R.id.tvPhone);
        addressText = findViewById(R.id.tvAddress);
        addressLayout = findViewById(R.id.llAddress);
        bankTitleText = findViewById(R.id.tvBankTitle);
        bankUserNameText = findViewById(R.id.tvBankUserName);
        bankIcon = findViewById(R.id.ivBankIcon);
        bankNameText = findViewById(R.id.tvBankName);
        bankCardText = findViewById(R.id.tvBankCard);
        bankLayout = findViewById(R.id.llBank);

        goodsIcon = findViewById(R.id.ivIcon);
        iconLayout = findViewById(R.id.llIcon);
        shopTitle = findViewById(R.id.tvShopTitle);
        shopTitleHint = findViewById(R.id.tvShopTitleHint);
        moneyText = findViewById(R.id.tvMoney);
        moneyUnitText = findViewById(R.id.tvMoneyUnit);
        shopNumberText = findViewById(R.id.tvShopNumber);
        shopLayout = findViewById(R.id.llShop);

        shopMoneyText = findViewById(R.id.tvShopMoney);
        shopMoneyTitle = findViewById(R.id.tvShopMoneyTitle);

        taxText = findViewById(R.id.tvTax);
        serviceText = findViewById(R.id.tvService);
        discountText = findViewById(R.id.tvYHMoney);
        freightText = findViewById(R.id.tvFreight);

        payLabelText = findViewById(R.id.tvPay);
        payMoneyText = findViewById(R.id.tvPayMoney);
        estimatedValueText = findViewById(R.id.tvYJDZ);

        totalText = findViewById(R.id.tvHKZS);
        totalLayout = findViewById(R.id.llHJ);
        tipLayout = findViewById(R.id.llWXTS);
        contentLayout = findViewById(R.id.llContent);
        cardPassText = findViewById(R.id.tvPsd);
        visibleIcon = findViewById(R.id.imgVisible);
        cardLayout = findViewById(R.id.llCard);

        orderNoText = findViewById(R.id.tvOrderNo);
        orderNoCopyText = findViewById(R.id.tvOrderNoCopy);
        orderNoLayout = findViewById(R.id.llOrderNo);
        orderTimeText = findViewById(R.id.tvOrderTime);
        orderTimeLayout = findViewById(R.id.llOrderTime);
        payTimeText = findViewById(R.id.tvOrderPayTime);
        payTimeLayout = findViewById(R.id.llPayTime);
        payTypeText = findViewById(R.id.tvOrderPayType);
        payTypeLayout = findViewById(R.id.OrderPayType);
        deliveryText = findViewById(R.id.tvOrderPS);
        deliveryLayout = findViewById(R.id.llOrderPs);
        expressNoText = findViewById(R.id.tvOrderKdNo);
        expressNoCopyText = findViewById(R.id.tvOrderKdCopy);
        expressNoLayout = findViewById(R.id.llOrderKdNo);

        orderInfoLayout = findViewById(R.id.llOrderInfo);

        recyclerView = findViewById(R.id.recyclerView);

        step1Icon = findViewById(R.id.ivStep1);
        step1Text = findViewById(R.id.tvStep1);
        step2View = findViewById(R.id.viewStep2);
        step2Icon = findViewById(R.id.ivStep2);
        step2Text = findViewById(R.id.tvStep2);
        step3View = findViewById(R.id.viewStep3);
        step3Icon = findViewById(R.id.ivStep3);
        step3Text = findViewById(R.id.tvStep3);
        step4View = findViewById(R.id.viewStep4);
        step4Icon = findViewById(R.id.ivStep4);
        step4Text = findViewById(R.id.tvStep4);
        step5View = findViewById(R.id.viewStep5);
        step5Icon = findViewById(R.id.ivStep5);
        step5Text = findViewById(R.id.tvStep5);
        step6View = findViewById(R.id.viewStep6);
        step6Icon = findViewById(R.id.ivStep6);
        step6Text = findViewById(R.id.tvStep6);
        step7View = findViewById(R.id.viewStep7);
        step7Icon = findViewById(R.id.ivStep7);
        step7Text = findViewById(R.id.tvStep7);
        step8View = findViewById(R.id.viewStep8);
        step8Icon = findViewById(R.id.ivStep8);
        step8Text = findViewById(R.id.tvStep8);
        step9View = findViewById(R.id.viewStep9);
        step9Icon = findViewById(R.id.ivStep9);
        step9Text = findViewById(R.id.tvStep9);
        cardPassCopyText = findViewById(R.id.tvPsdCopy);


        subStatusText = findViewById(R.id.tvSubStatusStr);


        statusText = findViewById(R.id.tvStatus);
        changeBankNameText = findViewById(R.id.tvChangeBankName);

        logisticsLayout = findViewById(R.id.llLogistics);
        logisticsTimeText = findViewById(R.id.tvLogisticsTime);
        logisticsStateText = findViewById(R.id.tvLogisticsState);
        logisticsInfoText = findViewById(R.id.tvLogisticsInfo);
        logisticsIcon = findViewById(R.id.ivLogisticsIcon);


        // Every listener here points to this activity. onClick tells the sources apart by view id,
        // so an id added here also needs a case there.
        cardPassCopyText.setOnClickListener(this);
        orderNoCopyText.setOnClickListener(this);
        expressNoCopyText.setOnClickListener(this);
        visibleIcon.setOnClickListener(this);
        changeBankNameText.setOnClickListener(this);
        logisticsLayout.setOnClickListener(this);
        findViewById(R.id.tvSee).setOnClickListener(this);

        // Reads the stored customer-service URL with "#" as the default. The customer-service icon
        // is set only when a real value is stored, meaning the value is neither empty nor "#".
        String urlWetChat = SpUtil.getSpInstance(this).getString(ConstantsApi.AWT_WETCHAT_URL, "#");
        if (!TextUtils.isEmpty(urlWetChat) && !urlWetChat.equals("#")) {
            rightIconButton.setImageResource(R.mipmap.ic_kefu_black);
        }

    }

    /**
     * Reloads the order every time the activity resumes, using the "id" extra. Returning from the
     * change-bank page or another screen therefore refreshes the details.
     */
    @Override
    public void onResume() {
        super.onResume();
        String orderId = getIntent().getStringExtra("id");
        orderPresenter.loadOrderDetail(orderId);
    }

    /**
     * Entry point for every loaded order. It stores the order, closes the loading dialog, and then
     * either renders the whole page or, if a reveal was requested, only the card password row.
     */
    @Override
    public void showOrder(ShopOrderEntity order) {
        orderEntity = order;
        dismissLoading();

        // Only sub statuses 4, 6 and 7 keep the logistics row, whose track is loaded for them;
        // otherwise it is hidden.
        if (orderEntity.getSub_status() != 4 && orderEntity.getSub_status() != 6 && orderEntity.getSub_status() != 7) {
            logisticsLayout.setVisibility(View.GONE);
        } else {
            orderPresenter.loadOrderTrack(orderEntity.getId());
        }

        // The sub status text is updated on every call, including the reveal-only path.
        subStatusText.setText(orderEntity.getSub_status_str());

        // On a normal load this branch renders everything. After a reveal click the else branch
        // runs instead, so fields that the reveal reload changed elsewhere are not redrawn.
        if (!cardPassRevealed) {

            // Step rendering needs a process with a non-empty states list; otherwise every step
            // row is left as the layout defines it.
            if (orderEntity.getProcess() != null && orderEntity.getProcess().getStates() != null && orderEntity.getProcess().getStates().size() > 0) {
                List<StatesEntity> statesEntityList = orderEntity.getProcess().getStates();
                // With a single state there is no current-step comparison. Its icon shows the
                // final marker when order status is 1 and the other marker otherwise.
                if (statesEntityList.size() == 1) {
                    step1Text.setText(statesEntityList.get(0).getText());
                    if (orderEntity.getStatus() == 1) {
                        step1Icon.setBackgroundResource(R.mipmap.ic_order_details_s);
                    } else {
                        step1Icon.setBackgroundResource(R.mipmap.ic_order_details_x);
                    }
                } else {
                    // Each extra state shows one more step row, up to nine; states beyond the
                    // ninth are ignored. For example, four states make rows 2 to 4 visible, and
                    // rows 5 to 9 keep their layout visibility.
                    if (statesEntityList.size() > 0) {
                        setStepState(orderEntity, statesEntityList, null, step1Text, 1, step1Icon);
                    }
                    if (statesEntityList.size() > 1) {
                        findViewById(R.id.llStep2).setVisibility(View.VISIBLE);
                        setStepState(orderEntity, statesEntityList, step2View, step2Text, 2, step2Icon);
                    }
                    if (statesEntityList.size() > 2) {
                        findViewById(R.id.llStep3).setVisibility(View.VISIBLE);
                        setStepState(orderEntity, statesEntityList, step3View, step3Text, 3, step3Icon);
                    }
                    if (statesEntityList.size() > 3) {
                        findViewById(R.id.llStep4).setVisibility(View.VISIBLE);
                        setStepState(orderEntity, statesEntityList, step4View, step4Text, 4, step4Icon);
                    }

                    if (statesEntityList.size() > 4) {
                        findViewById(R.id.llStep5).setVisibility(View.VISIBLE);
                        setStepState(orderEntity, statesEntityList, step5View, step5Text, 5, step5Icon);
                    }
                    if (statesEntityList.size() > 5) {
                        findViewById(R.id.llStep6).setVisibility(View.VISIBLE);
                        setStepState(orderEntity, statesEntityList, step6View, step6Text, 6, step6Icon);
                    }

                    if (statesEntityList.size() > 6) {
                        findViewById(R.id.llStep7).setVisibility(View.VISIBLE);
                        setStepState(orderEntity, statesEntityList, step7View, step7Text, 7, step7Icon);
                    }
                    if (statesEntityList.size() > 7) {
                        findViewById(R.id.llStep8).setVisibility(View.VISIBLE);
                        setStepState(orderEntity, statesEntityList, step8View, step8Text, 8, step8Icon);
                    }
                    if (statesEntityList.size() > 8) {
                        findViewById(R.id.llStep9).setVisibility(View.VISIBLE);
                        setStepState(orderEntity, statesEntityList, step9View, step9Text, 9, step9Icon);
                    }

                }
            }


            // The details string is parsed only if it contains the substrings "key", "title" and
            // "value". This is a text check, not a JSON check, so a string that passes it but is
            // not valid JSON makes Gson throw out of this method.
            if (!TextUtils.isEmpty(orderEntity.getDetails()) && orderEntity.getDetails().contains("key") && orderEntity.getDetails().contains("title") && orderEntity.getDetails().contains("value")) {

                // Collects the entries left over for the generic list adapter: shown entries whose
                // keys are not handled by one of the branches below.
                List<ShopOrderDetailsBean.DataBean> dataBeens = new ArrayList<>();
                ShopOrderDetailsBean shopOrderDetailsBean = new Gson().fromJson(orderEntity.getDetails(), ShopOrderDetailsBean.class);
                if (shopOrderDetailsBean != null && shopOrderDetailsBean.getData() != null && shopOrderDetailsBean.getData().size() > 0) {

                    for (int i = 0; i < shopOrderDetailsBean.getData().size(); i++) {
                        ShopOrderDetailsBean.DataBean dataBean = shopOrderDetailsBean.getData().get(i);
                        if (dataBean != null) {
                            // An entry is added first and then removed again if its key has its
                            // own view below. remove is a no-op for entries that were never added
                            // because their is_show was not 1.
                            if(dataBean.getIs_show()==1){
                                dataBeens.add(dataBean);
                            }

                            // The card password appears here only when the entry is shown and the
                            // sub status text equals "已使用". The is_card check further down can
                            // still hide the whole card layout afterwards.
                            if (dataBean.getKey().equals("card_pass")) {
                                if (dataBean.getIs_show() == 1 && orderEntity.getSub_status_str().equals("已使用")) {
                                    cardLayout.setVisibility(View.VISIBLE);
                                    cardPassText.setText(dataBean.getValue());
                                    cardPassCopyText.setVisibility(View.VISIBLE);
                                    visibleIcon.setImageResource(R.drawable.ic_login_psd_see);
                                }
                                dataBeens.remove(dataBean);
                            }

                            // Address, consignee and contact each switch on the shared address
                            // layout when shown, but hide only their own text view when not shown.
                            // The layout stays visible if any one of the three was shown.
                            if (dataBean.getKey().equals("address")) {
                                if (dataBean.getIs_show() == 1) {
                                    LogUtils.logError("address 1");
                                    addressLayout.setVisibility(View.VISIBLE);
                                    addressText.setText(dataBean.getValue());
                                    addressText.setVisibility(View.VISIBLE);
                                } else {
                                    addressText.setVisibility(View.GONE);
                                }
                                dataBeens.remove(dataBean);
                            }

                            if (dataBean.getKey().equals("consignee")) {
                                LogUtils.logError("address 2");
                                if (dataBean.getIs_show() == 1) {
                                    addressLayout.setVisibility(View.VISIBLE);
                                    nameText.setText(dataBean.getValue());
                                    nameText.setVisibility(View.VISIBLE);
                                } else {
                                    nameText.setVisibility(View.GONE);
                                }
                                dataBeens.remove(dataBean);
                            }

                            if (dataBean.getKey().equals("contact")) {
                                LogUtils.logError("address 3");
                                if (dataBean.getIs_show() == 1) {
                                    addressLayout.setVisibility(View.VISIBLE);
                                    phoneText.setText(dataBean.getValue());
                                    phoneText.setVisibility(View.VISIBLE);
                                } else {
                                    phoneText.setVisibility(View.GONE);
                                }
                                dataBeens.remove(dataBean);
                            }

                            // This sets the delivery row from the details entry, but the
                            // getDelivery check later in showOrder overrides both its visibility
                            // and its text.
                            if (dataBean.getKey().equals("delivery_method")) {
                                if (dataBean.getIs_show() == 1) {
                                    deliveryLayout.setVisibility(View.VISIBLE);
                                    deliveryText.setText(dataBean.getValue());
                                    deliveryText.setVisibility(View.VISIBLE);
                                } else {
                                    deliveryText.setVisibility(View.GONE);
                                }
                                dataBeens.remove(dataBean);
                            }

                            // Unlike the address fields, a hidden express number hides its whole
                            // layout, not just the text.
                            if (dataBean.getKey().equals("express_number")) {

                                if (dataBean.getIs_show() == 1) {
                                    expressNoLayout.setVisibility(View.VISIBLE);
                                    expressNoText.setText(dataBean.getValue());
                                    expressNoText.setVisibility(View.VISIBLE);
                                } else {
                                    expressNoLayout.setVisibility(View.GONE);
                                }
                                dataBeens.remove(dataBean);
                            }

                            // Fills the bank block using the order's goods name as the title and
                            // the real name from the user session as the account holder. The
                            // category "10" and goods-name branches below can overwrite the title.
                            if (dataBean.getKey().equals("bank_name")) {
                                if (dataBean.getIs_show() == 1) {
                                    bankLayout.setVisibility(View.VISIBLE);
                                    bankTitleText.setText(orderEntity.getGoods_name());
                                    bankTitleText.setVisibility(View.VISIBLE);
                                    bankUserNameText.setText(UserSession.getInstance().getUserInfo().getRealname());
                                    bankNameText.setText(dataBean.getValue());

                                    findViewById(R.id.llBankName).setVisibility(View.VISIBLE);
                                    findViewById(R.id.llBankUserName).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.llBankName).setVisibility(View.GONE);
                                    findViewById(R.id.llBankUserName).setVisibility(View.GONE);
                                }
                                dataBeens.remove(dataBean);
                            }

                            // The card number is shown only in masked form, and the bean itself is
                            // rewritten, so any later reader of this entry sees the masked value.
                            if (dataBean.getKey().equals("card_number")) {
                                if (dataBean.getIs_show() == 1) {
                                    bankLayout.setVisibility(View.VISIBLE);
                                    String card = dataBean.getValue();
                                    // Keeps only the last four characters. For example,
                                    // "6222021234567890" becomes "**** **** **** 7890". A value
                                    // shorter than four characters would make substring throw.
                                    dataBean.setValue("**** **** **** " + card.substring(card.length() - 4));
                                    bankCardText.setText(dataBean.getValue());

                                    findViewById(R.id.llBankCard).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.llBankCard).setVisibility(View.GONE);
                                }
                                dataBeens.remove(dataBean);
                            }


                            // This key is only removed from the generic list, so it is never shown
                            // on the page.
                            if (dataBean.getKey().equals("gold_price")) {
                                dataBeens.remove(dataBean);
                            }

                            // Shows the total and tip rows. The loss amount is scaled by unitRatio
                            // and then subtracted from the order's converted value to get the
                            // estimated credit.
                            if (dataBean.getKey().equals("gold_loss_amount")) {
                                totalLayout.setVisibility(View.VISIBLE);
                                tipLayout.setVisibility(View.VISIBLE);
                                // Double.parseDouble throws NumberFormatException for a
                                // non-numeric value. For example, "500" with unitRatio 100 gives
                                // 5.0.
                                double allmoney = Double.parseDouble(dataBean.getValue()) / unitRatio;
                                totalText.setText(NumberUtils.thousands(allmoney, true));
                                if (orderEntity.getGoods_name().equals("金条")) {
                                    // Goods named "金条" use a factor of 10 and all other goods use
                                    // 0.2. For example, with price 300, number 2, unitRatio 100
                                    // and a loss of 5.0: 300*10*2/100 - 5 = 55; with price 5000,
                                    // number 1 and the 0.2 factor: 5000*0.2/100 - 5 = 5.
                                    estimatedValueText.setText(NumberUtils.thousands(orderEntity.getPrice() * 10 * orderEntity.getNumber() / unitRatio - allmoney, true));
                                } else {
                                    estimatedValueText.setText(NumberUtils.thousands(orderEntity.getPrice() * 0.2 * orderEntity.getNumber() / unitRatio - allmoney, true));
                                }
                                dataBeens.remove(dataBean);
                            }

                            if (dataBean.getKey().equals("hint")) {
                                if (dataBean.getIs_show() == 1) {
                                    shopTitleHint.setText(dataBean.getValue());
                                    shopTitleHint.setVisibility(View.VISIBLE);
                                } else {
                                    shopTitleHint.setVisibility(View.GONE);
                                }
                                dataBeens.remove(dataBean);
                            }

                        }
                    }
                }
                // The list adapter is set only when the details check passed. If parsing produced
                // no data, it still receives an empty list.
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                MyOrderDetailsAdapter adapter = new MyOrderDetailsAdapter(dataBeens);
                recyclerView.setAdapter(adapter);
            }

            // Category "10" hides the goods row and shows only the total under its own title. For
            // example, price 30000, number 1 and unitRatio 100 display 300.
            if (orderEntity.getCategory_id().equals("10")) {
                shopLayout.setVisibility(View.GONE);
                findViewById(R.id.llShopMoney).setVisibility(View.VISIBLE);
                shopMoneyTitle.setText("还款金额");
                bankTitleText.setText("信用卡还款");

                bankTitleText.setVisibility(View.VISIBLE);
                shopMoneyText.setText(NumberUtils.thousands(orderEntity.getPrice() * orderEntity.getNumber() / unitRatio, true));
            } else {
                // Other categories show the goods row with unit price and line total. For example,
                // price 300, number 2 and unitRatio 100 show 3 per unit and 6 in total, unless a
                // goods-name branch below overrides them.
                shopLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.llShopMoney).setVisibility(View.VISIBLE);

                shopNumberText.setText("数量：" + orderEntity.getNumber());
                shopTitle.setText(orderEntity.getGoods_name());
                shopMoneyTitle.setText("商品金额");
                moneyText.setText(NumberUtils.thousands(orderEntity.getPrice() / unitRatio, true));

                shopMoneyText.setText(NumberUtils.thousands(orderEntity.getPrice() * orderEntity.getNumber() / unitRatio, true));


                // For goods named "金条" the shown prices are multiplied by 10 and the unit labels
                // change. For example, price 300, number 2 and unitRatio 100 give 30 per unit and
                // 60 in total.
                if (orderEntity.getGoods_name().equals("金条")) {
                    bankTitleText.setText("黄金兑换");
                    bankTitleText.setVisibility(View.VISIBLE);

                    moneyUnitText.setText("元/根");
                    shopNumberText.setText("数量：" + orderEntity.getNumber() + " 根");

                    moneyText.setText(NumberUtils.thousands(10 * orderEntity.getPrice() / unitRatio, true));
                    shopMoneyText.setText(NumberUtils.thousands(10 * orderEntity.getPrice() * orderEntity.getNumber() / unitRatio, true));
                }
                // For goods named "金砂" the factor is 0.2. For example, price 5000, number 3 and
                // unitRatio 100 give 10 per unit and 30 in total.
                if (orderEntity.getGoods_name().equals("金砂")) {
                    bankTitleText.setText("黄金兑换");
                    bankTitleText.setVisibility(View.VISIBLE);

                    moneyUnitText.setText("元/颗");
                    shopNumberText.setText("数量：" + orderEntity.getNumber() + " 颗");

                    moneyText.setText(NumberUtils.thousands(0.2 * orderEntity.getPrice() / unitRatio, true));
                    shopMoneyText.setText(NumberUtils.thousands(0.2 * orderEntity.getPrice() * orderEntity.getNumber() / unitRatio, true));
                }

                // The order's attr is used only when the details "hint" entry left the hint text
                // empty; this runs after the details loop for that reason.
                if (TextUtils.isEmpty(shopTitleHint.getText().toString())) {
                    shopTitleHint.setText(orderEntity.getAttr());
                }

                ImageLoader.getInstance().loadImage(this, orderEntity.getGoods_cover(), goodsIcon);
            }

            // Tax, service fee, freight, discount and paid amount each show their row only when
            // the value is above zero and hide it otherwise.
            double tax = orderEntity.getTax();
            View taxView = findViewById(R.id.llTax);
            if (tax > 0) {
                taxView.setVisibility(View.VISIBLE);
                taxText.setText(NumberUtils.thousands(orderEntity.getTax() / unitRatio, true));
            } else {
                taxView.setVisibility(View.GONE);
            }

            double serviceFee = orderEntity.getService_fee();
            View serviceFeeView = findViewById(R.id.llService);
            if (serviceFee > 0) {
                serviceFeeView.setVisibility(View.VISIBLE);
                serviceText.setText(NumberUtils.thousands(orderEntity.getService_fee() / unitRatio, true));
            } else {
                serviceFeeView.setVisibility(View.GONE);
            }

            // A positive freight also relabels the payment line as including freight.
            long freight = orderEntity.getFreight();
            View freightView = findViewById(R.id.llFreight);
            if (freight > 0) {
                freightView.setVisibility(View.VISIBLE);
                payLabelText.setText("支付金额（含运费）");
                // Freight and discount are divided by the session's primary unit rate, converted
                // with Double.valueOf, rather than by unitRatio.
                freightText.setText(NumberUtils.thousands(orderEntity.getFreight() / Double.valueOf(UserSession.getInstance().getPrimaryUnitRate()), true));
            } else {
                freightView.setVisibility(View.GONE);
            }


            // The discount is shown with a leading minus sign. For example, a discount of 1000
            // with a primary unit rate of 100 displays as "-10" after the thousands formatting.
            long discount_amount = orderEntity.getDiscount_amount();
            View discount_amountView = findViewById(R.id.llYHMoney);
            if (discount_amount > 0) {
                discount_amountView.setVisibility(View.VISIBLE);
                discountText.setText("-" + NumberUtils.thousands(orderEntity.getDiscount_amount() / Double.valueOf(UserSession.getInstance().getPrimaryUnitRate()), true));
            } else {
                discount_amountView.setVisibility(View.GONE);
            }

            //实付金额
            double amount = orderEntity.getAmount();
            // The paid amount row appears only for a positive amount, scaled by unitRatio.
            View amountView = findViewById(R.id.llPayMoney);
            if (amount > 0) {
                amountView.setVisibility(View.VISIBLE);
                payMoneyText.setText(NumberUtils.thousands(orderEntity.getAmount() / unitRatio, true));
            } else {
                amountView.setVisibility(View.GONE);
            }

            // The order number row, and with it the copy action, is shown only when an order
            // number is present.
            if (!TextUtils.isEmpty(orderEntity.getOrder_number())) {
                orderNoLayout.setVisibility(View.VISIBLE);
                orderNoText.setText(orderEntity.getOrder_number());
            } else {
                orderNoLayout.setVisibility(View.GONE);
            }

            // Only statuses 0, 1 and 2 have a label. Any other value leaves whatever text the
            // status view already had.
            if (orderEntity.getStatus() == 0) {
                statusText.setText("处理中");
            } else if (orderEntity.getStatus() == 1) {
                statusText.setText("已完成");
            } else if (orderEntity.getStatus() == 2) {
                statusText.setText("已取消");
            }

            // These delivery views are made visible when delivery is set but are never hidden here
            // when it is empty.
            if (!TextUtils.isEmpty(orderEntity.getDelivery())) {
                findViewById(R.id.llDelivery).setVisibility(View.VISIBLE);
                findViewById(R.id.tvDelivery).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tvDelivery)).setText(orderEntity.getDelivery());
            }

            // Creation time is passed to DateFormatter as a string; a value of zero or below hides
            // the row.
            if (orderEntity.getCreate_time() > 0) {
                orderTimeLayout.setVisibility(View.VISIBLE);
                orderTimeText.setText(DateFormatter.formatTime(String.valueOf(orderEntity.getCreate_time()), true));
            } else {
                orderTimeLayout.setVisibility(View.GONE);
            }

            // Because this runs after the details loop, the order's own delivery field decides the
            // final delivery row. An empty value hides the row even if a delivery_method entry
            // showed it.
            if (!TextUtils.isEmpty(orderEntity.getDelivery())) {
                deliveryLayout.setVisibility(View.VISIBLE);
                deliveryText.setText(orderEntity.getDelivery());
            } else {
                deliveryLayout.setVisibility(View.GONE);
            }

            // Runs after the details loop, so the is_card flag has the final say over the card
            // layout, including a card password that the card_pass entry made visible.
            if (orderEntity.getIs_card() == 1) {
                cardLayout.setVisibility(View.VISIBLE);
            } else {
                cardLayout.setVisibility(View.GONE);
            }


            // The top hint shows the order description and is hidden when the description is
            // empty.
            if (!TextUtils.isEmpty(orderEntity.getDesc())) {
                topHintText.setVisibility(View.VISIBLE);
                topHintText.setText(orderEntity.getDesc());
            } else {
                topHintText.setVisibility(View.GONE);
            }

            // The change-bank link is offered only when exception status is 1 and the category is
            // "10" or "11"; in every other case it is hidden.
            if (orderEntity.getException_status() == 1) {
                changeBankNameText.setVisibility(orderEntity.getCategory_id().equals("10") || orderEntity.getCategory_id().equals("11") ? View.VISIBLE : View.GONE);
            } else {
                changeBankNameText.setVisibility(View.GONE);
            }
        } else {
            // The flag is cleared first so the next load, for example from onResume, renders the
            // full page again.
            cardPassRevealed = false;
            // Shows the card password from the reloaded order along with the copy action. When no
            // password came back, it shows a fixed mask, hides the copy action, and switches the
            // icon to the hidden state.
            if (!TextUtils.isEmpty(orderEntity.getCard_pass())) {
                cardPassText.setText(orderEntity.getCard_pass());
                cardPassCopyText.setVisibility(View.VISIBLE);
                visibleIcon.setImageResource(R.drawable.ic_login_psd_see);
            } else {
                cardPassText.setText("**** **** ****");
                cardPassCopyText.setVisibility(View.GONE);
                visibleIcon.setImageResource(R.drawable.ic_login_psd_no_see);
            }
        }
    }

    private FrameLayout iconLayout;

    /**
     * Renders one step from the state at index step-1 by comparing its value with the process's
     * current value. For states with values 1, 2 and 3 and current 2, step 1 gets the done icon,
     * step 2 the current icon and white text, and step 3 the not-done icon. If current were 3,
     * step 3, being the last, gets the final icon instead. Step 1 is passed a null connector view.
     */
    private void setStepState(ShopOrderEntity orderEntity, List<StatesEntity> statesEntityList, View stepView, TextView stepText, int step, ImageView stepIcon) {
        if (stepView != null) {
            stepView.setVisibility(View.VISIBLE);
        }
        stepText.setText(statesEntityList.get(step - 1).getText());
        // Every step starts with the dim text color; only the current step is switched to solid
        // white below.
        stepText.setTextColor(Color.parseColor("#b3ffffff"));

        /**
         * if(pos < current)  wancheng
         * if(pos = current)  dangqian
         *  if last  s
         * weiwancheng
         *
         */
        if (statesEntityList.get(step - 1).getValue() < orderEntity.getProcess().getCurrent()) {
            stepIcon.setBackgroundResource(R.mipmap.ic_order_details_wancheng);
        } else if (statesEntityList.get(step - 1).getValue() == orderEntity.getProcess().getCurrent()) {
            stepIcon.setBackgroundResource(R.mipmap.ic_order_details_dangqian);
            stepText.setTextColor(Color.parseColor("#ffffff"));
            // The last step's icon is replaced with the final icon only when it is the current
            // one. A last step whose value is below current still gets the done icon.
            if (statesEntityList.size() == step) {
                stepIcon.setBackgroundResource(R.mipmap.ic_order_details_s);
            }
        } else {
            stepIcon.setBackgroundResource(R.mipmap.ic_order_details_weiwancheng);
        }

    }


    /**
     * Dispatches the clicks registered in bindViews by view id; ids without a case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The copy actions put the displayed text on the clipboard as plain text and show a
            // toast only when the clipboard service is available.
            case R.id.tvOrderNoCopy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", orderNoText.getText().toString());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    T.ToastShowContent("复制成功");
                }
                break;
            case R.id.tvOrderKdCopy:
                ClipboardManager clipboardKd = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipKd = ClipData.newPlainText("text", expressNoText.getText().toString());
                if (clipboardKd != null) {
                    clipboardKd.setPrimaryClip(clipKd);
                    T.ToastShowContent("复制成功");
                }
                break;
            case R.id.tvPsdCopy:
                ClipboardManager clipboardPsd = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Removes the "卡密：" label prefix, if present, so that only the password itself is
                // copied.
                String str = cardPassText.getText().toString().replace("卡密：", "");
                ClipData clipCard = ClipData.newPlainText("text", str);
                if (clipboardPsd != null) {
                    clipboardPsd.setPrimaryClip(clipCard);
                    T.ToastShowContent("复制成功");
                }
                break;
            // The eye icon and the see text both request a reveal. The flag is set before the
            // reload so that the next showOrder call takes its reveal-only branch. The reload uses
            // the order number, not the intent id.
            case R.id.imgVisible:
            case R.id.tvSee:
                cardPassRevealed = true;
                orderPresenter.loadShopOrder(orderEntity.getOrder_number());

                break;
            // Opens the change-bank web page in X5PopActivity. The stored web host plus a card
            // path carrying the order number goes in as "location", with a page title, and both
            // are passed as a JSON string in the "json" extra. A JSONException is only printed.
            case R.id.tvChangeBankName:
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("location", SpUtil.getSpInstance(this)
                            .getString(ConstantsApi.AWT_WEB_HOST, "") + "/card?orderNumber=" + orderEntity.getOrder_number() + "&");
                    obj.put("title", "更换银行卡");
                    startActivity(new Intent(this, X5PopActivity.class).putExtra("json", obj.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llLogistics:
                // The dialog is shown before its data is bound; it gets a copy of the list from the
                // last showLogistics call, which it reverses.
                LogisticsDialog logisticsDialog = new LogisticsDialog(this);
                logisticsDialog.show();
                logisticsDialog.bindOrder(orderEntity);
                logisticsDialog.showLogistics(new ArrayList<>(logisticsList));
                break;
            default:
                break;
        }
    }

    /**
     * Receives the logistics track that showOrder asked for. A null list is ignored, so the row
     * stays as it was; otherwise the row becomes visible again even after showOrder hid it.
     */
    @Override
    public void showLogistics(List<LogisticsEntity> logistics) {
        if (logistics != null) {
            // The shared list is refilled in place so the logistics dialog, which gets a copy,
            // always sees the latest track.
            logisticsList.clear();
            logisticsList.addAll(logistics);
            logisticsLayout.setVisibility(View.VISIBLE);

            // The logistics row reuses the goods cover and the order's sub status text, so it
            // needs orderEntity to be set already.
            ImageLoader.getInstance().loadImage(this, orderEntity.getGoods_cover(), logisticsIcon);
            logisticsStateText.setText(orderEntity.getSub_status_str());
            // The summary line shows the content of the last entry in the list; an empty list
            // leaves the previous text.
            if (logisticsList.size() > 0) {
                logisticsInfoText.setText(logisticsList.get(logisticsList.size() - 1).getContent());
            }
        }
    }

    /**
     * Gives the presenter this activity as the Activity it works with.
     */
    @Override
    public Activity getBaseActivity() {
        return this;
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    @Override
    public Context getViewContext() {
        return this;
    }

}
