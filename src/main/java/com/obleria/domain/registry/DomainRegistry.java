/*
 * Process-wide singleton that holds a list of Domain entries, each built from an ip and a note
 * string, plus an optional DomainListener. addDomain returns the instance so calls can be chained,
 * and getDomains hands out the live list rather than a copy.
 */
package com.obleria.domain.registry;

import com.obleria.domain.bean.Domain;

import java.util.ArrayList;
import java.util.List;

public class DomainRegistry {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static DomainRegistry instance = new DomainRegistry();
    private DomainListener listener;
    private List<Domain> domains ;
    private Class<?> domainClass;
    private DomainRegistry(){
        domains =new ArrayList<>();
    }
    public static DomainRegistry getInstance(){
        return instance ;
    }

    public Class<?> getDomainClass() {
        return domainClass;
    }
    public void setListener(DomainListener listener){
        this.listener = listener;
    }
    public DomainListener getListener(){
        return listener ;
    }
    public DomainRegistry addDomain(String ip , String note){
        domains.add(new Domain(ip, note));
        return instance ;
    }
    public List<Domain> getDomains(){
        return domains ;
    }
    /**
     * Listener whose callbacks do nothing, for callers that need a non-null DomainListener.
     */
    public static class NoopDomainListener implements DomainListener {

        @Override
        public void onDomainSelected(String domain) {

        }

        @Override
        public void onDomainRemoved(String domain) {

        }
    }
    public interface DomainListener {
        void onDomainSelected(String domain);
        void onDomainRemoved(String domain);
    }

}
