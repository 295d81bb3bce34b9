/*
 * Shows a vertical list of Eva entries and wires pull-to-refresh and load-more on a SpringView. At
 * start the list gets five Eva objects, each holding a different number of empty BundleImg items.
 * Refresh only ends the animation after a one-second delay, without touching the data. Load-more
 * waits the same second, appends two empty Eva objects and then ends the animation. The fragment
 * registers with the event bus in onCreate.
 */
package com.dalreno.xgate.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.view.LoadingLayout;
import com.obleria.common.view.bundleimgview.BundleImg;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.eva.Eva;
import com.dalreno.xgate.ui.adapter.EvaAdapter;
import com.dalreno.xgate.ui.base.BaseFragment;

import java.util.ArrayList;

public class EvaFragment extends BaseFragment implements ViewHolderBinder {

    private RecyclerView recyclerView;

    private EvaAdapter evaAdapter;

    private int position;
    private View rootView;
    private LoadingLayout loadingLayout;
    private SpringView springView;

    /**
     * The return type is the Fragment supertype. The position travels in the arguments Bundle and
     * is read back in onCreate.
     */
    public static Fragment newInstance(int pos) {
        EvaFragment fragment = new EvaFragment();
        Bundle args = new Bundle();
        args.putInt("position", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_eva, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. bindViews must run before setupRecycler, which uses the views it
        // finds, and setupRecycler must run before loadSampleEvas, which fills the adapter that
        // setupRecycler creates.
        initPreload();
        bindViews();
        setupRecycler();
        loadSampleEvas();
    }

    private void bindViews() {
        loadingLayout = rootView.findViewById(R.id.loadingLayout);
        springView = rootView.findViewById(R.id.spring);
        recyclerView = rootView.findViewById(R.id.recycler);
    }

    private void setupRecycler() {
        evaAdapter = new EvaAdapter(getContext());
        evaAdapter.setClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(evaAdapter);

        loadingLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        springView.setHeader(new com.liaoinstan.springview.container.AliHeader(getContext(), false));
        springView.setFooter(new com.liaoinstan.springview.container.AliFooter(getContext(), false));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // new Handler() binds to the looper of the calling thread. The listener is called
                // on the UI thread, so the delayed runnable can touch views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Two new entries are appended on each load-more. notifyDataSetChanged
                        // then redraws the whole list before the footer animation is ended.
                        evaAdapter.getResults().add(new Eva());
                        evaAdapter.getResults().add(new Eva());
                        evaAdapter.notifyDataSetChanged();
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });
    }

    private void loadSampleEvas() {
        // The list is cleared first so that repeated calls do not pile up entries.
        evaAdapter.getResults().clear();
        // Each image list uses double-brace initialization, an anonymous ArrayList subclass filled
        // in its instance initializer. Down the list the entries get three, two, one, four and
        // five images.
        evaAdapter.getResults().add(new Eva(new ArrayList<BundleImg>() {{
            add(new BundleImg());
            add(new BundleImg());
            add(new BundleImg());
        }}));
        evaAdapter.getResults().add(new Eva(new ArrayList<BundleImg>() {{
            add(new BundleImg());
            add(new BundleImg());
        }}));
        evaAdapter.getResults().add(new Eva(new ArrayList<BundleImg>() {{
            add(new BundleImg());
        }}));
        evaAdapter.getResults().add(new Eva(new ArrayList<BundleImg>() {{
            add(new BundleImg());
            add(new BundleImg());
            add(new BundleImg());
            add(new BundleImg());
        }}));
        evaAdapter.getResults().add(new Eva(new ArrayList<BundleImg>() {{
            add(new BundleImg());
            add(new BundleImg());
            add(new BundleImg());
            add(new BundleImg());
            add(new BundleImg());
        }}));
        evaAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private void initPreload() {

    }

}
