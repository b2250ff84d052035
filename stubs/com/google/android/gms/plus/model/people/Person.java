// Stand-in for com.google.android.gms.plus.model.people.Person (Google people, not served):
// getGender() = 0 male, 1 female. The app's app.model.parcel.ResultModel is the person it loads.
package com.google.android.gms.plus.model.people;

public interface Person {
    int getGender();
}
