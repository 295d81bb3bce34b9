/*
 * Wraps two included layouts and declares no views of its own, which is why the id table is null.
 * mapBindings builds a RegisterBinding and a ShareLoginBinding for the includes and stores them in
 * slots 1 and 2. The overrides report and run pending work on both children as well as on this
 * binding.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.dalreno.xgate.R;

/**
 * Binding for activity_login: the sign-up panel (lay_signup_content) and the social login
 * panel (lay_signup_platform), both included directly under the root.
 */
public class SignupBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        // Both includes sit in the root (slot 0). Their bindings go to slots 1 and 2 in the order
        // given, so the names, indexes and layout ids must stay aligned position by position.
        sIncludes.setIncludes(0,
                new String[]{"lay_signup_content", "lay_signup_platform"},
                new int[]{1, 2},
                new int[]{R.layout.lay_signup_content, R.layout.lay_signup_platform});
    }

    public final RegisterBinding laySignupContent;
    public final ShareLoginBinding laySignupPlatform;

    public SignupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.laySignupContent = (RegisterBinding) bindings[1];
        // Each child is linked to this binding as its container.
        setContainedBinding(this.laySignupContent);
        this.laySignupPlatform = (ShareLoginBinding) bindings[2];
        setContainedBinding(this.laySignupPlatform);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or either child has pending work.
        return super.hasPendingBindings() || laySignupContent.hasPendingBindings() ||
                laySignupPlatform.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        // Order is this binding, then the sign-up content, then the social login panel.
        super.executeBindings();
        executeBindingsOn(laySignupContent);
        executeBindingsOn(laySignupPlatform);
    }
}
