/*
 * Covers reviews reached from Settings. placeOrder buys a product through the server's order API
 * with the local token, so ReviewActivity's first tab lists it. The first test submits a
 * SendReviewActivity form, confirms the success dialog and hands the result back so both tabs
 * reload. The second test walks through the form's checks. submit taps the button and waits for a
 * new AlertDialog, message reads its text, and list takes a tab fragment's root view as its
 * RecyclerView.
 */
package com.dalreno.xgate.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.ReviewActivity;
import com.dalreno.xgate.ui.activity.SendReviewActivity;
import com.dalreno.xgate.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** My reviews from Settings: a bought product is reviewed and moves from "to review" to "reviewed"; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Test
    public void reviewBoughtProductMovesToReviewed() throws Exception {
        LoginTest.loginWithQq("jd-review");
        // Buying 1007 makes it the one product waiting for review.
        placeOrder("1007");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.text_setting_review).performClick();
        ReviewActivity reviews = AppRun.next(settings, ReviewActivity.class);
        assertTrue(AppRun.screenText(reviews).contains("待评价\n已评价"));
        // Tab 0 lists products to review and tab 1 lists reviewed ones.
        RecyclerView toReview = list(reviews, 0), reviewed = list(reviews, 1);
        // The lists load asynchronously, so the test waits for the bought product's row.
        AppRun.waitUntil(() -> toReview.getChildCount() == 1);
        assertEquals("盼丽风姿眼霜", ((TextView) toReview.getChildAt(0).findViewById(R.id.product_name)).getText().toString());
        assertEquals(0, reviewed.getChildCount());

        toReview.getChildAt(0).findViewById(R.id.button).performClick();
        SendReviewActivity form = AppRun.next(reviews, SendReviewActivity.class);
        ((RatingBar) form.findViewById(R.id.rating_bar)).setRating(4);
        type(form, R.id.title_edit_text, "好用");
        type(form, R.id.content_edit_text, "眼周很滋润");
        AlertDialog done = submit(form);
        assertEquals("评论提交成功", message(done));
        // The success dialog's positive button closes the form with RESULT_OK.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The result is not routed back automatically here, so the form's start-for-result intent
        // is popped and RESULT_OK is delivered to the reviews screen, which reloads both lists.
        shadowOf(reviews).receiveResult(shadowOf(reviews).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        AppRun.waitUntil(() -> toReview.getChildCount() == 0 && reviewed.getChildCount() == 1);
        assertEquals("好用", ((TextView) reviewed.getChildAt(0).findViewById(R.id.comment_title)).getText().toString());
        assertEquals("已评论", ((TextView) reviewed.getChildAt(0).findViewById(R.id.comment_status_string)).getText().toString());
    }

    /** Rating, title and content are required in that order; blank content is refused by the server; an expired token is reported. */
    @Test
    public void formChecksServerRefusalAndExpiredToken() throws Exception {
        LoginTest.loginWithQq("jd-review-checks");
        ReviewActivity reviews = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        // Opened straight for 1006 with no order; every step below fails before any review is
        // saved.
        SendReviewActivity.start(reviews, "1006");
        SendReviewActivity form = AppRun.next(reviews, SendReviewActivity.class);
        // With no rating, the rating message comes first, ahead of the title and content checks.
        assertEquals("请打星评分", message(submit(form)));
        ((RatingBar) form.findViewById(R.id.rating_bar)).setRating(5);
        assertEquals("请填写评价标题", message(submit(form)));
        type(form, R.id.title_edit_text, "标题");
        assertEquals("请评价", message(submit(form)));
        // Whitespace passes the local empty check that gave "请评价", but the server answers with
        // "请填写评论内容".
        type(form, R.id.content_edit_text, "   ");
        assertEquals("请填写评论内容", message(submit(form)));
        assertFalse(form.isFinishing());

        type(form, R.id.content_edit_text, "不错");
        // Valid fields plus a token the server rejects give the expiry message, and the form stays
        // open.
        AppPrefs.Session.saveToken(new Token(AppPrefs.Session.getUser().getAccountID(), "expired-token"));
        assertEquals("登录已过期，请重新登录", message(submit(form)));
        assertFalse(form.isFinishing());
    }

    private static AlertDialog submit(SendReviewActivity form) throws Exception {
        // The previous dialog is remembered so that the wait ends only on a dialog shown by this
        // tap.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.submit_button).performClick();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the AlertDialog's message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static RecyclerView list(ReviewActivity reviews, int tab) {
        // The fragment's root view is cast to RecyclerView, so each tab's root must be the list
        // itself.
        return (RecyclerView) reviews.pagerAdapter.getItem(tab).getView();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Test setup: the account buys the product at the server, so it waits to be reviewed. */
    private static void placeOrder(String prodId) throws Exception {
        // The order carries the local token, a shipping address and one item of quantity 1.
        String json = "{\"Customer\":{\"Token\":\"" + Token.getLocalToken() + "\",\"IDCardNumber\":\"11010119900307123X\","
                + "\"ShipAddr\":{\"FirstName\":\"张三\",\"Addr1\":\"长安街1号\",\"City\":\"北京\",\"State\":\"北京\",\"Tel\":\"13800138000\"}},"
                + "\"Cart\":{\"Items\":[{\"ProdId\":\"" + prodId + "\",\"Qty\":1}]}}";
        // The base URL comes from the "shop.baseUrl" system property.
        Request request = new Request.Builder().url(System.getProperty("shop.baseUrl") + "app/apiPlaceOrder.aspx")
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        // try-with-resources closes the response, and a body containing "Code":200 counts as
        // success.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"Code\":200"));
        }
    }
}
