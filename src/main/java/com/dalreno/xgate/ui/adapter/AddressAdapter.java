/*
 * Shows the user's addresses as rows that can be edited, deleted after a confirmation, or made the
 * default. loadAddresses fills the list from AddressApi, switches the optional LoadingLayout
 * between content and empty, and ends the optional SpringView refresh. removeAddress and
 * setDefaultAddress then change that same list around their server calls. Setting the default is
 * optimistic: the flags change at once and are rolled back to the previous default if the request
 * fails. The spring view, loading layout and item listener are all optional, set through setters,
 * and null-checked before each use.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.dalreno.xgate.ui.dialog.ConfirmDialog;
import com.obleria.common.util.StringUtils;
import com.obleria.common.util.ToastUtils;
import com.obleria.common.view.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.address.Address;
import com.dalreno.xgate.bean.address.AddressWrap;
import com.dalreno.xgate.databinding.AddressItemBinding;
import com.dalreno.xgate.net.trade.AddressApi;
import com.dalreno.xgate.ui.activity.AddressAddActivity;
import com.dalreno.xgate.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for the rows and for every API callback; getResults hands out this same list,
     * so changes made through it need a notifyDataSetChanged to show.
     */
    private List<Address> addresses = new ArrayList<>();

    private SpringView springView;
    private LoadingLayout loadingLayout;

    /**
     * Used to open the edit screen, show dialogs and read strings; the progress overlay works only
     * when this is a BaseActivity.
     */
    private Context context;
    private ViewHolderBinder listener;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public List<Address> getResults() {
        return addresses;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAddressViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddressViewHolder((AddressViewHolder) holder, position);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    public AddressViewHolder createAddressViewHolder(ViewGroup parent, int viewType) {
        AddressItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_address, parent, false);
        return new AddressViewHolder(binding);
    }

    /**
     * Listeners are set again on every bind, so a recycled holder acts on the address captured
     * here for its current position, not on the one it showed before.
     */
    public void bindAddressViewHolder(final AddressViewHolder holder, final int position) {
        final Address address = addresses.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // Passes the position captured at bind time, not a fresh adapter position.
                    listener.bindViewHolder(holder, position);
                }
            }
        });

        // 编辑地址
        holder.binding.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressAddActivity.start(context, address);
            }
        });

        // 删除
        holder.binding.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.show(context, context.getString(R.string.address_remove_confirm), new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The delete request is sent only after the user confirms the dialog.
                        removeAddress(address.getAddressID());
                    }
                });
            }
        });

        // 默认地址
        holder.binding.defaultCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always passes true, so tapping the check of an address that is already the
                // default still sends a request.
                setDefaultAddress(true, address.getAddressID());
            }
        });

        // Reflects isDefault; markDefaultById followed by notifyDataSetChanged is what changes
        // this after a tap.
        holder.binding.defaultCheck.setSelected(address.isDefault());
        holder.binding.nameText.setText(address.getAddressNickName() + " " + address.getTelEncry());
        holder.binding.addressText.setText(address.getAddress());
    }

    /**
     * Leaves addressId as the only default: every entry is reset, so with A (default), B and C,
     * passing B's id marks only B. An id matching no entry clears every default. addressId must
     * not be null, since equals is called on it.
     */
    private void markDefaultById(String addressId) {
        for (Address addr : addresses) {
            if (addressId.equals(addr.getAddressID())) {
                addr.setIsDefault(true);
            } else {
                addr.setIsDefault(false);
            }
        }
    }

    /**
     * Remembered by setDefaultAddress so a failed request can restore the earlier default.
     */
    private Address getDefaultAddress() {
        return AddressWrap.getDefaultAddress(addresses);
    }

    /**
     * Hosts that are not a BaseActivity get no overlay; the call does nothing.
     */
    private void showProgress() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading();
        }
    }

    private void hideProgress() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissLoading();
        }
    }

    public void setSpringView(SpringView springView) {
        this.springView = springView;
    }

    public void setLoadingLayout(LoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    public void setOnItemClickListener(ViewHolderBinder listener) {
        this.listener = listener;
    }

    /**
     * loaded is passed to loadAddressList as is. showLoading governs both showing and hiding the
     * overlay, so the two stay paired.
     */
    public void loadAddresses(boolean loaded, final boolean showLoading) {
        if (showLoading) {
            showProgress();
        }

        final boolean loaded_ = loaded;

        AddressApi.getInstance().loadAddressList(loaded_, new AddressApi.AddressListCallback() {
            @Override
            public void onSuccess(List<Address> results) {
                // A non-empty result replaces the rows; a null or empty one shows the empty view
                // but leaves the old rows in the list and sends no notify.
                if (!StringUtils.isEmptyObject(results)) {
                    addresses.clear();
                    addresses.addAll(results);
                    notifyDataSetChanged();

                    if (null != loadingLayout) {
                        loadingLayout.showContent();
                    }
                } else {
                    if (null != loadingLayout) {
                        loadingLayout.showEmpty();
                    }
                }

                if (showLoading) {
                    hideProgress();
                }

                // Refreshing ends on both success and error so the pull gesture never stays stuck.
                if (null != springView) {
                    springView.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onError(String msg) {
                // On error the rows and the loading layout stay as they were.
                ToastUtils.showShort(msg);

                if (null != springView) {
                    springView.onFinishFreshAndLoad();
                }

                if (showLoading) {
                    hideProgress();
                }
            }
        });
    }

    /**
     * Shows the overlay every time, unlike loadAddresses; the row is removed only after the server
     * confirms.
     */
    public void removeAddress(final String addressId) {
        showProgress();

        AddressApi.getInstance().deleteAddress(addressId, new AddressApi.AddressSaveCallback() {
            @Override
            public void onSuccess() {
                // Content or empty is chosen from what remains, so deleting the last address shows
                // the empty view.
                AddressWrap.removeById(addresses, addressId);
                if (!StringUtils.isEmptyObject(addresses)) {
                    if (null != loadingLayout) {
                        loadingLayout.showContent();
                    }
                } else {
                    if (null != loadingLayout) {
                        loadingLayout.showEmpty();
                    }
                }
                notifyDataSetChanged();

                hideProgress();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);

                hideProgress();
            }
        });
    }

    /**
     * Saves the current default, then marks the new one and redraws before the request, so the
     * check moves at once.
     */
    public void setDefaultAddress(final boolean defaultAddress, final String addressId) {
        final Address defaultAddr = getDefaultAddress();
        markDefaultById(addressId);
        notifyDataSetChanged();

        AddressApi.getInstance().setDefaultAddress(defaultAddress, addressId, new AddressApi.AddressSaveCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showShort(context.getString(R.string.address_set_default_success));
            }

            @Override
            public void onError(String msg) {
                // Restores the saved default on failure; if no address was default before, nothing
                // is reverted.
                if (null != defaultAddr) {
                    markDefaultById(defaultAddr.getAddressID());
                    notifyDataSetChanged();
                }

                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Keeps the generated binding so bind code reaches the row's views without lookups.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {

        AddressItemBinding binding;

        public AddressViewHolder(AddressItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
