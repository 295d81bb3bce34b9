/*
 * Hosts the shopping bag screen: after the toolbar is set up, it places a ShopBagFragment in the
 * fragment container. The fragment is looked up by tag first. When the activity is re-created with
 * saved state, the restored fragment is reused and no second one is added. The header, body and
 * footer hooks contain no code, so all content comes from the fragment.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dalreno.xgate.R;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.fragment.ShopBagFragment;

public class ShopcartActivity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, ShopcartActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart);
        setupDefaultToolbar();

        addShopBagFragment();

        initBody();

        initHeader();

        initFooter();
    }

    /**
     * The transaction is committed even when nothing was added, and in that case the commit
     * changes nothing.
     */
    private void addShopBagFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (getSupportFragmentManager().findFragmentByTag("shopbagFragment") == null) {
            transaction.add(R.id.fragment_container, ShopBagFragment.newInstance(0), "shopbagFragment");
        }
        transaction.commit();
    }

    private void initHeader() {

    }

    private void initBody() {

    }

    private void initFooter() {

    }
}
