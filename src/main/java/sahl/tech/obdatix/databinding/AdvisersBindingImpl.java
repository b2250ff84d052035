/*
 * Binds one adviser record to a card row. The constructor maps the inflated views into slots,
 * setAdviser stores the record and sets dirty bit 0x1, and executeBindings copies the record's
 * screen name, service name, rating, reading count and year into the views. The dirty bits are the
 * shared state: bit 0x4 means "rebind everything" and is set by invalidateAll, and all bits are
 * cleared under the object lock at the start of each pass. A null adviser leaves the text values
 * null and the rating at zero.
 */
package sahl.tech.obdatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import sahl.tech.obdatix.R;

public class AdvisersBindingImpl extends AdvisersBinding {

    /**
     * Views matched by resource id rather than by layout tag, keyed to their slot in the bindings
     * array; catImg goes to slot 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.catImg, 7);
    }
    
    public final CardView mboundView0;
    public final TextView mboundView2;
    public final RatingBar mboundView3;
    public final TextView mboundView5;
    public final TextView mboundView6;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before any pass
     * runs.
     */
    public long mDirtyFlags = -1L;

    
    public AdvisersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root into an 8-slot array (indices 0 to 7), which the private
        // constructor then indexes into.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private AdvisersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        
        screenNameTv.setTag(null);
        
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        
        this.mboundView3 = (android.widget.RatingBar) bindings[3];
        this.mboundView3.setTag(null);
        
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        
        ratingTv.setTag(null);
        
        // Stores this binding on the root view under R.id.dataBinding so the data binding library
        // can find it from the view.
        root.setTag(sahl.tech.obdatix.R.id.dataBinding, this);
        // Marks everything dirty so the first pass fills all views, even if setAdviser is never
        // called.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock the setters take, so a bit set
        // concurrently is either taken by this pass or left for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String adviserYear = null;
        // Stays 0 when adviser is null, so the stars show 0 and ratingTv shows "0.0".
        float adviserRating = 0;
        java.lang.String adviserScreen_name = null;
        java.lang.String adviserService_name = null;
        java.lang.String ratingText = null;
        com.obdatix.model.RequestModel.Advisersarray adviser = mAdviser;
        java.lang.String adviserReadingcount = null;

        // Bits 0x1 (adviser changed) and 0x4 (invalidateAll) both recompute every value. For
        // example, after setAdviser the flags are 0x1, and 0x1 & 0x5 is nonzero.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null adviser, every string stays null and is passed on as null.
                if (adviser != null) {
                    // read adviser.year
                    adviserYear = adviser.getYear();
                    // read adviser.rating
                    adviserRating = adviser.getRating();
                    // read adviser.screen_name
                    adviserScreen_name = adviser.getScreen_name();
                    // read adviser.service_name
                    adviserService_name = adviser.getService_name();
                    // read adviser.readingcount
                    adviserReadingcount = adviser.getReadingcount();
                }


                // read adviser.rating + ""
                ratingText = java.lang.String.valueOf(adviserRating);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.screenNameTv, adviserScreen_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, adviserService_name);
            // Skips setRating when the bar already shows this value, so an unchanged rating
            // triggers no RatingBar update.
            if (this.mboundView3.getRating() != adviserRating) {
                this.mboundView3.setRating(adviserRating);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, adviserReadingcount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, adviserYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingTv, ratingText);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setAdviser(com.obdatix.model.RequestModel.Advisersarray adviser) {
        this.mAdviser = adviser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that property id 1 changed, then schedules a
        // pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPosition(int position) {
    }
}
