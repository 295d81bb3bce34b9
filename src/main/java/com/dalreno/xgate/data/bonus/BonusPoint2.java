/*
 * Holds the user's remaining bonus amount and publishes it through one shared RxJava
 * BehaviorSubject, so each new subscriber gets the latest value at once. fetchBonus publishes the
 * remaining amount for an opted-in, logged-in user. It publishes a null amount when the user has
 * not opted in or is logged out. Static flags record whether a result has arrived and block
 * overlapping requests.
 */
package com.dalreno.xgate.data.bonus;

import com.dalreno.xgate.bean.bonus.BonusPointResponse;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;

public class BonusPoint2 {
    private static io.reactivex.subjects.BehaviorSubject<BonusPoint2> subject;
    private Double amount;
    private static boolean bonusLoaded;
    private static boolean requesting;

    public static io.reactivex.subjects.BehaviorSubject<BonusPoint2> getSubject() {
        if (subject == null) {
            // The field is assigned before the initial null amount is pushed, so the nested
            // getSubject call inside updateAmount returns this subject instead of creating
            // another.
            subject = io.reactivex.subjects.BehaviorSubject.create();
            // Emit an initial empty amount
            updateAmount(null);
        }
        return subject;
    }

    public static boolean isBonusLoaded() {
        return bonusLoaded;
    }

    public static void updateAmount(Double amount) {
        BonusPoint2 p;
        if (amount != null) {
            p = new BonusPoint2(amount);
        } else {
            p = new BonusPoint2(null);
        }
        getSubject().onNext(p);
    }

    public static void fetchBonus() {
        if (CurrencyUtils.LoginState.isLoggedIn()) {
            // While a request is in flight, further calls do nothing; both the success and the
            // error callbacks clear requesting again.
            if (!requesting) {
                requesting = true;
                NetApi.getDefaultApi().getBonusPoint(Token.getLocalToken())
                        .enqueue(new BodyCallback<BonusPointResponse>(BonusPointResponse.class) {
                            @Override
                            public void onSuccess(int code, BonusPointResponse body, String message) {
                                // A null body publishes nothing and leaves bonusLoaded as it was,
                                // but still clears requesting below.
                                if (body != null) {
                                    if (body.isOptin()) {
                                        updateAmount(body.getRemainingAmount());
                                    } else {
                                        updateAmount(null);
                                    }
                                    bonusLoaded = true;
                                }
                                requesting = false;
                            }

                            @Override
                            public void onError(int code, String message) {
                                // An error makes isBonusLoaded return false and publishes nothing,
                                // so observers keep the previous amount.
                                bonusLoaded = false;
                                requesting = false;
                            }
                        });
            }
        } else {
            // Not logged in: no bonus amount
            bonusLoaded = true;
            updateAmount(null);
        }
    }

    BonusPoint2(Double amount) {
        this.amount = amount;
    }

    public Double getAmount() {
        return amount;
    }
}
