/*
 * Fetches paged product reviews from the custom API and reports the outcome through an
 * EvaCallback. A single shared instance comes from getInstance. loadEvaluations sends the page and
 * product id and signals onStart. It then routes a non-empty list, an empty result or an error to
 * the matching callback method.
 */
package com.dalreno.xgate.data;

import com.obleria.common.util.StringUtils;
import com.dalreno.xgate.bean.eva.Eva;
import com.dalreno.xgate.bean.eva.EvaWrap;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;

import java.util.List;
import java.util.Map;

public class EvaRepository {

    private static EvaRepository instance;

    /**
     * Lazily creates the shared instance on the first call; the constructor is private, so this is
     * the only way to get one.
     */
    public static EvaRepository getInstance() {
        if (instance == null) {
            synchronized (EvaRepository.class) {
                instance = new EvaRepository();
            }
        }
        return instance;
    }

    private EvaRepository() {
    }

    public interface EvaCallback {
        void onStart();

        void onEmpty(int code, String message);

        void onError(int code, String message);

        void onEvaluationsLoaded(int code, List<Eva> eva, String message);
    }


    /**
     * The callback may be null, since every call on it is guarded; the request still runs and its
     * result is dropped.
     */
    public void loadEvaluations(String prodId, int page, EvaCallback callback) {
        Map<String, Object> params = new RequestParams()
                .addParam("page", page)
                .addParam("prodId", prodId)
                .getParams();
        if (callback != null) callback.onStart();
        NetApi.getCustomApi().getReviews(params).enqueue(new BodyCallback<EvaWrap>(EvaWrap.class) {
            @Override
            public void onSuccess(int Code, EvaWrap body, String message) {
                List<Eva> list = body.getProducts();
                // The list goes to onEvaluationsLoaded only when StringUtils.isEmptyObject says it
                // is not empty; otherwise onEmpty fires with the response code and message.
                if (!StringUtils.isEmptyObject(list)) {
                    if (callback != null) callback.onEvaluationsLoaded(Code, list, message);
                } else {
                    if (callback != null) callback.onEmpty(Code, message);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) callback.onError(code, message);
            }
        });
    }
}
