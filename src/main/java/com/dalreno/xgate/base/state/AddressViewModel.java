/*
 * Holds address state as RxJava BehaviorSubjects, so any subscriber first receives the current
 * value and then every later change. Each setter pushes a value with onNext. Each plain getter
 * hands out the subject itself for subscribing. The ...Value methods and isSameAddress read the
 * latest value synchronously. Addresses travel wrapped in Optional because RxJava 2 subjects
 * reject null, which lets "no address" still be emitted as a value.
 */
package com.dalreno.xgate.base.state;

import android.content.Context;

import com.dalreno.xgate.Optional;
import com.dalreno.xgate.bean.address.Address;
import com.dalreno.xgate.bean.address.CTripAddress;
import com.dalreno.xgate.base.BaseViewModel;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 全局地址信息状态
 */

public class AddressViewModel extends BaseViewModel {
    /**
     * Starts as true, so isSameAddress reports the same address until a false value is pushed.
     */
    private BehaviorSubject<Boolean> sameAddress = BehaviorSubject.createDefault(true);

    /**
     * Seeded with false, so getCTrip subscribers see false until setCTrip pushes a value.
     */
    private BehaviorSubject<Boolean> ctrip = BehaviorSubject.createDefault(false);

    /**
     * Seeded with an Optional wrapping null, so this subject always has a value and getValue never
     * returns null for it; the billing and CTrip subjects below are seeded the same way.
     */
    private BehaviorSubject<Optional<Address>> selectedAddress = BehaviorSubject.createDefault(new Optional<>(null));

    private BehaviorSubject<Optional<Address>> billingAddress = BehaviorSubject.createDefault(new Optional<>(null));

    private BehaviorSubject<Optional<CTripAddress>> ctripAddress = BehaviorSubject.createDefault(new Optional<>(null));

    public AddressViewModel(Context mContext) {
        super(mContext);
    }

    //收货地址与上述地址相同
    public BehaviorSubject<Boolean> getSameAddress() {
        return sameAddress;
    }

    /**
     * The Boolean must be non-null, since onNext on an RxJava 2 subject throws for null.
     */
    public void setSameAddress(Boolean sameAddress) {
        this.sameAddress.onNext(sameAddress);
    }

    /**
     * Unboxes the subject's current value; the createDefault seed guarantees one exists.
     */
    public synchronized final boolean isSameAddress(){
        return getSameAddress().getValue();
    }


    public BehaviorSubject<Boolean> getCTrip() {
        return ctrip;
    }

    public void setCTrip(Boolean ctrip) {
        this.ctrip.onNext(ctrip);
    }

    //配送地址
    public BehaviorSubject<Optional<Address>> getSelectedAddress() {
        return selectedAddress;
    }

    /**
     * A null address is wrapped like any other, so subscribers receive an Optional holding null
     * rather than an error.
     */
    public void setSelectedAddress(Address address) {
        this.selectedAddress.onNext(new Optional<>(address));
    }

    //帐单地址
    public BehaviorSubject<Optional<Address>> getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(Address address) {
        billingAddress.onNext(new Optional<>(address));
    }

    //携程地址
    public BehaviorSubject<Optional<CTripAddress>> getCTripAddress() {
        return ctripAddress;
    }

    public void setCTripAddress(CTripAddress address) {
        this.ctripAddress.onNext(new Optional<>(address));
    }


    public final Address getSelectedAddressValue(){
        return getSelectedAddress().getValue().getNullable();
    }

    public final Address getBillingAddressValue(){
        return getBillingAddress().getValue().getNullable();
    }

    public final CTripAddress getCTripAddressValue(){
        return getCTripAddress().getValue().getNullable();
    }

}
