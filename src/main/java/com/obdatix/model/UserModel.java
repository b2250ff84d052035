package com.obdatix.model;

/**
 * Profile details read from a Google or Facebook sign-in. Every field starts empty, not null: a
 * sign-in may leave one unread (Facebook without the email permission), and the Kotlin callers
 * pass them on as text.
 */
public final class UserModel {
    private String userName = "";
    private String userEmail = "";
    private String gender = "";
    private String profilePic = "";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
