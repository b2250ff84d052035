/*
 * Binding for a profile screen whose layout has no bound expressions. The constructor collects the
 * root RelativeLayout and thirteen id-mapped views and hands the thirteen to the base class. Dirty
 * state is the single bit 0x1: invalidateAll sets it and executeBindings clears it, so
 * hasPendingBindings reports true only between those two calls.
 */
package sahl.tech.obdatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import sahl.tech.obdatix.R;

public class ProfileBindingImpl extends ProfileBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is matched by id, filling slots 1 to 13.
        sViewsWithIds.put(R.id.userNameTv, 1);
        sViewsWithIds.put(R.id.emailId, 2);
        sViewsWithIds.put(R.id.loginbtn, 3);
        sViewsWithIds.put(R.id.myProfileTv, 4);
        sViewsWithIds.put(R.id.parcelsTv, 5);
        sViewsWithIds.put(R.id.historyTv, 6);
        sViewsWithIds.put(R.id.hotel_historyTv, 7);
        sViewsWithIds.put(R.id.languageChange, 8);
        sViewsWithIds.put(R.id.termsTv, 9);
        sViewsWithIds.put(R.id.privacyTv, 10);
        sViewsWithIds.put(R.id.logoutLL, 11);
        sViewsWithIds.put(R.id.logoutTv, 12);
        sViewsWithIds.put(R.id.appversion, 13);
    }
    
    public final RelativeLayout rootLayout;
    public long mDirtyFlags = -1L;

    
    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root at 0 plus the thirteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, which is why
        // slot 13 comes first.
        super(bindingComponent, root, 0
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (AppCompatButton) bindings[3]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            );
        
        // Slot 0 is the layout root and the only view kept in this class.
        rootLayout = (android.widget.RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        
        root.setTag(sahl.tech.obdatix.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // this layout has no bound expressions
        synchronized(this) {
            // Clearing the flag is the whole pass; no view receives data here.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor calls this, so a new binding reports pending until its first
                // pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
