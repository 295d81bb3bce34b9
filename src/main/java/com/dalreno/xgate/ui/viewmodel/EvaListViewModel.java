/*
 * Holds the paged list of Eva items for one evaId, loaded from the repository singleton and
 * exposed through a single LiveData object. loadEvaList fetches page 1, reports progress through
 * listState and, on success, calls loadPage(true) for the next page. loadPage either appends the
 * next page or clears the list and restarts from page 1, setting isLoading false when a request
 * starts and true when it ends. page holds the number of the last page merged.
 */
package com.dalreno.xgate.ui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dalreno.xgate.bean.eva.Eva;
import com.dalreno.xgate.data.EvaRepository;

import java.util.List;

public class EvaListViewModel extends ViewModel {

    private String evaId;
    /**
     * listState is set only by loadEvaList, and isLoading only by loadPage, where true means no
     * page request is running.
     */
    public MutableLiveData<LoadState> listState = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private MutableLiveData<List<Eva>> evaListData = new MutableLiveData<>();
    private EvaRepository dataSource;
    /**
     * The next append requests page + 1; after loadEvaList succeeds it is 1, so the append asks
     * for page 2.
     */
    private int page = 1;


    public EvaListViewModel(String evaId) {
        this.evaId = evaId;
        dataSource = EvaRepository.getInstance();
    }

    /**
     * Loads page 1 into the LiveData, then asks for page 2 right away. Every call fills the same
     * object, so a retry reaches the observers registered earlier.
     */
    public LiveData<List<Eva>> loadEvaList() {
        dataSource.loadEvaluations(evaId, 1, new EvaRepository.EvaCallback() {
            @Override
            public void onEvaluationsLoaded(int total, List<Eva> evaList, String pageSession) {
                evaListData.setValue(evaList);
                page = 1;
                listState.setValue(LoadState.NONE);

                loadPage(true);
            }

            @Override
            public void onEmpty(int total, String pageSession) {
                listState.setValue(LoadState.EMPTY);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                listState.setValue(LoadState.ERROR);
            }

            @Override
            public void onStart() {
                listState.setValue(LoadState.LOADING);
            }
        });
        return evaListData;
    }

    public LiveData<List<Eva>> loadPage(boolean append) {

        // With append false the request is for page 1, which replaces the list's contents.
        dataSource.loadEvaluations(evaId, append ? page+1 : 1, new EvaRepository.EvaCallback() {
            @Override
            public synchronized void onEvaluationsLoaded(int total, List<Eva> evaList, String pageSession) {
                // The list inside the LiveData is changed in place, so loadEvaList must already
                // have set a value.
                List<Eva> oldList = evaListData.getValue();
                // A refresh empties the list, resets page and at once requests page 2 before page
                // 1's items are added below.
                if(!append){
                    oldList.clear();
                    page = 1;
                    loadPage(true);
                } else {
                    // page advances only on success; on empty or error it stays put, so the next
                    // append asks for the same page again.
                    page++;
                }
                oldList.addAll(evaList);
                evaListData.setValue(oldList);
                isLoading.setValue(true);
            }

            @Override
            public void onEmpty(int total, String pageSession) {
                isLoading.setValue(true);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                isLoading.setValue(true);
            }

            @Override
            public void onStart() {
                isLoading.setValue(false);
            }
        });
        return evaListData;
    }

    public LiveData<List<Eva>> getEvaList(){
        return this.evaListData;
    }

    public static enum LoadState{
        NONE, LOADING, EMPTY, ERROR;
    }

}
