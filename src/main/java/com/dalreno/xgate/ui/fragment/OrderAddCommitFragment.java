/*
 * Runs the final checkout step inside OrderAddActivity. The CreateOrderPost and CheckoutWrap
 * arrive only in an EventBus event (16752917). Binding the wrap fills in the notice, the price
 * summary and one GiftGroupView per gift option. Gift taps change the post's promotion and are
 * passed to the activity through submitWithGifts. submitOrder is called from outside. It goes
 * through placeOrder, which adds the selected gifts and the CTrip shipment, and then postOrder,
 * which sends the request and picks the next screen.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.Optional;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.checkout.CheckoutWrap;
import com.dalreno.xgate.bean.checkout.GiftOption;
import com.dalreno.xgate.bean.checkout.ShippingDesc;
import com.dalreno.xgate.bean.order.Order;
import com.dalreno.xgate.bean.pay.BonusPointResult;
import com.dalreno.xgate.bean.pay.PayResult;
import com.dalreno.xgate.bean.postbean.CreateOrderPost;
import com.dalreno.xgate.bean.postbean.FreeGift;
import com.dalreno.xgate.bean.postbean.SelectedShipment;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.databinding.ActivityOrderAddBinding;
import com.dalreno.xgate.net.EnvelopeCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.adapter.StringPassThroughAdapter;
import com.dalreno.xgate.ui.activity.OrderAddActivity;
import com.dalreno.xgate.ui.activity.PayResultActivity;
import com.dalreno.xgate.ui.activity.PayWayActivity;
import com.dalreno.xgate.ui.presenter.CheckoutSummaryPresenter;
import com.dalreno.xgate.ui.base.BaseFragment;
import com.dalreno.xgate.ui.base.ListSelectDialog;
import com.dalreno.xgate.ui.view.GiftGroupView;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class OrderAddCommitFragment extends BaseFragment implements View.OnClickListener,
        GiftGroupView.GiftSelectListener {

    /**
     * Null until event 16752917 arrives. submitOrder checks for this, but onGiftSelected uses it
     * directly.
     */
    private CreateOrderPost createOrderPost;
    private CheckoutWrap checkoutWrap;
    /**
     * Cast from getActivity() in onActivityCreated, so this fragment can only be hosted by
     * OrderAddActivity.
     */
    private OrderAddActivity activity;
    private CheckoutSummaryPresenter summaryHelper;

    private ActivityOrderAddBinding binding;

    private ListSelectDialog<String> dateDialog;
    /**
     * Null until the user picks a date in dateDialog. placeOrder passes it to the CTrip shipment
     * whether or not it is set.
     */
    private String deliverDate;
    /**
     * Rebuilt by every bindCheckout. placeOrder reads the selected gift from each view in this
     * list.
     */
    private ArrayList<GiftGroupView> giftViews = new ArrayList<>();

    private int position;

    public static OrderAddCommitFragment newInstance(int position) {
        OrderAddCommitFragment fragment = new OrderAddCommitFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCommonEvent(EventBean eventBean) {
        if (eventBean.getEvent() == 16752917) {
            // Both objects are replaced on every such event, and the view is rebuilt from the new
            // wrap at once.
            createOrderPost = (CreateOrderPost) eventBean.get("post");
            checkoutWrap = (CheckoutWrap) eventBean.get("wrap");
            bindCheckout(checkoutWrap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orderadd_commit, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored for isCTrip and submitWithGifts. A host of another type fails here with a
        // ClassCastException.
        activity = (OrderAddActivity) getActivity();
        initAdapters();
        initClickListeners();
        initLayout();
        initOptions();
    }

    private void initAdapters() {
        summaryHelper = new CheckoutSummaryPresenter(binding.priceDetail);
        //  初始化发货日期选择
        dateDialog = new ListSelectDialog<>(getContext(), new StringPassThroughAdapter(getContext()),
                getString(R.string.checkout_choose_deliver_date));
        // A picked date is both shown in the row and kept in the field that isDeliveryDateValid
        // and placeOrder read.
        dateDialog.setOnItemSelectedListener(deliverDate -> {
            binding.textDeliverDate.setText(deliverDate);
            this.deliverDate = deliverDate;
        });
    }

    private void initOptions() {

    }

    private void initClickListeners() {
        binding.textDeliverDate.setOnClickListener(this);
    }

    private void initLayout() {

    }

    private void bindCheckout(CheckoutWrap wrap){
        if (wrap != null){
            //  設置warm reminder
            if (TextUtils.isEmpty(wrap.getImportantNoticeStr())){
                // INVISIBLE keeps the reminder's space in the layout, whereas GONE would collapse
                // it.
                binding.llWarmReminder.setVisibility(View.INVISIBLE);
            } else {
                binding.tvWarmReminder.setText(wrap.getImportantNoticeStr());
                binding.llWarmReminder.setVisibility(View.VISIBLE);
            }
            //  Bind checkout
            summaryHelper.bindCheckout(wrap);
            // Without gifts, no option is added after the clearing below, so placeOrder adds none.
            Observable.fromIterable(wrap.hasGift() ? wrap.getGiftOptions() : new ArrayList<GiftOption>()).doOnSubscribe(subscription -> {
                binding.llGiftSection.removeAllViews();
                giftViews.clear();
            }).subscribe(option -> {
                // An option of type "discount" marks every one of its gifts as free, and any other
                // type marks them as not free. onGiftSelected then ignores taps on gifts that are
                // both selected and free.
                boolean isDiscount = option.getType().equals("discount");
                for (FreeGift gift:option.getGiftItems()) {
                    gift.setIsFree(isDiscount);
                }
                // 把File Gift View 加到支付界面
                GiftGroupView giftGroupView = new GiftGroupView(getContext(), option);
                binding.llGiftSection.addView(giftGroupView);
                // Called after addView so that the view is already attached when it prepares
                // scrolling on layout.
                giftGroupView.setupScrollOnLayout();
                giftGroupView.setListener(this);
                giftViews.add(giftGroupView);
            }).dispose();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.text_deliver_date) {
            // The dialog items are read again on each tap, so they reflect the latest
            // checkoutWrap. If no dates can be found, the list is empty.
            dateDialog.setItems(getDeliveryDates());
            dateDialog.show();
        }
    }

    public void submitOrder(){
        // Without the event data there is nothing to send, so only a toast appears and no loading
        // state starts.
        if (createOrderPost != null){
            placeOrder(createOrderPost);
        } else {
            ToastUtils.showShort(getString(R.string.order_error_null));
        }
    }

    /**
     * 判断了发货日期是否为空
     */
    public boolean isDeliveryDateValid(){
        // True when the date row is hidden (GONE or INVISIBLE) or a date has been chosen. A
        // visible row with no date returns false.
        return binding.clDeliverDate.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(deliverDate);
    }

    /**
     * 设置发货日期选择栏
     */
    public void setDeliveryDateVisible(boolean visible){
        // Uses GONE rather than INVISIBLE, which makes isDeliveryDateValid pass without a date.
        binding.clDeliverDate.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     *                              Order Place
     */
    private void placeOrder(CreateOrderPost post){
        // The loading state is cleared only in postOrder's callbacks.
        showLoading();
        if (activity.isCTrip()){
            // For CTrip orders the shipment is built from the chosen date, which is still null if
            // none was picked.
            post.setSelectedShipment(SelectedShipment.getCTripShipment(deliverDate));
        }

        // the order is posted once all selected gifts have been added to the promotion
        Observable.fromIterable(giftViews).map(GiftGroupView::getSelectedGift)
        .filter((Predicate<Optional>) Optional::isPresent).map(Optional::get)
        .doOnComplete(() -> postOrder(post))
        .subscribe(gift -> {
            // Views with nothing selected give an empty Optional and are filtered out above. When
            // giftViews is empty, the order is posted at once.
            post.getPromotion().addSelectGift(gift);
        })
        .dispose();
    }

    private void postOrder(CreateOrderPost orderPost){
        // Create order
        orderPost.setVersion(1000);
        // The version is set to 1000 on the post itself just before it is serialised to the JSON
        // body.
        RequestBody body = RequestParams.toJsonBody(orderPost);
        // Enqueued, so the callbacks run later. Loading is dismissed in both of them.
        NetApi.getDefaultApi().createOrder(body).enqueue(new EnvelopeCallback<Order>(Order.class) {
            @Override
            public void onSuccess(int status, Order order, String msg) {
                ToastUtils.showShort(getString(R.string.order_place_order_success));
                Log.d("place order", "order: " + order + " status: "+status+" msg: "+msg);
                if (order != null) {
                    Log.d("place order", "order total: " + order.getAmount());
                }
                // Event 16752902 is posted on every success, before the activity finishes, even if
                // the order is null.
                EventBus.getDefault().post(new EventBean(16752902));
                dismissLoading();
                // The activity is finished before the next screen is launched from getActivity().
                getActivity().finish();
                // Only a "BonusPoint" order (case ignored) whose amount is exactly "0" goes
                // straight to the pay result. Every other non-null order goes to PayWayActivity.
                boolean isBonusPoint = order != null
                        && order.getCardType() != null
                        && order.getCardType().equalsIgnoreCase("BonusPoint")
                        && order.getAmount() != null
                        && order.getAmount().equalsIgnoreCase("0");
                if (isBonusPoint){
                    // After unescapeCurrency, the getYenSymbol symbol and every comma are removed.
                    // For example, the symbol followed by "1,280" becomes "1280".
                    PayResultActivity.launch(getActivity(), new PayResult(new BonusPointResult(
                            order.getSOID(),
                            CurrencyUtils.unescapeCurrency(order.getAmount())
                                    .replace(CurrencyUtils.getYenSymbol(), "")
                                    .replace(",", ""),
                            order.getCardType())));
                } else if (order != null) {
                    // The mobile number comes from the shipping address in the submitted post, not
                    // from the returned order. A null order opens no screen.
                    PayWayActivity.start(
                            getActivity(),
                            order.getSOID(),
                            CurrencyUtils.unescapeCurrency(order.getAmount())
                                    .replace(CurrencyUtils.getYenSymbol(), "")
                                    .replace(",", ""),
                            orderPost.getCustomer().getShipAddr().getMobile(),
                            order.getDataEncryption());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the screen goes back, and the toast includes the server message.
                getActivity().onBackPressed();
                ToastUtils.showShort(getString(R.string.order_place_order_failure, msg));
                dismissLoading();
            }
        });
    }

    /**
     *              Delivery Dates
     */
    private List<String> getDeliveryDates(){
        try {
            // Walks the shipping option descs, keeps those whose type list contains 31, and
            // returns the delivery times of the first desc entry found. The raw List cast turns
            // that result into List<String>.
            return (List) Observable.just(new Optional<>(checkoutWrap.getCheckoutContents().getShippingOptionDescs()))
                    .filter((Predicate<Optional>) Optional::isPresent)
                    .flatMap(optionDescOptional -> Observable.fromIterable(optionDescOptional.get()))
                    .filter(desc -> {
                        return desc.getType().contains(31);
                    })
                    .flatMap(desc -> Observable.fromIterable(desc.getDesc()))
                    .firstOrError().map(ShippingDesc::getDeliveryTime).blockingGet();
        } catch (Exception e) {
            // A null wrap, a missing field, or no matching desc (firstOrError fails when there is
            // none) all end here with an empty list.
            return new ArrayList<>();
        }
    }

    /**
     *              Gift Management
     */
    @Override
    public void onGiftSelected(FreeGift free) {
        // A gift that is already selected and free cannot be deselected, so the tap is ignored.
        if (free.isSelected() && free.isFree()){
            return;
        }
        if (!free.isSelected()){
            // If addSelectGift returns false the selection is rejected, a toast is shown, and the
            // activity is not told.
            if (!createOrderPost.getPromotion().addSelectGift(free)){
                ToastUtils.showShort("每张订单只可以选取最多三件");
                return;
            }
        } else {
            createOrderPost.getPromotion().removeGift(free);
        }
        // After each accepted add or remove, the activity receives the current list of selected
        // free gifts from the promotion.
        activity.submitWithGifts(createOrderPost.getPromotion().getSelectedFreeGift());
    }
}
