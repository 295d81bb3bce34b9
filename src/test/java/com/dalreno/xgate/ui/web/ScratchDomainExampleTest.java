package com.dalreno.xgate.ui.web;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalreno.xgate.net.NetApi;
import com.obleria.domain.bean.Domain;
import com.obleria.domain.registry.DomainRegistry;
import com.obleria.domain.ui.adapter.DomainAdapter;
import com.obleria.domain.ui.popup.DomainPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScratchDomainExampleTest {
    @Test
    public void example() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        ListView listView = new ListView(activity);
        Button addButton = new Button(activity);
        root.addView(addButton); root.addView(listView);
        activity.setContentView(root);
        // ---- example
        List<Domain> domains = DomainRegistry.getInstance().getDomains();
        DomainAdapter adapter = new DomainAdapter(activity, domains);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((p, v, pos, id) -> DomainRegistry.getInstance().getListener().onDomainSelected(domains.get(pos).getIp()));
        DomainPopup popup = new DomainPopup(activity);
        popup.setActionListener(new DomainPopup.DomainActionListener() {
            public void onSave(Domain d) { if (!domains.contains(d)) domains.add(d); adapter.notifyDataSetChanged(); }
            public void onDelete(Domain d) { domains.remove(d); adapter.notifyDataSetChanged(); } });
        addButton.setOnClickListener(popup::show);
        // ----
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("EX rows " + listView.getCount() + " row0 " + com.dalreno.xgate.AppRun.screenText(activity));
        listView.performItemClick(listView, 0, 0);
        System.out.println("EX default " + NetApi.getDefaultBaseUrl());
        addButton.performClick();
        ((EditText) popup.getContentView().findViewById(com.obleria.domain.R.id.domain_edit_ip)).setText("127.0.0.1:8080");
        ((EditText) popup.getContentView().findViewById(com.obleria.domain.R.id.domain_edit_note)).setText("本机");
        popup.getContentView().findViewById(com.obleria.domain.R.id.btn_go).performClick();
        System.out.println("EX after save " + domains.size() + " " + domains.get(domains.size() - 1).getNote() + " showing " + popup.isShowing());
        popup.showWithDomain(addButton, domains.get(domains.size() - 1));
        popup.getContentView().findViewById(com.obleria.domain.R.id.btn_del).performClick();
        System.out.println("EX after delete " + domains.size());
    }
}
