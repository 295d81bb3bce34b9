/*
 * Gives typed access to the profile detail views: the avatar, two editable name fields, and the
 * gender and birthday labels. The constructor maps ids into slots 1 to 5 of a six-slot array and
 * casts each slot. Nickname and name are EditText while gender and birthday are plain TextView, so
 * only the first two take typed input.
 */
package com.dalreno.xgate.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.xgate.R;

/**
 * Binding for activity_medetail: avatar, nickname and name fields, and the gender and birthday
 * rows (android:onClick to the activity).
 */
public class ProfileDetailBinding extends BaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must match the bindings[] indexes in the constructor.
        sViewsWithIds.put(R.id.img_medetail_header, 1);
        sViewsWithIds.put(R.id.text_medetail_nick, 2);
        sViewsWithIds.put(R.id.text_medetail_name, 3);
        sViewsWithIds.put(R.id.text_medetail_gender, 4);
        sViewsWithIds.put(R.id.text_medetail_birthday, 5);
    }

    public final ImageView imgMedetailHeader;
    public final EditText textMedetailNick;
    public final EditText textMedetailName;
    public final TextView textMedetailGender;
    public final TextView textMedetailBirthday;

    public ProfileDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots for ids 1 to 5; slot 0 is not read.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        root.setTag(null);
        this.imgMedetailHeader = (ImageView) bindings[1];
        this.textMedetailNick = (EditText) bindings[2];
        this.textMedetailName = (EditText) bindings[3];
        this.textMedetailGender = (TextView) bindings[4];
        this.textMedetailBirthday = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
}
