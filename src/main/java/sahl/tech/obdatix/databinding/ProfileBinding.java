package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the sidebar (layout_sidebar). It exposes the menu entries, the user name and e-mail,
 * the login button, the logout row and the version text.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    public final TextView versionTv;
    public final TextView emailId;
    public final TextView collectionHistoryItem;
    public final TextView hotelHistoryItem;
    public final TextView settingsItem;
    public final AppCompatButton loginbtn;
    public final LinearLayout logoutLL;
    public final TextView logoutItem;
    public final TextView myProfileItem;
    public final TextView parcelHistoryItem;
    public final TextView privacyItem;
    public final TextView termsItem;
    public final TextView userNameTv;

    public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView appversion
        , TextView emailId
        , TextView historyTv
        , TextView hotel_historyTv
        , TextView languageChange
        , AppCompatButton loginbtn
        , LinearLayout logoutLL
        , TextView logoutTv
        , TextView myProfileTv
        , TextView parcelsTv
        , TextView privacyTv
        , TextView termsTv
        , TextView userNameTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionTv = appversion;
        this.emailId = emailId;
        this.collectionHistoryItem = historyTv;
        this.hotelHistoryItem = hotel_historyTv;
        this.settingsItem = languageChange;
        this.loginbtn = loginbtn;
        this.logoutLL = logoutLL;
        this.logoutItem = logoutTv;
        this.myProfileItem = myProfileTv;
        this.parcelHistoryItem = parcelsTv;
        this.privacyItem = privacyTv;
        this.termsItem = termsTv;
        this.userNameTv = userNameTv;
    }
}
